/*
 * Handles the outcome of a request for access to an ANT+ bike cadence sensor. On success it
 * records the sensor's device number on the scan activity and posts a DispatchTask with the
 * reported device state to the UI thread. For a cadence-only sensor it also subscribes a
 * CadenceBatteryStatusReceiver built from this receiver, so battery reports reach the same
 * activity. Each failure result becomes either a Toast, shown only when the activity's
 * notificationsEnabled flag is set, or a non-cancelable dialog shown regardless of that flag.
 */
package app.ant.scan;

import android.app.AlertDialog;
import android.widget.Toast;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

import app.dialog.StoreButtonListener;
import app.runner.DispatchTask;

public final class CadenceAccessResultReceiver implements AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc> {
    /**
     * The scan activity whose fields are written here and whose context hosts each Toast and
     * dialog.
     */
    public final ScanAntDevicesActivity activity;
    public CadenceAccessResultReceiver(ScanAntDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultReceived(AntPlusBikeCadencePcc pcc, RequestAccessResult result, DeviceState state) {
        AntPlusBikeCadencePcc cadencePcc = pcc;
        switch (result) {
            case SUCCESS:
                // CadenceStateUpdateTask finds this sensor's row by comparing against
                // cadenceDeviceNumber, so the number is recorded before any UI work is queued.
                activity.cadenceDeviceNumber = cadencePcc.getAntDeviceNumber();
                activity.runOnUiThread(new DispatchTask(this, 15, state));
                // A combined speed-and-cadence sensor gets no battery subscription here; only a
                // cadence-only sensor does.
                if (!cadencePcc.isSpeedAndCadenceCombinedSensor()) {
                    cadencePcc.subscribeBatteryStatusEvent(new CadenceBatteryStatusReceiver(this));
                    return;
                }
                return;
            case CHANNEL_NOT_AVAILABLE:
                if (activity.notificationsEnabled) {
                    Toast.makeText(activity.activity, "Channel Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case ADAPTER_NOT_DETECTED:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
                builder.setTitle("Missing Adapter");
                builder.setMessage("ANT Adapter Not Available. Built-in ANT hardware or external adapter required.");
                // With setCancelable(false), back presses and outside taps don't close it, so the
                // dialog ends only through its Ok button.
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogButtonListener(6, this));
                builder.create().show();
                return;
            case BAD_PARAMS:
                if (activity.notificationsEnabled) {
                    Toast.makeText(activity.activity, "Bad request parameters.", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case OTHER_FAILURE:
                if (activity.notificationsEnabled) {
                    Toast.makeText(activity.activity, "RequestAccess failed. See logcat for details.", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case DEPENDENCY_NOT_INSTALLED:
                AlertDialog.Builder dependencyBuilder = new AlertDialog.Builder(activity.activity);
                dependencyBuilder.setTitle("Missing Dependency");
                StringBuilder sb = new StringBuilder();
                sb.append("The required service\n\"");
                // Inserts the name of the missing service, as reported by the plugin library,
                // between the quoted lines of the prompt.
                sb.append(AntPluginPcc.getMissingDependencyName());
                sb.append("\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
                dependencyBuilder.setMessage(sb.toString());
                dependencyBuilder.setCancelable(false);
                dependencyBuilder.setPositiveButton("Go to Store", new StoreButtonListener(8, this));
                dependencyBuilder.setNegativeButton("Cancel", new DismissClickListener(3));
                AlertDialog dialog = dependencyBuilder.create();
                dialog.show();
                return;
            // The user backed out of the request, so nothing is shown.
            case USER_CANCELLED:
                return;
            case UNRECOGNIZED:
                if (activity.notificationsEnabled) {
                    Toast.makeText(activity.activity, "Failed: UNRECOGNIZED. PluginLib Upgrade Required?", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Covers any result value not listed above and puts that value into the Toast text.
            default:
                if (activity.notificationsEnabled) {
                    Toast.makeText(activity.activity, "Unrecognized result: " + result, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
