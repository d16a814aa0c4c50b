// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (invented name).
package crash;

import reporting.CrashlyticsCore;

public class CrashlyticsComponent {
    public final CrashlyticsCore core;

    public CrashlyticsComponent(CrashlyticsCore core) {
        this.core = core;
    }
}
