// Stand-in for AndroidX core's AccessibilityNodeProviderCompat framework provider (obfuscated name).
package N;

public class k_2 {
    public final Object compat;

    public k_2(Object compat) {
        this.compat = compat;
    }
}
