// Stand-in for the ANT+ plugin library's AntPlusHeartRatePcc: in-process, no radio; heart rate comes from SimulatedSensor.heartRate.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusHeartRatePcc extends AntPluginPcc {
    public IHeartRateDataReceiver heartRateDataReceiver;

    /**
     * Only LIVE_DATA here; the library's DataState also has states such as INITIAL_VALUE and
     * ZERO_DETECTED.
     */
    public enum DataState { LIVE_DATA }

    public interface IHeartRateDataReceiver {
        void onNewHeartRateData(long estTimestamp, EnumSet<EventFlag> eventFlags, int computedHeartRate, long heartBeatCount,
                BigDecimal heartBeatEventTime, DataState dataState);
    }

    /**
     * searchProximityThreshold is ignored here, unlike the library.
     */
    public static PccReleaseHandle<AntPlusHeartRatePcc> requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
            IPluginAccessResultReceiver<AntPlusHeartRatePcc> resultReceiver, IDeviceStateChangeReceiver stateReceiver) {
        return request(context, new AntPlusHeartRatePcc(), DeviceType.HEARTRATE, antDeviceNumber, resultReceiver, stateReceiver);
    }

    public void subscribeHeartRateDataEvent(IHeartRateDataReceiver receiver) {
        heartRateDataReceiver = receiver;
    }
}
