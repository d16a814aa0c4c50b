// Stand-in for AppCompat's AppCompatActivity, built on the framework Activity and its ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.view.MenuItem;

import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;

public class AppCompatActivity extends androidx.activity.ComponentActivity {
    /** Its host hands out the framework fragment manager. */
    public final FragmentController mFragments = new FragmentController(new FragmentHostCallback(this));
    private WindowDecorActionBar actionBar;

    /** Null when the theme has no action bar. */
    public WindowDecorActionBar getSupportActionBar() {
        if (actionBar == null && getActionBar() != null) {
            actionBar = new WindowDecorActionBar(getActionBar());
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
        WindowDecorActionBar ab = getSupportActionBar();
        return item.getItemId() == android.R.id.home && ab != null && (ab.mDecorToolbar.mDisplayOpts & ActionBar.DISPLAY_HOME_AS_UP) != 0 && onSupportNavigateUp();
    }
}
