// Stand-in for AndroidX core's ContentInfoCompat (obfuscated name).
package M;

public class f {
    public final e_2 compat;

    public f(e_2 compat) {
        this.compat = compat;
    }
}
