/*
 * Plugin callback that moves each calculated cadence from the ANT+ cadence sensor onto the
 * monitor's UI thread.
 */
package app.ant.scan;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

import app.runner.DispatchTask;

/** Hands each calculated cadence of the monitor's ANT+ cadence sensor to the UI thread (kind 10). */
public final class CadenceSampleListener implements AntPlusBikeCadencePcc.ICalculatedCadenceReceiver {
    public final MonitorActivity activity;

    public CadenceSampleListener(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNewCalculatedCadence(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal calculatedCadence) {
        // Only the cadence value travels, in DispatchTask code 10, and timestamp and event flags
        // are dropped. runOnUiThread runs the task at once when already on the UI thread and
        // otherwise queues it.
        activity.runOnUiThread(new DispatchTask(this, 10, calculatedCadence));
    }
}
