// Stand-in for a Play services measurement property filter proto (obfuscated name).
package com.google.android.gms.internal.measurement;

public interface A0_2 {
    /** The filter id. */
    int q();
}
