// Stand-in for protobuf-lite's GeneratedMessageLite (obfuscated name).
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * j maps each class to its latest default instance.
 */
public abstract class i2 {
    public static final Map<Class<?>, i2> defaultInstances = new ConcurrentHashMap<>();

    /** registerDefaultInstance. */
    public static void j(Class<?> type, i2 defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /** dynamicMethod. */
    public abstract Object g(int method);
}
