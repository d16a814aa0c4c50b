// Stand-in for Play services measurement's SDK client (obfuscated name).
package com.google.android.gms.internal.measurement;

public interface h0_2 {
    /** Runs the task. */
    void b(k0_2 task);
}
