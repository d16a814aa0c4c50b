// Stand-in for AppCompat's MenuBuilder.Callback (obfuscated name).
package k;

import android.view.MenuItem;

public interface k_2 {
    /** onMenuItemSelected. */
    boolean g(m_2 menu, MenuItem item);

    /** onMenuModeChange. */
    void o(m_2 menu);
}
