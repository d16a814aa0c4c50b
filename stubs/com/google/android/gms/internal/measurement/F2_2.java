// Stand-in for protobuf-lite's empty ProtobufArrayList (obfuscated name).
package com.google.android.gms.internal.measurement;

public final class F2_2 implements q2_2 {
    public static final F2_2 q = new F2_2();
}
