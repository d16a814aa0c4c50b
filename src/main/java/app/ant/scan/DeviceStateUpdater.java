package app.ant.scan;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

/**
 * Receives cadence device state changes and posts them to the UI thread as DeviceStateUpdateTask2.
 */
public final class DeviceStateUpdater implements AntPluginPcc.IDeviceStateChangeReceiver {
    public final ScanAntDevicesActivity activity;

    public DeviceStateUpdater(ScanAntDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceStateChange(DeviceState state) {
        DeviceStateUpdateTask2 task = new DeviceStateUpdateTask2(this, state);
        activity.runOnUiThread(task);
    }
}
