/*
 * Receives heart rate device state changes and posts each one to the UI thread as a
 * HeartRateStateUpdateTask. That task writes the state into the adapter entry whose device number
 * equals activity.heartRateDeviceNumber.
 */
package app.ant.scan;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

public final class HeartRateStateReceiver implements AntPluginPcc.IDeviceStateChangeReceiver {
    public final ScanAntDevicesActivity activity;
    public HeartRateStateReceiver(ScanAntDevicesActivity activity) { this.activity = activity; }

    @Override
    public void onDeviceStateChange(final DeviceState deviceState) {
        // Set on ui thread
        activity.runOnUiThread(new HeartRateStateUpdateTask(this, deviceState));
    }
}
