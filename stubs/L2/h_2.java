// Stand-in for Kotlin's Unit (obfuscated name).
package L2;

public final class h_2 {
    public static final h_2 a = new h_2();
}
