// Stand-in for AppCompat's AppCompatActivity (obfuscated name), built on the framework Activity and its ActionBar.
package e;

import android.view.MenuItem;

import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;

public class l_2 extends ui.CompatActivity {
    /** mFragments: its host hands out the framework fragment manager. */
    public final FragmentController E = new FragmentController(new FragmentHostCallback(this));
    private N_2 actionBar;

    /** getSupportActionBar(); null when the theme has no action bar. */
    public N_2 k() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new N_2(getActionBar());
        }
        return actionBar;
    }

    /** onSupportNavigateUp(). */
    public boolean s() {
        return onSupportNavigateUp();
    }

    public boolean onSupportNavigateUp() {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) {
            return true;
        }
        N_2 ab = k();
        return item.getItemId() == android.R.id.home && ab != null && (((l.g1_2) ab.j).b & 4) != 0 && s();
    }
}
