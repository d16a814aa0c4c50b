// Stand-in for protobuf-lite's MethodToInvoke switch map (obfuscated name).
package com.google.android.gms.internal.measurement;

public final class s1_2 {
    public static final int[] a = {1, 2, 3, 4, 5, 6, 7};
}
