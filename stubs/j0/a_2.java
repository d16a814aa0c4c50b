// Stand-in for Kotlin's string-concatenation intrinsics (obfuscated name).
package j0;

public class a_2 {
    public static String k(String text, int value) {
        return text + value;
    }

    public static String m(String before, int value, String after) {
        return before + value + after;
    }
}
