// Stand-in for AndroidX core's ActivityRecreator posted tasks (invented name): kind 2 hands the token to the callbacks, kind 3 unregisters them.
package dispatch;

import android.app.Application;

import app.monitor.tasks.RecreationCallbacks;

public class PairedTask implements Runnable {
    public final Object first;
    public final int kind;
    public final Object second;

    public PairedTask(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((RecreationCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreationCallbacks) second);
        }
    }
}
