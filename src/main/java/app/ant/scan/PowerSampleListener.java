/*
 * Subclass of the plugin's calculated power receiver that moves each power value onto the
 * monitor's UI thread.
 */
package app.ant.scan;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

import app.runner.DispatchTask;

/** Hands each calculated power of the monitor's ANT+ power meter to the UI thread (kind 9). */
public final class PowerSampleListener extends AntPlusBikePowerPcc.CalculatedPowerReceiver {
    public final MonitorActivity activity;

    public PowerSampleListener(MonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNewCalculatedPower(long estTimestamp, EnumSet<EventFlag> eventFlags, AntPlusBikePowerPcc.DataSource dataSource, BigDecimal calculatedPower) {
        // The BigDecimal goes through DispatchTask code 9 unchanged. Timestamp, flags and data
        // source are dropped, so power from any source is shown the same way.
        activity.runOnUiThread(new DispatchTask(this, 9, calculatedPower));
    }
}
