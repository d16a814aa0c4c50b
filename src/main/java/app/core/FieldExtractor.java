/*
 * Function mapping a zzmu to its o field; other inputs throw ClassCastException.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzmu;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        return ((zzmu) obj).o;
    }
}
