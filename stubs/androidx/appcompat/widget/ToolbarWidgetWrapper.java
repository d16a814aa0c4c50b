// Stand-in for AppCompat's ToolbarWidgetWrapper: display options applied to the framework ActionBar.
package androidx.appcompat.widget;

import android.app.ActionBar;

public class ToolbarWidgetWrapper {
    private final ActionBar actionBar;
    /** mDisplayOpts. */
    public int b;

    public ToolbarWidgetWrapper(ActionBar actionBar) {
        this.actionBar = actionBar;
        b = actionBar.getDisplayOptions();
    }

    /** setDisplayOptions. */
    public void a(int options) {
        b = options;
        actionBar.setDisplayOptions(options);
    }
}
