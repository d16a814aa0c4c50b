// Stand-in for a protobuf-lite message Builder (obfuscated name).
package com.google.android.gms.internal.measurement;

public class x0_2 {
    public final i2 defaultInstance;

    public x0_2(i2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
