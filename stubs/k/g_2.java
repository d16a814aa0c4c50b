// Stand-in for AppCompat's CascadingMenuPopup (obfuscated name): submenu handler s, shown menus u.
package k;

import android.os.Handler;

import java.util.ArrayList;

public class g_2 {
    public Handler s;
    public final ArrayList<f> u = new ArrayList<>();
}
