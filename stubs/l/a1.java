// Stand-in for a merged AppCompat class (obfuscated name): the toolbar's menu click listener (toolbar n) and a menu callback (o).
package l;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class a1 implements n_2 {
    public Toolbar n;

    /** onMenuModeChange. */
    public abstract void o(k.m_2 menu);

    /** AppCompat's Toolbar: its menu host T. */
    public static class Toolbar {
        public MenuHost T;
    }

    /** AndroidX core's MenuHostHelper: its menu providers p. */
    public static class MenuHost {
        public final CopyOnWriteArrayList<Object> p = new CopyOnWriteArrayList<>();
    }
}
