// Stand-in for Play services measurement's log-event task (obfuscated name).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Only holds its five constructor arguments; runs nothing.
 */
public class k0_2 {
    public final h0_2 sdk;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final int kind;

    public k0_2(h0_2 sdk, String origin, String name, Bundle params, int kind) {
        this.sdk = sdk;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }
}
