// Registry of the ANT+ plugin stand-in: the simulated sensors a test or the start command registers, and the hooks that feed them
// (a speed sensor sends the wheel revolutions and event time of a simulated bike with a 2152 mm wheel unless given another).
package com.dsi.ant.plugins.antplus.pccbase;

import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.function.Consumer;

public class SimulatedSensor {
    public static final List<SimulatedSensor> sensors = new ArrayList<>();

    public final DeviceType type;
    public final int deviceNumber;
    public final String name;
    public final int rssi;
    // What requestAccess answers, and the battery status reported to subscribers (none while null).
    public RequestAccessResult accessResult = RequestAccessResult.SUCCESS;
    public DeviceState initialState = DeviceState.TRACKING;
    public BatteryStatus batteryStatus;
    // The pccs granted and not yet released.
    public final List<AntPluginPcc> pccs = new ArrayList<>();
    private long heartBeatCount;

    private SimulatedSensor(DeviceType type, int deviceNumber, String name, int rssi) {
        this.type = type;
        this.deviceNumber = deviceNumber;
        this.name = name;
        this.rssi = rssi;
    }

    public static SimulatedSensor add(DeviceType type, int deviceNumber, String name, int rssi) {
        SimulatedSensor sensor = new SimulatedSensor(type, deviceNumber, name, rssi);
        sensors.add(sensor);
        return sensor;
    }

    // The plugin calls back asynchronously; here every callback is posted to the main looper.
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private <P extends AntPluginPcc> void send(Class<P> kind, Consumer<P> event) {
        for (AntPluginPcc pcc : pccs)
            if (kind.isInstance(pcc)) post(() -> { if (pccs.contains(pcc)) event.accept(kind.cast(pcc)); });
    }

    public void state(DeviceState state) {
        send(AntPluginPcc.class, p -> p.stateReceiver.onDeviceStateChange(state));
    }

    public void battery(BatteryStatus status) {
        batteryStatus = status;
        send(AntPlusBikeSpdCadCommonPcc.class, p -> {
            if (p.batteryStatusReceiver != null) p.batteryStatusReceiver.onNewBatteryStatus(System.currentTimeMillis(), EnumSet.noneOf(EventFlag.class), null, status);
        });
    }

    // A speed sensor's page: the cumulative revolutions of the simulated bike's wheel and the time
    // of the last one in 1/1024 s, both 16-bit counters that wrap.
    public double wheelCircumferenceMetres = 2.152;
    public int wheelRevolutions;
    public int wheelEventTime;

    // The bike runs at this speed for the whole revolutions of about a second (at least one), the
    // last stamped at the tick it falls in; at 0 no revolution is added and the page repeats.
    public void speed(double kmh) {
        if (kmh > 0) {
            long revolutions = Math.max(1, Math.round(kmh / 3.6 / wheelCircumferenceMetres));
            wheelRevolutions = (int) ((wheelRevolutions + revolutions) & 0xFFFF);
            wheelEventTime = (int) ((wheelEventTime + (long) (revolutions * wheelCircumferenceMetres * 3.6 * 1024 / kmh)) & 0xFFFF);
        }
        int eventTime = wheelEventTime, revolutions = wheelRevolutions;
        send(AntPlusBikeSpeedDistancePcc.class, p -> {
            if (p.calculatedSpeedReceiver != null) p.calculatedSpeedReceiver.onNewRawSpeedData(System.currentTimeMillis(), EnumSet.noneOf(EventFlag.class), eventTime, revolutions);
        });
    }

    public void cadence(double rpm) {
        send(AntPlusBikeCadencePcc.class, p -> {
            if (p.calculatedCadenceReceiver != null) p.calculatedCadenceReceiver.onNewCalculatedCadence(System.currentTimeMillis(), EnumSet.noneOf(EventFlag.class), BigDecimal.valueOf(rpm));
        });
    }

    public void power(double watts) {
        send(AntPlusBikePowerPcc.class, p -> {
            if (p.calculatedPowerReceiver != null) p.calculatedPowerReceiver.onNewCalculatedPower(System.currentTimeMillis(), EnumSet.noneOf(EventFlag.class), AntPlusBikePowerPcc.DataSource.POWER_ONLY_DATA, BigDecimal.valueOf(watts));
        });
    }

    public void heartRate(int bpm) {
        send(AntPlusHeartRatePcc.class, p -> {
            if (p.heartRateDataReceiver != null) p.heartRateDataReceiver.onNewHeartRateData(System.currentTimeMillis(), EnumSet.noneOf(EventFlag.class), bpm, ++heartBeatCount, BigDecimal.valueOf(System.currentTimeMillis(), 3), AntPlusHeartRatePcc.DataState.LIVE_DATA);
        });
    }
}
