/*
 * One dialog click listener shared by several dialogs: mode picks the behaviour, and target is
 * cast to the type that mode expects. Pairing a mode with a target of the wrong type throws
 * ClassCastException at click time. Mode 0 closes the task's activities and ends the process.
 * Modes 1 and 3 open a market: URI for the package that AntPluginPcc reports as missing, and the
 * remaining modes dismiss a dialog and finish an activity.
 */
package app.ant.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daldetec.virtualpower.MainActivity;
import com.daldetec.virtualpower.ScanBleDevicesActivity;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * Declared as Object because its real type depends on mode.
     */
    public final Object target;

    public DialogButtonListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                activity.finishAffinity();
                // finishAffinity closes this activity and those below it in the task;
                // System.exit(0) then ends the process, so nothing after it runs.
                System.exit(0);
                break;
            }
            case 1: {
                ActivityOwner handler = (ActivityOwner) target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AntPluginPcc.getMissingDependencyPackageName()));
                // FLAG_ACTIVITY_NEW_TASK starts the activity that handles the market URI in its
                // own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                handler.activity.startActivity(intent);
                break;
            }
            case 2: {
                ActivityOwner handler = (ActivityOwner) target;
                dialog.dismiss();
                handler.activity.finish();
                break;
            }
            case 3: {
                ActivityOwner handler = (ActivityOwner) target;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AntPluginPcc.getMissingDependencyPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Same as mode 1, but the intent is launched through the owner's activityContext
                // field instead of through the activity itself.
                handler.activity.activityContext.startActivity(intent);
                break;
            }
            case 4: {
                HeartRateAccessResultReceiver handler2 = (HeartRateAccessResultReceiver) target;
                dialog.dismiss();
                handler2.activity.finish();
                break;
            }
            case 5: {
                SpeedDistanceAccessResultReceiver handler3 = (SpeedDistanceAccessResultReceiver) target;
                dialog.dismiss();
                handler3.activity.finish();
                break;
            }
            case 6: {
                CadenceAccessResultReceiver handler4 = (CadenceAccessResultReceiver) target;
                dialog.dismiss();
                handler4.activity.finish();
                break;
            }
            case 7: {
                PowerAccessResultReceiver handler5 = (PowerAccessResultReceiver) target;
                dialog.dismiss();
                handler5.activity.finish();
                break;
            }
            // Any mode outside 0 to 7 lands here and expects a ScanBleDevicesActivity, whose
            // progress dialog is dismissed before the activity finishes.
            default: {
                ScanBleDevicesActivity activity = (ScanBleDevicesActivity) target;
                activity.progressDialog.dismiss();
                activity.finish();
            }
        }
    }
}
