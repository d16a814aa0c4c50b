// Stand-in for AppCompat's TintInfo (obfuscated name).
package l;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public class X0_2 {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
}
