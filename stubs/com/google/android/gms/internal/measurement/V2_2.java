// Stand-in for a Play services measurement flag supplier (obfuscated name): o supplies its flag table.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class V2_2 {
    public static final Supplier<Object> o = X2_2::new;
}
