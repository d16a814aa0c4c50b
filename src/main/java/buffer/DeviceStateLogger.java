package buffer;

import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

/** State receiver of the monitor's ANT+ sensors (kind 8): logs each state change. */
public final class DeviceStateLogger implements AntPluginPcc.IDeviceStateChangeReceiver {
    public final int kind;

    public DeviceStateLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDeviceStateChange(DeviceState newDeviceState) {
        Log.d("MonitorActivity", "ANT+ device state: " + newDeviceState);
    }
}
