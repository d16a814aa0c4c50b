/*
 * Handles the outcome of a request for access to an ANT+ bike power meter, result by result, in
 * the same way as the cadence receiver. On success it saves the meter's device number on the scan
 * activity and posts a DispatchTask with the reported device state to the UI thread. Unlike the
 * cadence path, it subscribes to no further events. Failures become a Toast gated by the
 * activity's notificationsEnabled flag, or a non-cancelable dialog for a missing adapter or a
 * missing plugin service.
 */
package app.ant.scan;

import android.app.AlertDialog;
import android.widget.Toast;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

import app.dialog.StoreButtonListener;
import app.runner.DispatchTask;

public final class PowerAccessResultReceiver implements AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikePowerPcc> {
    public final ScanAntDevicesActivity activity;

    public PowerAccessResultReceiver(ScanAntDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultReceived(AntPlusBikePowerPcc pcc, RequestAccessResult result, DeviceState state) {
        AntPlusBikePowerPcc powerPcc = pcc;
        switch (result) {
            case SUCCESS:
                // Recorded on the activity so that code reading powerDeviceNumber can identify
                // this meter; it is set before the UI task is queued.
                activity.powerDeviceNumber = powerPcc.getAntDeviceNumber();
                activity.runOnUiThread(new DispatchTask(this, 17, state));
                return;
            // Results that only produce a Toast show nothing at all when notifications are
            // disabled, so the outcome is silent.
            case CHANNEL_NOT_AVAILABLE:
                if (activity.notificationsEnabled) {
                    Toast.makeText(activity.activity, "Channel Not Available", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Shown whether or not notifications are enabled, and setCancelable(false) leaves Ok
            // as the only way to close it.
            case ADAPTER_NOT_DETECTED:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
                builder.setTitle("Missing Adapter");
                builder.setMessage("ANT Adapter Not Available. Built-in ANT hardware or external adapter required.");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogButtonListener(7, this));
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
            // The plugin library's missing-dependency name is placed between the quoted lines. Go
            // to Store and Cancel are the only ways out because the dialog is non-cancelable.
            case DEPENDENCY_NOT_INSTALLED:
                AlertDialog.Builder dependencyBuilder = new AlertDialog.Builder(activity.activity);
                dependencyBuilder.setTitle("Missing Dependency");
                StringBuilder sb = new StringBuilder();
                sb.append("The required service\n\"");
                sb.append(AntPluginPcc.getMissingDependencyName());
                sb.append("\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
                dependencyBuilder.setMessage(sb.toString());
                dependencyBuilder.setCancelable(false);
                dependencyBuilder.setPositiveButton("Go to Store", new StoreButtonListener(9, this));
                dependencyBuilder.setNegativeButton("Cancel", new DismissClickListener(4));
                AlertDialog dialog = dependencyBuilder.create();
                dialog.show();
                return;
            // The user declined access, so no message is shown.
            case USER_CANCELLED:
                return;
            case UNRECOGNIZED:
                if (activity.notificationsEnabled) {
                    Toast.makeText(activity.activity, "Failed: UNRECOGNIZED. PluginLib Upgrade Required?", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // Catches any result value not named above and includes it in the Toast text.
            default:
                if (activity.notificationsEnabled) {
                    Toast.makeText(activity.activity, "Unrecognized result: " + result, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
