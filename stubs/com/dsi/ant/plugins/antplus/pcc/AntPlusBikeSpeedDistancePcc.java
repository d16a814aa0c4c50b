// Stand-in for the ANT+ plugin library's AntPlusBikeSpeedDistancePcc: in-process, no radio; speed comes from SimulatedSensor.speed.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusBikeSpdCadCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusBikeSpeedDistancePcc extends AntPlusBikeSpdCadCommonPcc {
    public CalculatedSpeedReceiver calculatedSpeedReceiver;

    // The simulated sensor gives the speed in km/h for this wheel circumference (m).
    public abstract static class CalculatedSpeedReceiver {
        public final BigDecimal wheelCircumference;

        public CalculatedSpeedReceiver(BigDecimal wheelCircumference) {
            this.wheelCircumference = wheelCircumference;
        }

        public abstract void onNewCalculatedSpeed(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal calculatedSpeed);
    }

    public static PccReleaseHandle<AntPlusBikeSpeedDistancePcc> requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
            boolean isSpdCadCombinedSensor, IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc> resultReceiver,
            IDeviceStateChangeReceiver stateReceiver) {
        AntPlusBikeSpeedDistancePcc pcc = new AntPlusBikeSpeedDistancePcc();
        pcc.combined = isSpdCadCombinedSensor;
        return request(context, pcc, isSpdCadCombinedSensor ? DeviceType.BIKE_SPDCAD : DeviceType.BIKE_SPD, antDeviceNumber, resultReceiver, stateReceiver);
    }

    public void subscribeCalculatedSpeedEvent(CalculatedSpeedReceiver receiver) {
        calculatedSpeedReceiver = receiver;
    }
}
