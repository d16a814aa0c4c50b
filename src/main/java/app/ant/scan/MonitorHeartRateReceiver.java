/*
 * Plugin callback that moves each computed heart rate onto the monitor's UI thread.
 */
package app.ant.scan;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

import app.runner.IntDispatchTask;

/** Hands each heart rate of the monitor's ANT+ heart rate sensor to the UI thread (kind 3). */
public final class MonitorHeartRateReceiver implements AntPlusHeartRatePcc.IHeartRateDataReceiver {
    public final MonitorActivity owner;

    public MonitorHeartRateReceiver(MonitorActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onNewHeartRateData(long estTimestamp, EnumSet<EventFlag> eventFlags, int computedHeartRate, long heartBeatCount, BigDecimal heartBeatEventTime, AntPlusHeartRatePcc.DataState dataState) {
        // Only computedHeartRate is passed on, as an int in IntDispatchTask code 3. Beat count,
        // event time and dataState are dropped, so a rate is forwarded whatever its data state.
        owner.runOnUiThread(new IntDispatchTask(computedHeartRate, 3, this));
    }
}
