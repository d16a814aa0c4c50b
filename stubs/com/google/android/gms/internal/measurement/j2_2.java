// Stand-in for protobuf-lite's DefaultInstanceBasedParser (obfuscated name).
package com.google.android.gms.internal.measurement;

public class j2_2 implements D2_2 {
    public final int kind;

    public j2_2(int kind) {
        this.kind = kind;
    }
}
