// Stand-in for a Play services measurement flag table (obfuscated name).
package com.google.android.gms.internal.measurement;

/**
 * All eight flags start false.
 */
public final class Z3 {
    public static final MeasurementFlag a = new MeasurementFlag(false);
    public static final MeasurementFlag b = new MeasurementFlag(false);
    public static final MeasurementFlag c = new MeasurementFlag(false);
    public static final MeasurementFlag d = new MeasurementFlag(false);
    public static final MeasurementFlag e = new MeasurementFlag(false);
    public static final MeasurementFlag f = new MeasurementFlag(false);
    public static final MeasurementFlag g = new MeasurementFlag(false);
    public static final MeasurementFlag h = new MeasurementFlag(false);
}
