// Stand-in for Firebase's Provider (obfuscated name).
package w2;

public interface b_2 {
    Object get();
}
