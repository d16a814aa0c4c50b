/*
 * Adds a one-time initialization guard to ServiceBase; each construction raises the context's
 * component count, and initialize marks the component initialized and raises the initialized count
 * only when canInitialize returns false, leaving initialized false otherwise.
 */
package app.core;

public abstract class InitializableComponent extends ServiceBase {

    public boolean initialized;

    public InitializableComponent(MeasurementContext measurementContext) {
        super(measurementContext);
        ((MeasurementContext) this.n).componentCount++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean canInitialize();

    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        } else if (!canInitialize()) {
            MeasurementContext measurementContext = (MeasurementContext) this.n;
            measurementContext.initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }
}
