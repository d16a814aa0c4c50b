// Stand-in for a merged class (obfuscated name): AppCompat's TintTypedArray (TypedArray in p) and InputContentInfoCompat's base implementation.
package H2;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

public class g_2 {
    public Object p;
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;

    public g_2(TypedArray array) {
        p = array;
    }

    public g_2(Uri contentUri, ClipDescription description, Uri linkUri, int unused) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    /** obtainStyledAttributes. */
    public static g_2 C(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new g_2(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /** getColorStateList. */
    public ColorStateList q(int index) {
        // Reads straight from the TypedArray; TintTypedArray first resolves resource ids through
        // AppCompatResources.
        return ((TypedArray) p).getColorStateList(index);
    }

    /** recycle. */
    public void E() {
        ((TypedArray) p).recycle();
    }
}
