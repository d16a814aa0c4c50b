package app.ant.scan;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

/**
 * Receives cadence device state changes and posts them to the UI thread as CadenceStateUpdateTask.
 */
public final class CadenceStateReceiver implements AntPluginPcc.IDeviceStateChangeReceiver {
    public final ScanAntDevicesActivity activity;

    public CadenceStateReceiver(ScanAntDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeviceStateChange(DeviceState state) {
        CadenceStateUpdateTask task = new CadenceStateUpdateTask(this, state);
        activity.runOnUiThread(task);
    }
}
