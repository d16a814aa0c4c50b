// Stand-in for Kotlin's Function2 (obfuscated name).
package V2;

public interface p_2 {
}
