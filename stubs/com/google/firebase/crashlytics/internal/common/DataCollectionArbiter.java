// Stand-in for Firebase Crashlytics' DataCollectionArbiter: the data collection switch.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public class DataCollectionArbiter {
    public boolean setInManifest;
    public Boolean crashlyticsDataCollectionEnabled;
    public SharedPreferences sharedPreferences;
    public final Object taskLock = new Object();
    public boolean taskResolved;
    public TaskCompletionSource<Void> dataCollectionEnabledTask = new TaskCompletionSource<>();

    public DataCollectionArbiter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        sharedPreferences = prefs;
        // Only the saved preference is read; the library also checks the manifest setting when it
        // is absent.
        if (prefs.contains("firebase_crashlytics_collection_enabled")) {
            crashlyticsDataCollectionEnabled = prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
    }

    public boolean isAutomaticDataCollectionEnabled() {
        return crashlyticsDataCollectionEnabled == null || crashlyticsDataCollectionEnabled;
    }
}
