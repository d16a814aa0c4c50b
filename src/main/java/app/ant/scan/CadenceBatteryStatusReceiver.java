/*
 * Forwards battery reports from a cadence-only sensor to the UI thread. Each callback wraps the
 * BatteryStatus in a DispatchTask and runs it on the activity held by the owning
 * CadenceAccessResultReceiver.
 */
package app.ant.scan;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusBikeSpdCadCommonPcc;

import app.runner.DispatchTask;

import java.math.BigDecimal;
import java.util.EnumSet;

public final class CadenceBatteryStatusReceiver implements AntPlusBikeSpdCadCommonPcc.IBatteryStatusReceiver {
    public final CadenceAccessResultReceiver accessReceiver;

    public CadenceBatteryStatusReceiver(CadenceAccessResultReceiver accessReceiver) {
        this.accessReceiver = accessReceiver;
    }

    @Override
    public final void onNewBatteryStatus(long timestamp, EnumSet enumSet, BigDecimal volts, BatteryStatus status) {
        DispatchTask task = new DispatchTask(this, 16, status);
        accessReceiver.activity.runOnUiThread(task);
    }
}
