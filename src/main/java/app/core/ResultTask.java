/*
 * Runnable that fills a shared AtomicReference with a result, chosen by kind. Kind 0 posts an
 * executor task that receives the reference; kinds 1 to 4 and the default read a boolean, string,
 * long, double or int setting for the current app id. Each read holds the reference's monitor and
 * ends with notify in a finally block, so a thread waiting on that same reference wakes even if
 * the lookup throws. A waiting caller must therefore wait on the exact AtomicReference it passed
 * in.
 */
package app.core;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultTask implements Runnable {

    public final int kind;
    /**
     * The no-argument constructor leaves owner and result null with kind 0, so both must be
     * assigned before run.
     */
    public ConsentManager owner;
    public AtomicReference result;

    public ResultTask(ConsentManager consentManager, AtomicReference atomicReference, int kind) {
        this.kind = kind;
        this.result = atomicReference;
        this.owner = consentManager;
    }

    public ResultTask() {
        this.kind = 0;
    }

    private final void fetchFlagBoolean() {
        // The value must be set and notify called while holding the monitor of the object being
        // waited on; notify without it throws IllegalMonitorStateException.
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                ConsentManager consentManager = owner;
                AppConfig appConfig = ((MeasurementContext) consentManager.n).config;
                String x = ((MeasurementContext) consentManager.n).getIdentity().getAppId();
                appConfig.getClass();
                FlagKey flagKey = FlagKeys.BOOLEAN_FLAG;
                atomicReference.set(appConfig.getBoolean(x, flagKey));
            } finally {
                // In finally so the waiter wakes even when the lookup throws, in which case the
                // reference keeps its previous value.
                this.result.notify();
            }
        }
    }
    private final void fetchFlagString() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                ConsentManager consentManager = (ConsentManager) this.owner;
                AppConfig appConfig = ((MeasurementContext) consentManager.n).config;
                String x = ((MeasurementContext) consentManager.n).getIdentity().getAppId();
                appConfig.getClass();
                FlagKey flagKey = FlagKeys.STRING_FLAG;
                atomicReference.set(appConfig.getString(x, flagKey));
            } finally {
                this.result.notify();
            }
        }
    }
    private final void fetchFlagLong() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                ConsentManager consentManager =  this.owner;
                AppConfig appConfig = ((MeasurementContext) consentManager.n).config;
                String x = ((MeasurementContext) consentManager.n).getIdentity().getAppId();
                FlagKey flagKey = FlagKeys.LONG_FLAG;
                atomicReference.set(appConfig.getLong(x, flagKey));
            } finally {
                this.result.notify();
            }
        }
    }
    private final void fetchFlagDouble() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                ConsentManager consentManager = this.owner;
                AppConfig appConfig = ((MeasurementContext) consentManager.n).config;
                String x = ((MeasurementContext) consentManager.n).getIdentity().getAppId();
                FlagKey flagKey = FlagKeys.DOUBLE_FLAG;
                atomicReference.set(appConfig.getDouble(x, flagKey));
            } finally {
                this.result.notify();
            }
        }
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                J0.L_2 owner = (J0.L_2) this.owner;
                // A null stored bundle is replaced with an empty one, so the posted task always
                // receives a non-null Bundle.
                Bundle bundle = (Bundle) owner.o().B.w();
                TaskExecutor executor = ((MeasurementContext) owner.n).getTaskExecutor();
                if (bundle == null) {
                    bundle = new Bundle();
                }
                executor.q();
                executor.checkInitialized();
                zzo zzo = executor.createAppInfo(false);
                AtomicReference atomicReference = this.result;
                // Kind 0 neither sets nor notifies the reference here; it hands the reference to
                // the posted task.
                executor.post(new k.e_2(executor, atomicReference, zzo, bundle, 3));
                return;
            case 1:
                fetchFlagBoolean();
                return;
            case 2:
                fetchFlagString();
                return;
            case 3:
                fetchFlagLong();
                return;
            case 4:
                fetchFlagDouble();
                return;
            // Any kind other than 0 to 4 reads the int setting.
            default:
                synchronized (this.result) {
                    try {
                        AtomicReference atomicReference2 = this.result;
                        ConsentManager consentManager = this.owner;
                        AppConfig appConfig = ((MeasurementContext) consentManager.n).config;
                        String x = ((MeasurementContext) consentManager.n).getIdentity().getAppId();
                        FlagKey flagKey = FlagKeys.INT_FLAG;
                        atomicReference2.set(appConfig.getInt(x, flagKey));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
