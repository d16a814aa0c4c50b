/*
 * Runs one of many small actions chosen by taskType, using value and kind as its two operands.
 * Their runtime types depend on taskType, so a task built with a mismatched pair fails with a
 * ClassCastException only when run() executes. The actions include finishing a scheduled job,
 * handing a future to a single-use slot or a pending list, running work under a thread priority
 * and policy, and routing ANT+ samples and device state or battery updates into the monitor and
 * scan screens. The task holds no state besides its three final fields, so one instance can be run
 * more than once.
 */
package app.runner;

import N0.t_2;

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import app.ant.scan.SpeedDistanceBatteryStatusReceiver;
import app.ant.scan.CadenceBatteryStatusReceiver;
import app.ant.scan.CadenceAccessResultReceiver;
import app.ant.scan.CadenceSampleListener;
import app.ant.scan.HeartRateAccessResultReceiver;
import app.ant.scan.MonitorSpeedReceiver;
import app.ant.scan.MultiDeviceSearchCallbacks;
import app.ant.scan.PowerAccessResultReceiver;
import app.ant.scan.ScanResultEntry;
import app.ant.scan.SpeedDistanceAccessResultReceiver;
import app.ant.scan.PowerSampleListener;

import com.daldetec.virtualpower.MonitorActivity;
import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class DispatchTask implements Runnable {
    public final int taskType;
    /**
     * Primary operand, cast according to taskType: for example a JobInfoSchedulerService for type
     * 1, a Callable for type 5, or one of the ANT receivers for types 8 to 16 and the default
     * case.
     */
    public final Object value;
    /**
     * Secondary operand, also cast per taskType: a Typeface for 0, JobParameters for 1, a
     * CountDownLatch for 7, a BigDecimal sample for 8 to 10, and a DeviceState or BatteryStatus
     * for the scan-list cases.
     */
    public final Object kind;

    /**
     * Arguments come in the order value, taskType, kind, which differs from the order the fields
     * are declared in.
     */
    public DispatchTask(Object value, int taskType, Object kind) {
        this.kind = kind;
        this.value = value;
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        // Any taskType not listed, including 17 and above or a negative number, falls to the
        // default branch, which treats value as a PowerAccessResultReceiver.
        switch (this.taskType) {
            case 0:
                ((AttributeUtils) this.value).applyTypeface((Typeface) this.kind);
                return;
            case 1:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) value;
                JobParameters jobParameters = (JobParameters) kind;
                // Passing false tells the job scheduler that this job does not need to be
                // rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 2:
                Y1.p_2 providedSlot = (Y1.p_2) this.value;
                w2.b_2 valueFuture = (w2.b_2) this.kind;
                // The slot accepts one value. Its b field must still hold the shared marker d,
                // otherwise this throws before any field is changed.
                if (providedSlot.b != Y1.p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                w2.a_2 handler;
                // Reading and clearing a and storing the future in b happen together under the
                // slot's lock. A second call therefore sees b already changed, and the handler
                // taken out is called only after the lock is released.
                synchronized (providedSlot) {
                    handler = providedSlot.a;
                    providedSlot.a = null;
                    providedSlot.b = valueFuture;
                }
                handler.e(valueFuture);
                return;
            case 3:
                Y1.o_2 pendingValues = (Y1.o_2) this.value;
                w2.b_2 valueFuture2 = (w2.b_2) this.kind;
                // Under the lock, while b is null the future itself is queued in a. Once b exists,
                // the value from the future's get() is added to b instead.
                synchronized (pendingValues) {
                    if (pendingValues.b == null) {
                        pendingValues.a.add(valueFuture2);
                    } else {
                        pendingValues.b.add(valueFuture2.get());
                    }
                }
                return;
            case 4:
                Z1.a_2 threadConfig = (Z1.a_2) this.value;
                // The priority and the StrictMode policy are set on the calling thread before kind
                // runs, so they stay on that thread after the run. A null policy leaves the
                // current policy in place.
                android.os.Process.setThreadPriority(threadConfig.c);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.kind).run();
                return;
            case 5:
                Callable callable = (Callable) this.value;
                // The callable's return value is passed to j. If the callable throws an Exception,
                // it goes to k instead, so the result holder receives one outcome either way.
                r.i_2 settableResult3 = (Z1.h_2) ((D2.d_2) this.kind).o;
                try {
                    settableResult3.j(callable.call());
                    return;
                } catch (Exception e) {
                    settableResult3.k(e);
                    return;
                }
            case 6:
                Runnable runnable = (Runnable) this.kind;
                e.q_2 releasable = (e.q_2) this.value;
                // The finally block calls a() on the releasable even when the runnable throws; the
                // runnable's exception still propagates after that.
                try {
                    runnable.run();
                    return;
                } finally {
                    releasable.a();
                }
            case 7:
                k2.c flushTask = (k2.c) this.value;
                // Any Exception from the dispatcher lookup or the call is caught and dropped, so
                // the latch below is still counted down and a thread waiting on it can go on.
                try {
                    J.e_2 eventDispatcher = flushTask.h;
                    N0.j_2 forPriority = ((N0.j_2) eventDispatcher.p).b(K0.c.HIGHEST);
                    t_2.a().d.a(forPriority, 1);
                } catch (Exception e2) {
                }
                CountDownLatch countDownLatch = (CountDownLatch) this.kind;
                countDownLatch.countDown();
                return;
            case 8:
                MonitorActivity monitorActivity = ((MonitorSpeedReceiver) this.value).monitor.activity;
                // Speed samples go through the activity's addSpeedSample, while the power and
                // cadence cases below append directly to lists as float, so any BigDecimal
                // precision beyond float is lost there.
                monitorActivity.addSpeedSample((BigDecimal) this.kind);
                return;
            case 9:
                PowerSampleListener powerSampleListener = (PowerSampleListener) this.value;
                powerSampleListener.activity.powerSamples.add(Float.valueOf(((BigDecimal) this.kind).floatValue()));
                return;
            case 10:
                CadenceSampleListener cadenceSampleListener = (CadenceSampleListener) this.value;
                cadenceSampleListener.activity.cadenceSamples.add(Float.valueOf(((BigDecimal) this.kind).floatValue()));
                return;
            case 11:
                ScanAntDevicesActivity scanAntDevicesActivity = ((HeartRateAccessResultReceiver) this.value).activity;
                // Only the first adapter entry whose ANT device number equals the stored
                // heart-rate device number gets the new state and a refresh. With no match,
                // nothing changes and the list is not redrawn.
                for (ScanResultEntry scanResultEntry : (ArrayList<ScanResultEntry>) scanAntDevicesActivity.adapter.items) {
                    if (scanResultEntry.searchResult.getAntDeviceNumber() == (scanAntDevicesActivity.heartRateDeviceNumber)) {
                        scanResultEntry.state = (DeviceState) this.kind;
                        scanAntDevicesActivity.adapter.refresh();
                        return;
                    }
                }
                return;
            case 12:
                ScanAntDevicesActivity scanAntDevicesActivity2 = ((MultiDeviceSearchCallbacks) this.value).activity;
                // Each result reported by the multi-device search is appended and the list is
                // redrawn at once.
                scanAntDevicesActivity2.adapter.items.add((ScanResultEntry) this.kind);
                scanAntDevicesActivity2.adapter.refresh();
                return;
            case 13:
                ScanAntDevicesActivity scanAntDevicesActivity3 = ((SpeedDistanceAccessResultReceiver) this.value).activity;
                for (ScanResultEntry scanResultEntry3 : (ArrayList<ScanResultEntry>) scanAntDevicesActivity3.adapter.items) {
                    // Uses the same first-match update as case 11, keyed on speedDeviceNumber.
                    if (scanResultEntry3.searchResult.getAntDeviceNumber() == (scanAntDevicesActivity3.speedDeviceNumber)) {
                        scanResultEntry3.state = (DeviceState) this.kind;
                        scanAntDevicesActivity3.adapter.refresh();
                        return;
                    }
                }
                return;
            case 14:
                SpeedDistanceBatteryStatusReceiver batteryStatusReceiver = (SpeedDistanceBatteryStatusReceiver) this.value;
                BatteryStatus batteryStatus = (BatteryStatus) this.kind;
                Log.d("ANT", "battery status " + batteryStatus);
                // Matches on speedDeviceNumber, the same number used by case 13.
                Iterator<ScanResultEntry> it = batteryStatusReceiver.owner.activity.adapter.items.iterator();
                while (it.hasNext()) {
                    ScanResultEntry entry = it.next();
                    if (entry.searchResult.getAntDeviceNumber() == batteryStatusReceiver.owner.activity.speedDeviceNumber) {
                        entry.batteryStatus = batteryStatus;
                        batteryStatusReceiver.owner.activity.adapter.refresh();
                        return;
                    }
                }
                return;
            case 15:
                ScanAntDevicesActivity scanAntDevicesActivity5 = ((CadenceAccessResultReceiver) this.value).activity;
                for (ScanResultEntry scanResultEntry5 : (ArrayList<ScanResultEntry>) scanAntDevicesActivity5.adapter.items) {
                    // Uses the same first-match update, keyed on cadenceDeviceNumber.
                    if (scanResultEntry5.searchResult.getAntDeviceNumber() == (scanAntDevicesActivity5.cadenceDeviceNumber)) {
                        scanResultEntry5.state = (DeviceState) this.kind;
                        scanAntDevicesActivity5.adapter.refresh();
                        return;
                    }
                }
                return;
            case 16:
                // Battery status for the cadence sensor reaches the scan activity through the
                // access receiver held by the battery receiver.
                CadenceAccessResultReceiver accessReceiver = ((CadenceBatteryStatusReceiver) this.value).accessReceiver;
                Iterator<ScanResultEntry> it3 = accessReceiver.activity.adapter.items.iterator();
                while (it3.hasNext()) {
                    ScanResultEntry entry3 = it3.next();
                    if (entry3.searchResult.getAntDeviceNumber() == accessReceiver.activity.cadenceDeviceNumber) {
                        entry3.batteryStatus = (BatteryStatus) this.kind;
                        accessReceiver.activity.adapter.refresh();
                        return;
                    }
                }
                return;
            default:
                // Power-meter access results use the same first-match state update as the other
                // sensors, keyed on powerDeviceNumber.
                ScanAntDevicesActivity scanAntDevicesActivity4 = ((PowerAccessResultReceiver) this.value).activity;
                for (ScanResultEntry scanResultEntry4 : (ArrayList<ScanResultEntry>) scanAntDevicesActivity4.adapter.items) {
                    if (scanResultEntry4.searchResult.getAntDeviceNumber() == (scanAntDevicesActivity4.powerDeviceNumber)) {
                        scanResultEntry4.state = (DeviceState) this.kind;
                        scanAntDevicesActivity4.adapter.refresh();
                        return;
                    }
                }
                return;
        }
    }
}
