/*
 * Gives services shared access to the MeasurementContext held in n. q calls ensureAvailable on the
 * context's component state and then delegates to it, and each getter returns one context
 * component only after ensureInitialized has been called on it, so the check runs on every call.
 */
package app.core;

public abstract class ServiceBase extends J0.L_2 {

    @Override
    public final void q() {
        ComponentState componentState = ((MeasurementContext) this.n).componentState;
        MeasurementContext.ensureAvailable(componentState);
        componentState.q();
    }

    public final ConsentManager getConsentManager() {
        MeasurementContext measurementContext = (MeasurementContext) this.n;
        ConsentManager consent_Manager = measurementContext.consentManager;
        MeasurementContext.ensureInitialized(consent_Manager);
        return consent_Manager;
    }

    public final EventManager getEventManager() {
        MeasurementContext measurementContext = (MeasurementContext) this.n;
        EventManager eventManager = measurementContext.eventManager;
        MeasurementContext.ensureInitialized(eventManager);
        return eventManager;
    }

    public final ClientRegistry getClientRegistry() {
        MeasurementContext measurementContext = (MeasurementContext) this.n;
        ClientRegistry clientRegistry = measurementContext.clientRegistry;
        MeasurementContext.ensureInitialized(clientRegistry);
        return clientRegistry;
    }
    public ServiceBase(MeasurementContext measurementContext) {
        super(measurementContext);
    }
}
