// Stand-in for AndroidX core's AccessibilityNodeProviderCompat framework provider from API 26 (obfuscated name).
package N;

public class l_2 extends k_2 {
    public l_2(Object compat) {
        super(compat);
    }
}
