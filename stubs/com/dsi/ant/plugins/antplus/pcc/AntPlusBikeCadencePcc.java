// Stand-in for the ANT+ plugin library's AntPlusBikeCadencePcc: in-process, no radio; cadence comes from SimulatedSensor.cadence.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusBikeSpdCadCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusBikeCadencePcc extends AntPlusBikeSpdCadCommonPcc {
    public ICalculatedCadenceReceiver calculatedCadenceReceiver;

    public interface ICalculatedCadenceReceiver {
        void onNewCalculatedCadence(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal calculatedCadence);
    }

    /**
     * searchProximityThreshold is ignored here; the library uses it to limit the radio search to
     * nearby sensors.
     */
    public static PccReleaseHandle<AntPlusBikeCadencePcc> requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
            boolean isSpdCadCombinedSensor, IPluginAccessResultReceiver<AntPlusBikeCadencePcc> resultReceiver,
            IDeviceStateChangeReceiver stateReceiver) {
        AntPlusBikeCadencePcc pcc = new AntPlusBikeCadencePcc();
        pcc.combined = isSpdCadCombinedSensor;
        return request(context, pcc, isSpdCadCombinedSensor ? DeviceType.BIKE_SPDCAD : DeviceType.BIKE_CADENCE, antDeviceNumber, resultReceiver, stateReceiver);
    }

    public void subscribeCalculatedCadenceEvent(ICalculatedCadenceReceiver receiver) {
        calculatedCadenceReceiver = receiver;
    }
}
