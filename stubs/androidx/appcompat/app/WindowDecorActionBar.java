// Stand-in for AppCompat's WindowDecorActionBar over the framework ActionBar.
package androidx.appcompat.app;

import android.app.ActionBar;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class WindowDecorActionBar {
    public ToolbarWidgetWrapper mDecorToolbar;
    public boolean mDisplayHomeAsUpSet;

    /**
     * Wraps the framework ActionBar, unlike AppCompat's, which builds its own.
     */
    public WindowDecorActionBar(ActionBar actionBar) {
        mDecorToolbar = new ToolbarWidgetWrapper(actionBar);
    }
}
