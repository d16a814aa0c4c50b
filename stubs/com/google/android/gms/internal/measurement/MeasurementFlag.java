// Stand-in for Play services measurement's flag value (invented name); the stand-in flags hold their defaults: off, 0, "".
package com.google.android.gms.internal.measurement;

public final class MeasurementFlag {
    public volatile Object value;

    public MeasurementFlag(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
