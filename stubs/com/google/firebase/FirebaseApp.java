// Stand-in for Firebase's FirebaseApp component lookup (invented name): no network.
package components;

import android.app.ActivityThread;
import android.app.Application;

import crash.FirebaseCrashlytics;
import reporting.CrashlyticsCore;

public class FirebaseApp {
    private static FirebaseApp instance;
    public final Application context;
    private FirebaseCrashlytics crashlytics;

    private FirebaseApp(Application context) {
        this.context = context;
    }

    /** The registry of the running application; a new application (as each Robolectric test has) gets a new one. */
    public static synchronized FirebaseApp getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /** The component of that type, or null when none is registered. */
    public synchronized Object get(Class<?> type) {
        if (type != FirebaseCrashlytics.class) {
            return null;
        }
        if (crashlytics == null) {
            crashlytics = new FirebaseCrashlytics(new CrashlyticsCore(context));
        }
        return crashlytics;
    }
}
