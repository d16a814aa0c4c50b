// Stand-in for AndroidX core's ActivityRecreator.LifecycleCheckCallbacks (invented name).
package app.monitor.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object token;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    /**
     * Every callback here does nothing, while AndroidX's versions track this activity's start and
     * destruction and queue a stop.
     */
    @Override
    public void onActivityCreated(Activity a, Bundle state) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
    }
}
