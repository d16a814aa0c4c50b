// Stand-in for AndroidX core's ContextCompat system service helpers (invented name).
package services;

import android.content.Context;

public final class ServiceLookup {
    public static Object getSystemService(Context context, Class<?> type) {
        return context.getSystemService(type);
    }

    public static String getSystemServiceName(Context context, Class<?> type) {
        return context.getSystemServiceName(type);
    }
}
