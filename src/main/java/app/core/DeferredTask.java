/*
 * Runnable that defers one of two consent actions, chosen by the constructor that built it. Kind 0
 * applies a payload Bundle to the ConsentManager in target; kind 1 records a ConsentRecord through
 * an EventManager and then posts follow-up work on the context's task executor.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

public final class DeferredTask implements Runnable {

    public final int kind;
    public long time;
    public Object target;
    public Object payload;
    /**
     * Leaves target, payload and time unset, so target (a ConsentManager) and payload (a Bundle)
     * must be assigned before run, or run throws NullPointerException.
     */
    public DeferredTask() {
        this.kind = 0;
    }

    public DeferredTask(EventManager eventManager, ConsentRecord consentRecord, long time) {
        this.kind = 1;
        this.target = consentRecord;
        this.time = time;
        this.payload = eventManager;

    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConsentManager consentManager = (ConsentManager) this.target;
                // The Bundle's consent is applied only when the identity has no Google app id;
                // otherwise it is skipped and a message is logged.
                if (TextUtils.isEmpty(((MeasurementContext) consentManager.n).getIdentity().getGoogleAppId())) {
                    consentManager.applyConsent((Bundle) this.payload, 0, time);
                } else {
                    consentManager.f().x.c("Using developer consent only; google app id found");
                }
                return;
            default:
                EventManager eventManager = (EventManager) this.payload;
                eventManager.recordConsent((ConsentRecord) this.target, false, time);
                // The pending record is cleared only after recordConsent returns, so it stays set
                // if recording throws.
                eventManager.pendingConsent = null;
                MeasurementContext measurementContext = (MeasurementContext) eventManager.n;
                TaskExecutor executor = measurementContext.getTaskExecutor();
                executor.q();
                executor.checkInitialized();
                executor.post(new S1.a_2(executor, null, 20, false));
                return;
        }
    }
}
