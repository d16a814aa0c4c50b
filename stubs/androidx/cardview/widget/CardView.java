// Stand-in for AndroidX CardView, a framework FrameLayout.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public boolean useCompatPadding;
    public boolean preventCornerOverlap = true;

    public CardView(Context context, AttributeSet attrs) {
        // Card attributes in XML are ignored; CardView reads them.
        super(context, attrs);
    }

    public boolean getUseCompatPadding() {
        return useCompatPadding;
    }

    public boolean getPreventCornerOverlap() {
        return preventCornerOverlap;
    }
}
