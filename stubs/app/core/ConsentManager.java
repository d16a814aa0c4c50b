// Stand-in for Play services measurement's consent component (invented name).
package app.core;

import android.os.Bundle;

public abstract class ConsentManager extends InitializableComponent {
    public ConsentManager(MeasurementContext context) {
        super(context);
    }

    public abstract void applyConsent(Bundle consent, int source, long time);

    public MeasurementContext.Logger f() {
        return ((MeasurementContext) n).logger;
    }
}
