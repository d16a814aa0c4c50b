/*
 * Receives the outcome of an ANT+ power meter access request. On SUCCESS it reports the sensor as
 * code 4, the same code GattBroadcastReceiver passes for a BLE power meter, and subscribes a
 * PowerSampleListener. Any other result goes to the inherited onAccessFailed and nothing is
 * subscribed.
 */
package monitor;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

import app.ant.scan.ActivityOwner;
import app.ant.scan.PowerSampleListener;

/** Access result of the monitor's ANT+ power meter: subscribes its calculated power. */
public final class PowerAccessReceiver extends ActivityOwner implements AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikePowerPcc> {
    public PowerAccessReceiver(MonitorActivity activity) {
        // ActivityOwner keeps the activity that the result handler uses.
        super(activity);
    }

    @Override
    public final void onResultReceived(AntPlusBikePowerPcc pcc, RequestAccessResult result, DeviceState initialDeviceState) {
        if (result != RequestAccessResult.SUCCESS) {
            onAccessFailed(result);
            return;
        }
        activity.onSensorConnected(4);
        pcc.subscribeCalculatedPowerEvent(new PowerSampleListener(activity));
    }
}
