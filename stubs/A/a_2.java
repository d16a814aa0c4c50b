// Stand-in for AndroidX core's R.styleable (obfuscated name): GradientColor (d) and GradientColorItem (e).
package A;

import app.styles.StyleAttrs;

public final class a_2 {
    public static final int[] d = StyleAttrs.attrIdsD;
    public static final int[] e = StyleAttrs.attrIdsE;
}
