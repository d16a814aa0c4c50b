// Stand-in for the ANT+ plugin library's AntPlusBikeSpeedDistancePcc: in-process, no radio; the speed is computed from the
// wheel revolutions and event times that SimulatedSensor.speed sends.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusBikeSpdCadCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.EnumSet;

public class AntPlusBikeSpeedDistancePcc extends AntPlusBikeSpdCadCommonPcc {
    public CalculatedSpeedReceiver calculatedSpeedReceiver;

    // Two successive pages of the sensor give the speed, circumference x revolutions / seconds, in
    // the circumference's unit per second; a page with no new revolution gives 0.
    public abstract static class CalculatedSpeedReceiver {
        public final BigDecimal wheelCircumference;
        private int lastRevolutions = -1;
        private int lastEventTime;

        public CalculatedSpeedReceiver(BigDecimal wheelCircumference) {
            this.wheelCircumference = wheelCircumference;
        }

        // The event time is in 1/1024 s; it and the revolutions are 16-bit counters that wrap.
        public void onNewRawSpeedData(long estTimestamp, EnumSet<EventFlag> eventFlags, int eventTime, int revolutions) {
            if (lastRevolutions >= 0) {
                int ticks = (eventTime - lastEventTime) & 0xFFFF;
                int turned = (revolutions - lastRevolutions) & 0xFFFF;
                onNewCalculatedSpeed(estTimestamp, eventFlags, ticks == 0 ? BigDecimal.ZERO
                        : wheelCircumference.multiply(BigDecimal.valueOf(turned * 1024L)).divide(BigDecimal.valueOf(ticks), MathContext.DECIMAL64));
            }
            lastRevolutions = revolutions;
            lastEventTime = eventTime;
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

    // The sensor's current page is the first the receiver gets.
    public void subscribeCalculatedSpeedEvent(CalculatedSpeedReceiver receiver) {
        calculatedSpeedReceiver = receiver;
        receiver.onNewRawSpeedData(System.currentTimeMillis(), EnumSet.noneOf(EventFlag.class), sensor.wheelEventTime, sensor.wheelRevolutions);
    }
}
