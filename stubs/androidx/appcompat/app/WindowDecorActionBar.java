// Stand-in for AppCompat's WindowDecorActionBar over the framework ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class WindowDecorActionBar {
    /** mDecorToolbar. */
    public Object j;
    /** mDisplayHomeAsUpSet. */
    public boolean m;

    public WindowDecorActionBar(ActionBar actionBar) {
        j = new ToolbarWidgetWrapper(actionBar);
    }
}
