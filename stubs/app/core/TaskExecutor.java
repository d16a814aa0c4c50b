// Stand-in for Play services measurement's worker component (invented name).
package app.core;

import com.google.android.gms.measurement.internal.zzo;

public abstract class TaskExecutor extends InitializableComponent {
    public TaskExecutor(MeasurementContext context) {
        super(context);
    }

    public abstract zzo createAppInfo(boolean forConsent);

    public abstract void post(Runnable task);
}
