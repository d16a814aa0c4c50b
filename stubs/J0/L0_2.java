// Stand-in for the FIT SDK's SubField (obfuscated name).
package J0;

public interface L0_2 {
    /** canMesgSupport. */
    boolean c(Object mesg);
}
