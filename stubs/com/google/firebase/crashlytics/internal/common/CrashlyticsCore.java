// Stand-in for Firebase Crashlytics' CrashlyticsCore: only its DataCollectionArbiter.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

public class CrashlyticsCore {
    public final DataCollectionArbiter dataCollectionArbiter;

    public CrashlyticsCore(Context context) {
        dataCollectionArbiter = new DataCollectionArbiter(context);
    }
}
