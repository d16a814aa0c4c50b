// Stand-in for AppCompat's ToolbarWidgetWrapper: display options applied to the framework ActionBar.
package androidx.appcompat.widget;

import android.app.ActionBar;

public class ToolbarWidgetWrapper {
    private final ActionBar actionBar;
    public int mDisplayOpts;

    public ToolbarWidgetWrapper(ActionBar actionBar) {
        this.actionBar = actionBar;
        mDisplayOpts = actionBar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        mDisplayOpts = options;
        actionBar.setDisplayOptions(options);
    }
}
