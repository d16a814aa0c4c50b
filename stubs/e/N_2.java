// Stand-in for AppCompat's WindowDecorActionBar (obfuscated name) over the framework ActionBar.
package e;

import android.app.ActionBar;

public class N_2 {
    /** mDecorToolbar. */
    public Object j;
    /** mDisplayHomeAsUpSet. */
    public boolean m;

    public N_2(ActionBar actionBar) {
        j = new l.g1_2(actionBar);
    }
}
