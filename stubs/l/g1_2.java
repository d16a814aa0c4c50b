// Stand-in for AppCompat's ToolbarWidgetWrapper (obfuscated name): display options applied to the framework ActionBar.
package l;

import android.app.ActionBar;

public class g1_2 {
    private final ActionBar actionBar;
    /** mDisplayOpts. */
    public int b;

    public g1_2(ActionBar actionBar) {
        this.actionBar = actionBar;
        b = actionBar.getDisplayOptions();
    }

    /** setDisplayOptions. */
    public void a(int options) {
        b = options;
        actionBar.setDisplayOptions(options);
    }
}
