// Stand-in for DataStore's CorruptionHandler (obfuscated name).
package V;

public interface b_2 {
    /** handleCorruption. */
    Object j(a_2 error);
}
