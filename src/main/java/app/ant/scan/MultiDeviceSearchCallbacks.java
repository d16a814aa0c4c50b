/*
 * Drives the multi-device search screen. When the search starts, it reports RSSI support and shows
 * a non-cancelable spinner, stored in activity.progressDialog. Each found device becomes a new
 * list entry, posted to the UI thread, and is connected at once if its number matches the one
 * saved for its type. When the search stops, the reason is reported, and USER_CANCELLED,
 * UNRECOGNIZED and any unlisted reason also finish the activity. onDeviceFound dismisses
 * activity.progressDialog, so it relies on onSearchStarted having created it first.
 */
package app.ant.scan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import app.dialog.StoreButtonListener;
import app.runner.DispatchTask;
import com.daldetec.virtualpower.R;
import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.MultiDeviceSearch;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult;

public final class MultiDeviceSearchCallbacks implements MultiDeviceSearch.SearchCallbacks {
  public final ScanAntDevicesActivity activity;

  public MultiDeviceSearchCallbacks(ScanAntDevicesActivity activity) {this.activity = activity;}

  @Override
  public void onDeviceFound(MultiDeviceSearchResult result) {
    ScanResultEntry scanResultEntry = new ScanResultEntry();
    // Integer.MIN_VALUE marks "no reading yet" until RssiUpdateTask finds this entry by resultID
    // and stores a real value.
    scanResultEntry.rssi = Integer.MIN_VALUE;
    // DEAD and UNRECOGNIZED are placeholders until a state or battery update for this device
    // number reaches the entry.
    scanResultEntry.state = DeviceState.DEAD;
    scanResultEntry.batteryStatus = BatteryStatus.UNRECOGNIZED;
    scanResultEntry.searchResult = result;
    
    // The spinner closes on the first found device; later calls dismiss it again.
    activity.progressDialog.dismiss();

    if (activity.notificationsEnabled)
      Toast.makeText(activity.activity, result.getAntDeviceType() + " found!", Toast.LENGTH_SHORT).show();
    // The entry is added through DispatchTask code 12 on the UI thread rather than being changed
    // from this callback.
    activity.runOnUiThread(new DispatchTask(this, 12, scanResultEntry));

    // Connect right away if the found device is the one saved for its type
    switch (result.getAntDeviceType()) {
      case BIKE_CADENCE:
        // The saved id defaults to 0 when none is stored. For example, if key_hr_id holds 12345
        // and a HEARTRATE result has device number 12345, activity.onDeviceFound(result) is called
        // directly here, not through runOnUiThread.
        if (activity.preferences.getInt(activity.getString(R.string.key_cadence_id), 0) == result.getAntDeviceNumber()) {
          activity.onDeviceFound(result);
        }
        break;
      case BIKE_SPD:
        if (activity.preferences.getInt(activity.getString(R.string.key_speed_id), 0) == result.getAntDeviceNumber()) {
          activity.onDeviceFound(result);
        }
        break;
      case BIKE_SPDCAD:
        if (activity.preferences.getInt(activity.getString(R.string.key_speedcadence_id), 0) == result.getAntDeviceNumber()) {
          activity.onDeviceFound(result);
        }
        break;
      case HEARTRATE:
        if (activity.preferences.getInt(activity.getString(R.string.key_hr_id), 0) == result.getAntDeviceNumber()) {
          activity.onDeviceFound(result);
        }
        break;
      case BIKE_POWER:
        if (activity.preferences.getInt(activity.getString(R.string.key_power_id), 0) == result.getAntDeviceNumber()) {
          activity.onDeviceFound(result);
        }
        // Other types, such as UNKNOWN, match no case and are never connected automatically.
        break;
    }
  }


  @Override
  public void onSearchStarted(MultiDeviceSearch.RssiSupport supportRssi) {
    // The RSSI notices only inform the user; the search goes on either way.
    if (supportRssi == MultiDeviceSearch.RssiSupport.UNAVAILABLE) {
      if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Rssi information not available.", Toast.LENGTH_SHORT).show();}
    } else if (supportRssi == MultiDeviceSearch.RssiSupport.UNKNOWN_OLDSERVICE) {
      if (activity.notificationsEnabled) {Toast.makeText(this.activity.activity, "Rssi might be supported. Please upgrade the plugin service.", Toast.LENGTH_SHORT).show();}
    }

    if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Search started.", Toast.LENGTH_SHORT).show();}

    //Add a progress dialog to indicate that the search is in progress and give the user a cancel button that closes the screen
    activity.progressDialog = new ProgressDialog(activity.activity);
    activity.progressDialog.setMessage("Searching for ANT+ devices...");
    activity.progressDialog.setTitle("Device scan");
    activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    // Not cancelable, so only the Cancel button (SearchDialogClickListener 0) closes it, which
    // also finishes the activity.
    activity.progressDialog.setCancelable(false);
    activity.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new SearchDialogClickListener(this, 0));

    activity.progressDialog.show();
  }

  @Override
  public void onSearchStopped(RequestAccessResult reason) {
    switch(reason) {
      case SUCCESS:
        break;
      case CHANNEL_NOT_AVAILABLE:
        // The toast is skipped once a missing-adapter dialog has set activity.dialogBuilder; this
        // class never resets that field.
        if (activity.dialogBuilder == null) {Toast.makeText(activity.activity, "Channel Not Available", Toast.LENGTH_SHORT).show();}
        break;
      case ADAPTER_NOT_DETECTED:
        // Kept on the activity, so it also suppresses later channel-unavailable toasts; its Ok
        // button finishes the activity.
        activity.dialogBuilder = new AlertDialog.Builder(activity.activity);
        activity.dialogBuilder.setTitle("Missing Adapter");
        activity.dialogBuilder.setMessage("ANT Adapter Not Available. Built-in ANT hardware or external adapter required.");
        activity.dialogBuilder.setCancelable(false);
        activity.dialogBuilder.setPositiveButton("Ok", new SearchDialogClickListener(this, 1));
        activity.dialogBuilder.show();
        break;
      case BAD_PARAMS:
        // These two toasts ignore notificationsEnabled, and the activity stays open.
        Toast.makeText(activity.activity, "Bad request parameters.", Toast.LENGTH_SHORT).show();
        break;
      case OTHER_FAILURE:
        Toast.makeText(activity.activity, "RequestAccess failed. See logcat for details.", Toast.LENGTH_SHORT).show();
        break;
      case DEPENDENCY_NOT_INSTALLED:
        AlertDialog.Builder adlgBldr = new AlertDialog.Builder(activity.activity);
        adlgBldr.setTitle("Missing Dependency");
        adlgBldr.setMessage("The required service\n\"" + AntPluginPcc.getMissingDependencyName() + "\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
        // Unlike the heart rate and speed variants, this dialog can be cancelled with back.
        adlgBldr.setCancelable(true);
        adlgBldr.setPositiveButton("Go to Store", new StoreButtonListener(6, this));
        adlgBldr.setNegativeButton("Cancel", new DismissClickListener(1));
        final AlertDialog waitDialog = adlgBldr.create();
        waitDialog.show();
        break;
      case USER_CANCELLED: {
        // A user cancel ends the screen with no message apart from the trailing toast.
        activity.finish();
        break;
      }
      case UNRECOGNIZED:
        Toast.makeText(activity.activity, "Failed: UNRECOGNIZED. PluginLib Upgrade Required?", Toast.LENGTH_SHORT).show();
        activity.finish();
        break;
      default:
        Toast.makeText(activity.activity, "Unrecognized result: " + reason, Toast.LENGTH_SHORT).show();
        activity.finish();
        break;
    }

    // Runs for every reason, including those that called finish(), since finish() does not stop
    // this method.
    if (activity.notificationsEnabled) {Toast.makeText(activity.activity, "Search stopped.", Toast.LENGTH_SHORT).show();}
  }
}
