// Stand-in for a Play services measurement flag table (obfuscated name).
package com.google.android.gms.internal.measurement;

public final class X2_2 {
    public static final MeasurementFlag a = new MeasurementFlag(false);
    public static final MeasurementFlag b = new MeasurementFlag(false);
}
