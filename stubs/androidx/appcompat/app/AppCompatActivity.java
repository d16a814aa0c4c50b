// Stand-in for AppCompat's AppCompatActivity, built on the framework Activity and its ActionBar.
package androidx.appcompat.app;

import android.view.MenuItem;

import androidx.fragment.app.FragmentController;
import androidx.fragment.app.t_2;

import e.N_2;

public class AppCompatActivity extends androidx.activity.ComponentActivity {
    /** Its host hands out the framework fragment manager. */
    public final FragmentController mFragments = new FragmentController(new t_2(this));
    private N_2 actionBar;

    /** Null when the theme has no action bar. */
    public N_2 getSupportActionBar() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new N_2(getActionBar());
        }
        return actionBar;
    }

    public boolean onSupportNavigateUp() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        N_2 ab = getSupportActionBar();
        return item.getItemId() == android.R.id.home && ab != null && (((l.g1_2) ab.j).b & 4) != 0 && onSupportNavigateUp();
    }
}
