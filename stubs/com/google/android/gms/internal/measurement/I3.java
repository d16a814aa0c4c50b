// Stand-in for a Play services measurement flag table (obfuscated name).
package com.google.android.gms.internal.measurement;

public final class I3 {
    public static final MeasurementFlag a = new MeasurementFlag(false);
}
