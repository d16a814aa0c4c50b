// Stand-in for Play services measurement's event component (invented name).
package app.core;

public abstract class EventManager extends InitializableComponent {
    public ConsentRecord pendingConsent;

    public EventManager(MeasurementContext context) {
        super(context);
    }

    public abstract void recordConsent(ConsentRecord consent, boolean persisted, long time);
}
