// Stand-in for Firebase's FirebaseApp component lookup: no network.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class FirebaseApp {
    private static FirebaseApp instance;
    public final Application context;
    private FirebaseCrashlytics crashlytics;

    private FirebaseApp(Application context) {
        this.context = context;
    }

    /** The default app of the running application; a new application (as each Robolectric test has) gets a new one. */
    public static synchronized FirebaseApp getInstance() {
        Application app = ActivityThread.currentApplication();
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    /** The component of that type, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        if (type != FirebaseCrashlytics.class) {
            return null;
        }
        if (crashlytics == null) {
            crashlytics = new FirebaseCrashlytics(new CrashlyticsCore(context));
        }
        return (T) crashlytics;
    }
}
