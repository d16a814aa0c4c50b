// Stand-in for a Kotlin suspend lambda type (obfuscated name).
package W2;

public interface i_2 {
}
