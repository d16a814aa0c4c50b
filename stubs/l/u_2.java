// Stand-in for AppCompat's ResourceManagerInternal (obfuscated name).
package l;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public final class u_2 {
    /** tintDrawable. */
    public static void e(Drawable drawable, X0_2 tint, int[] state) {
        if (tint.tintList == null && tint.tintMode == null) {
            drawable.clearColorFilter();
            return;
        }
        // The library sets no filter without a tint list; this uses colour 0.
        int color = tint.tintList == null ? 0 : tint.tintList.getColorForState(state, 0);
        drawable.setColorFilter(new PorterDuffColorFilter(color, tint.tintMode == null ? PorterDuff.Mode.SRC_IN : tint.tintMode));
    }
}
