// Stand-in for AppCompat's R.styleable (obfuscated name): AppCompatImageView (src, srcCompat, tint, tintMode), framework attributes standing in for the library's own.
package d;

public final class a_2 {
    public static final int[] f = {android.R.attr.src, android.R.attr.src, android.R.attr.tint, android.R.attr.tintMode};
}
