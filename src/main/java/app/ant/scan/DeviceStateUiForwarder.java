/*
 * Relays device state changes from the plugin library to the UI thread by wrapping each state in a
 * SpeedDistanceStateUpdateTask and passing it to the scan activity's runOnUiThread.
 */
package app.ant.scan;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

public final class DeviceStateUiForwarder implements AntPluginPcc.IDeviceStateChangeReceiver {
    public final ScanAntDevicesActivity activity;

    public DeviceStateUiForwarder(ScanAntDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceStateChange(DeviceState state) {
        SpeedDistanceStateUpdateTask task = new SpeedDistanceStateUpdateTask(this, state);
        activity.runOnUiThread(task);
    }
}
