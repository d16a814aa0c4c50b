// Stand-in for a protobuf-lite enum verifier (obfuscated name).
package com.google.android.gms.internal.measurement;

public final class D0_2 {
    public static final D0_2 h = new D0_2();
}
