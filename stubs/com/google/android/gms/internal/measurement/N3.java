// Stand-in for a Play services measurement flag table (obfuscated name).
package com.google.android.gms.internal.measurement;

public final class N3 {
    public static final MeasurementFlag a = new MeasurementFlag(false);
    public static final MeasurementFlag b = new MeasurementFlag(false);
}
