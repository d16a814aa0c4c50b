// Stand-in for a Kotlin CoroutineContext (obfuscated name).
package N2;

public interface i_2 {
}
