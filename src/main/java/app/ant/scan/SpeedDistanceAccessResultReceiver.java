/*
 * Handles the answer to a bike speed/distance plugin access request. On SUCCESS it records the
 * device number, posts DispatchTask code 13 with the initial state to the UI thread, and
 * subscribes to battery status events. Failures show a dialog, which is always shown, or a toast,
 * which appears only when notifications are enabled. DEVICE_ALREADY_IN_USE, SEARCH_TIMEOUT and
 * ALREADY_SUBSCRIBED are ignored silently.
 */
package app.ant.scan;

import android.app.AlertDialog;
import android.widget.Toast;

import app.dialog.StoreButtonListener;
import app.runner.DispatchTask;
import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

public final class SpeedDistanceAccessResultReceiver implements AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc>
{
  public final ScanAntDevicesActivity activity;
  public SpeedDistanceAccessResultReceiver(ScanAntDevicesActivity activity) { this.activity = activity;}

  @Override
  public void onResultReceived(AntPlusBikeSpeedDistancePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState)
  {
    switch (resultCode)
    {
      case SUCCESS:
        // Stored first so that SpeedDistanceStateUpdateTask can match adapter entries against it.
        activity.speedDeviceNumber = result.getAntDeviceNumber();
        Runnable task = new DispatchTask(this, 13, initialDeviceState);
        activity.runOnUiThread(task);

        // Battery events arrive through SpeedDistanceBatteryStatusReceiver, which posts each one
        // to the UI thread as DispatchTask code 14.
        result.subscribeBatteryStatusEvent(new SpeedDistanceBatteryStatusReceiver(this));
        break;

      case USER_CANCELLED:
        // Unlike the heart rate receiver, a cancel here shows a toast when notifications are on.
        if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Cancelled.", Toast.LENGTH_SHORT).show();}
        break;

      case DEPENDENCY_NOT_INSTALLED:
        AlertDialog.Builder adlgBldr = new AlertDialog.Builder(activity.activity);
        adlgBldr.setTitle("Missing Dependency");
        adlgBldr.setMessage("The required service\n\"" + AntPluginPcc.getMissingDependencyName() + "\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
        // Not cancelable; only Go to Store (StoreButtonListener 7) or Cancel (DismissClickListener
        // 2) closes it.
        adlgBldr.setCancelable(false);
        adlgBldr.setPositiveButton("Go to Store", new StoreButtonListener(7, this));
        adlgBldr.setNegativeButton("Cancel", new DismissClickListener(2));
        final AlertDialog waitDialog = adlgBldr.create();
        waitDialog.show();

        break;

      // These three are named so that they skip the "Unrecognized result" toast in the default
      // branch.
      case DEVICE_ALREADY_IN_USE:
      case SEARCH_TIMEOUT:
      case ALREADY_SUBSCRIBED:
        break;

      case ADAPTER_NOT_DETECTED:
        AlertDialog.Builder adlgBldr2 = new AlertDialog.Builder(activity.activity);
        adlgBldr2.setTitle("Missing Adapter");
        adlgBldr2.setMessage("ANT Adapter Not Available. Built-in ANT hardware or external adapter required.");
        adlgBldr2.setCancelable(false);
        // The single Ok button is the only way to close this dialog.
        adlgBldr2.setPositiveButton("Ok", new DialogButtonListener(5, this));
        adlgBldr2.create().show();
        break;

      case CHANNEL_NOT_AVAILABLE:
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

      // Reached only by values outside the cases above, and it shows the enum name in the toast.
      default:
        if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Unrecognized result: " + resultCode, Toast.LENGTH_SHORT).show();}
        break;
    }
  }
}
