// Stand-in for CardView's CardViewDelegate (obfuscated name): its background o and card p.
package e2;

import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

public class t_2 {
    public Drawable o;
    public CardView p;

    /** setShadowPadding. */
    public void v(int left, int top, int right, int bottom) {
        p.setPadding(left, top, right, bottom);
    }
}
