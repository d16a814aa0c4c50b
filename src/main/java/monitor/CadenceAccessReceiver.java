/*
 * Receives the outcome of an ANT+ cadence access request. On SUCCESS it reports the sensor as code
 * 2, the same code GattBroadcastReceiver passes for a BLE cadence sensor, and subscribes a
 * CadenceSampleListener. Any other result goes to the inherited onAccessFailed and nothing is
 * subscribed.
 */
package monitor;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

import app.ant.scan.ActivityOwner;
import app.ant.scan.CadenceSampleListener;

/** Access result of the monitor's ANT+ cadence sensor: subscribes its calculated cadence. */
public final class CadenceAccessReceiver extends ActivityOwner implements AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc> {
    public CadenceAccessReceiver(MonitorActivity activity) {
        // ActivityOwner keeps the activity that the result handler uses.
        super(activity);
    }

    @Override
    public final void onResultReceived(AntPlusBikeCadencePcc pcc, RequestAccessResult result, DeviceState initialDeviceState) {
        if (result != RequestAccessResult.SUCCESS) {
            onAccessFailed(result);
            return;
        }
        activity.onSensorConnected(2);
        pcc.subscribeCalculatedCadenceEvent(new CadenceSampleListener(activity));
    }
}
