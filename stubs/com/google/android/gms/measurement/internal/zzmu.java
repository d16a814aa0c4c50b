// Stand-in for a Play services measurement value holder (obfuscated name).
package com.google.android.gms.measurement.internal;

public class zzmu {
    public Object o;
}
