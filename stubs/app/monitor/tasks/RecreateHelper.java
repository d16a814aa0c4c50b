// Stand-in for AndroidX core's ActivityRecreator reflection handles (invented name): only used below API 28, so left null.
package app.monitor.tasks;

import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class RecreateHelper {
    public static Method relaunchMethod;
    public static Method legacyStopMethod;
    public static Method stopMethod;
    public static Handler mainHandler;
    public static Field tokenField;
    public static Field mainThreadField;
}
