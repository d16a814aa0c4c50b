// Stand-in for a Play services measurement flag check (obfuscated name); its result is unused.
package com.google.android.gms.internal.measurement;

public final class t3 {
    public static void a() {
    }
}
