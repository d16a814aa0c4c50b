// Stand-in for the ANT+ plugin library's AntPlusBikeSpdCadCommonPcc: battery status comes from the simulated sensor.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

public abstract class AntPlusBikeSpdCadCommonPcc extends AntPluginPcc {
    public boolean combined;
    public IBatteryStatusReceiver batteryStatusReceiver;

    public interface IBatteryStatusReceiver {
        void onNewBatteryStatus(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal batteryVoltage, BatteryStatus batteryStatus);
    }

    public boolean subscribeBatteryStatusEvent(IBatteryStatusReceiver receiver) {
        batteryStatusReceiver = receiver;
        if (sensor.batteryStatus != null) sensor.battery(sensor.batteryStatus);
        // Always true here; the library returns false when the installed plugin version cannot
        // deliver this event.
        return true;
    }

    public boolean isSpeedAndCadenceCombinedSensor() {
        return combined;
    }
}
