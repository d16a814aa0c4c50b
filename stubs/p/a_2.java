// Stand-in for CardView's RoundRectDrawable (obfuscated name): radius a, padding e, insetForPadding f, insetForRadius g.
package p;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class a_2 extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;

    /** updateBounds; null means the current bounds. */
    public abstract void b(Rect bounds);
}
