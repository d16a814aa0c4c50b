// Stand-in for Firebase Crashlytics' DataCollectionArbiter: the data collection switch.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public class DataCollectionArbiter {
    public boolean enabledOverride;
    public Boolean collectionEnabled;
    public Object preferences;
    public final Object lock = new Object();
    public boolean enabled;
    public Object settingsProvider = new TaskCompletionSource();

    public DataCollectionArbiter(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        preferences = prefs;
        if (prefs.contains("firebase_crashlytics_collection_enabled")) {
            collectionEnabled = prefs.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
