// Stand-in for Kotlin's Function1 (obfuscated name).
package V2;

public interface l_2 {
    Object l(Object value);
}
