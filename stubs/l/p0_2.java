// Stand-in for AppCompat's DrawableUtils (obfuscated name).
package l;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class p0_2 {
    /** fixDrawable: nothing to fix on the API levels the app runs on. */
    public static void a(Drawable drawable) {
    }

    /** parseTintMode. */
    public static PorterDuff.Mode c(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 3: return PorterDuff.Mode.SRC_OVER;
            case 5: return PorterDuff.Mode.SRC_IN;
            case 9: return PorterDuff.Mode.SRC_ATOP;
            case 14: return PorterDuff.Mode.MULTIPLY;
            case 15: return PorterDuff.Mode.SCREEN;
            case 16: return PorterDuff.Mode.ADD;
            default: return defaultMode;
        }
    }
}
