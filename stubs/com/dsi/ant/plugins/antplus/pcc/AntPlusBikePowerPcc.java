// Stand-in for the ANT+ plugin library's AntPlusBikePowerPcc: in-process, no radio; power comes from SimulatedSensor.power.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusBikePowerPcc extends AntPluginPcc {
    public CalculatedPowerReceiver calculatedPowerReceiver;

    /**
     * Only one source here; the library's DataSource also names torque-based sources.
     */
    public enum DataSource { POWER_ONLY_DATA }

    public abstract static class CalculatedPowerReceiver {
        public abstract void onNewCalculatedPower(long estTimestamp, EnumSet<EventFlag> eventFlags, DataSource dataSource, BigDecimal calculatedPower);
    }

    /**
     * searchProximityThreshold is ignored here, unlike the library's proximity-limited search.
     */
    public static PccReleaseHandle<AntPlusBikePowerPcc> requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
            IPluginAccessResultReceiver<AntPlusBikePowerPcc> resultReceiver, IDeviceStateChangeReceiver stateReceiver) {
        return request(context, new AntPlusBikePowerPcc(), DeviceType.BIKE_POWER, antDeviceNumber, resultReceiver, stateReceiver);
    }

    public void subscribeCalculatedPowerEvent(CalculatedPowerReceiver receiver) {
        calculatedPowerReceiver = receiver;
    }
}
