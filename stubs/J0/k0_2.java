// Stand-in for the FIT SDK's Fit constants (obfuscated name).
package J0;

public final class k0_2 {
    /** MESG_NUM_INVALID. */
    public static final int a = 0xFFFF;
}
