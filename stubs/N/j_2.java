// Stand-in for AndroidX core's AccessibilityNodeInfoCompat (obfuscated name).
package N;

public class j_2 {
}
