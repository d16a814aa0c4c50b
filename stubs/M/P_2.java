// Stand-in for AndroidX core's ViewCompat (obfuscated name).
package M;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class P_2 {
    /** saveAttributeDataForStyleable. */
    public static void o(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray t, int defStyleAttr) {
        // Unguarded, while ViewCompat needs API 29.
        view.saveAttributeDataForStyleable(context, styleable, attrs, t, defStyleAttr, 0);
    }
}
