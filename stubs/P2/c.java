// Stand-in for Kotlin's Continuation (obfuscated name).
package P2;

public interface c {
    /** releaseIntercepted. */
    void o();
}
