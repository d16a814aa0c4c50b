// Stand-in for a Play services measurement flag table (obfuscated name).
package com.google.android.gms.internal.measurement;

/**
 * Each flag starts at a fixed default; six hold 0L.
 */
public final class S2_2 {
    public static final MeasurementFlag O = new MeasurementFlag(0L);
    public static final MeasurementFlag M = new MeasurementFlag(0L);
    public static final MeasurementFlag U = new MeasurementFlag(0L);
    public static final MeasurementFlag N = new MeasurementFlag(0L);
    public static final MeasurementFlag L = new MeasurementFlag(0L);
    public static final MeasurementFlag R = new MeasurementFlag(0L);
    public static final MeasurementFlag z = new MeasurementFlag("");
}
