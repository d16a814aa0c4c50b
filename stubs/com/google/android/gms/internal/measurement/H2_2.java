// Stand-in for protobuf-lite's RawMessageInfo (obfuscated name).
package com.google.android.gms.internal.measurement;

/**
 * Only holds its three constructor arguments.
 */
public class H2_2 {
    public final i2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public H2_2(i2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
