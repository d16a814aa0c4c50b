/*
 * Closes the dialog and finishes the scan activity. Index 0 first opens the ANT+ plugin's store
 * page through a market URI; any other index only dismisses and finishes.
 */
package app.ant.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daldetec.virtualpower.ScanAntDevicesActivity;

// Exit listener, with two separate behaviors
public final class ExitClickListener implements DialogInterface.OnClickListener{
  public final int buttonIndex;
  public final ScanAntDevicesActivity activity;

  public ExitClickListener(ScanAntDevicesActivity activity, final int i) {
    buttonIndex = i;
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (buttonIndex) {
      case 0:
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.dsi.ant.plugins.antplus"));
        // The view intent is started in a new task, so the store page opens apart from this
        // activity, which is finished right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
        break;
      default:
        dialog.dismiss();
        activity.finish();
        break;
    }
  }
}
