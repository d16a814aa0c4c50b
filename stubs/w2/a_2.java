// Stand-in for Firebase's Deferred.DeferredHandler (obfuscated name).
package w2;

public interface a_2 {
    void e(b_2 provider);
}
