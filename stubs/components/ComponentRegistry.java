// Stand-in for Firebase's FirebaseApp component lookup (invented name): no network.
package components;

import android.app.ActivityThread;
import android.app.Application;

import crash.CrashlyticsComponent;
import reporting.CrashlyticsCore;

public class ComponentRegistry {
    private static ComponentRegistry instance;
    public final Application context;
    private CrashlyticsComponent crashlytics;

    private ComponentRegistry(Application context) {
        this.context = context;
    }

    /** The registry of the running application; a new application (as each Robolectric test has) gets a new one. */
    public static synchronized ComponentRegistry getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app) {
            instance = new ComponentRegistry(app);
        }
        return instance;
    }

    /** The component of that type, or null when none is registered. */
    public synchronized Object get(Class<?> type) {
        if (type != CrashlyticsComponent.class) {
            return null;
        }
        if (crashlytics == null) {
            crashlytics = new CrashlyticsComponent(new CrashlyticsCore(context));
        }
        return crashlytics;
    }
}
