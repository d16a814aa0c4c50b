// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (invented name).
package crash;

import reporting.CrashlyticsCore;

public class FirebaseCrashlytics {
    public final CrashlyticsCore core;

    public FirebaseCrashlytics(CrashlyticsCore core) {
        this.core = core;
    }
}
