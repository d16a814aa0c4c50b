// Stand-in for Firebase Crashlytics' FirebaseCrashlytics.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class FirebaseCrashlytics {
    public final CrashlyticsCore core;

    public FirebaseCrashlytics(CrashlyticsCore core) {
        this.core = core;
    }
}
