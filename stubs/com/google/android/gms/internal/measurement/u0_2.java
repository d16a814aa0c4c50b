// Stand-in for a Play services measurement event filter proto (obfuscated name).
package com.google.android.gms.internal.measurement;

public interface u0_2 {
    /** The filter id. */
    int u();

    boolean C();
}
