// Stand-in for AppCompat's AppCompatResources (obfuscated name).
package i1;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class g_2 {
    /** getDrawable. */
    public static Drawable l(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
