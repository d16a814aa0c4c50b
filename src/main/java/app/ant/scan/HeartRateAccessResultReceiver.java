/*
 * Handles the answer to a heart rate plugin access request. On SUCCESS it records the sensor's
 * device number and posts DispatchTask code 11 with the initial device state to the UI thread.
 * Failures either build a dialog, which is always shown, or show a toast, which appears only when
 * activity.notificationsEnabled is true. A USER_CANCELLED result is handled silently.
 */
package app.ant.scan;

import android.app.AlertDialog;
import android.widget.Toast;

import app.dialog.StoreButtonListener;
import app.runner.DispatchTask;
import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

public final class HeartRateAccessResultReceiver implements AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc>
{
  public final ScanAntDevicesActivity activity;
  public HeartRateAccessResultReceiver(ScanAntDevicesActivity activity) { this.activity = activity;}

  @Override
  public void onResultReceived(AntPlusHeartRatePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState)
  {
    // Only SUCCESS records the device number; every failure leaves heartRateDeviceNumber unchanged, so
    // state updates keep matching the previous device.
    switch (resultCode)
    {
      case SUCCESS:
        // Stored before the task is queued, so HeartRateStateUpdateTask matches adapter entries
        // against this device number.
        activity.heartRateDeviceNumber = result.getAntDeviceNumber();
        Runnable task = new DispatchTask(this, 11, initialDeviceState);
        activity.runOnUiThread(task);
        break;

      case USER_CANCELLED:
        break;

      case DEPENDENCY_NOT_INSTALLED:
        AlertDialog.Builder adlgBldr = new AlertDialog.Builder(activity.activity);
        adlgBldr.setTitle("Missing Dependency");
        adlgBldr.setMessage("The required service\n\"" + AntPluginPcc.getMissingDependencyName() + "\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
        // Back or an outside touch cannot close it; the user must press Go to Store
        // (StoreButtonListener 5) or Cancel (DismissClickListener 0).
        adlgBldr.setCancelable(false);
        adlgBldr.setPositiveButton("Go to Store", new StoreButtonListener(5, this));
        adlgBldr.setNegativeButton("Cancel", new DismissClickListener(0));
        final AlertDialog waitDialog = adlgBldr.create();
        waitDialog.show();

        break;

      case ADAPTER_NOT_DETECTED:
        AlertDialog.Builder adlgBldr2 = new AlertDialog.Builder(activity.activity);
        adlgBldr2.setTitle("Missing Adapter");
        adlgBldr2.setMessage("ANT Adapter Not Available. Built-in ANT hardware or external adapter required.");
        adlgBldr2.setCancelable(false);
        // Only one button is set here, so the dialog closes only through it.
        adlgBldr2.setPositiveButton("Ok", new DialogButtonListener(4, this));
        adlgBldr2.create().show();
        break;

      case CHANNEL_NOT_AVAILABLE:
        // Channel, parameter and unrecognized-result failures show only a short toast and change
        // no state.
        if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Channel Not Available", Toast.LENGTH_SHORT).show();}
        break;

      case OTHER_FAILURE:
        if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "RequestAccess failed. See logcat for details.", Toast.LENGTH_SHORT).show();}
        break;

      case BAD_PARAMS:
        if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Bad request parameters.", Toast.LENGTH_SHORT).show();}
        break;

      case UNRECOGNIZED:
        if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Failed: UNRECOGNIZED. PluginLib Upgrade Required?", Toast.LENGTH_SHORT).show();}
        break;

      // Catches values not listed above. For example, SEARCH_TIMEOUT or DEVICE_ALREADY_IN_USE
      // would show "Unrecognized result: SEARCH_TIMEOUT" when notifications are on.
      default:
        if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Unrecognized result: " + resultCode, Toast.LENGTH_SHORT).show();}
        break;
    }
  }
}
