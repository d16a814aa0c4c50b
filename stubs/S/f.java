// Stand-in for AndroidX core's ImageViewCompat (obfuscated name).
package S;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public final class f {
    public static void c(ImageView view, ColorStateList tint) {
        // Lacks ImageViewCompat's API 21 drawable refresh.
        view.setImageTintList(tint);
    }

    public static void d(ImageView view, PorterDuff.Mode mode) {
        view.setImageTintMode(mode);
    }
}
