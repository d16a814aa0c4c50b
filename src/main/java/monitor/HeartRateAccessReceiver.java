/*
 * Receives the outcome of an ANT+ heart rate access request. On SUCCESS it reports the sensor as
 * code 3, the same code GattBroadcastReceiver passes for a BLE heart rate sensor, and subscribes a
 * MonitorHeartRateReceiver. Any other result goes to the inherited onAccessFailed and nothing is
 * subscribed.
 */
package monitor;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

import app.ant.scan.ActivityOwner;
import app.ant.scan.MonitorHeartRateReceiver;

/** Access result of the monitor's ANT+ heart rate sensor: subscribes its heart rate. */
public final class HeartRateAccessReceiver extends ActivityOwner implements AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> {
    public HeartRateAccessReceiver(MonitorActivity activity) {
        // ActivityOwner keeps the activity that the result handler uses.
        super(activity);
    }

    @Override
    public final void onResultReceived(AntPlusHeartRatePcc pcc, RequestAccessResult result, DeviceState initialDeviceState) {
        if (result != RequestAccessResult.SUCCESS) {
            onAccessFailed(result);
            return;
        }
        activity.onSensorConnected(3);
        pcc.subscribeHeartRateDataEvent(new MonitorHeartRateReceiver(activity));
    }
}
