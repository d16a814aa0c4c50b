/*
 * One click listener class serves several dialogs, chosen by mode, and target is cast to the type
 * that mode expects, so a mismatched pair throws ClassCastException on click. Modes 1 and 2 act
 * and return. Every other mode, including unlisted ones, falls through to open the Play Store page
 * for the package that the ANT+ library reports missing.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daldetec.virtualpower.MainActivity;
import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

import app.ant.scan.CadenceAccessResultReceiver;
import app.ant.scan.HeartRateAccessResultReceiver;
import app.ant.scan.MultiDeviceSearchCallbacks;
import app.ant.scan.PowerAccessResultReceiver;
import app.ant.scan.SpeedDistanceAccessResultReceiver;

/**
 * Dialog buttons: mode 1 marks the What's New dialog as read, mode 2 closes the monitor, modes 5 to
 * 9 open the store page of the missing ANT+ plugin. mode picks the runtime type of target.
 */
public final class StoreButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public StoreButtonListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Activity activity;
        switch (mode) {
            case 1:
                ((MainActivity) target).getSharedPreferences("AppPreferences", Activity.MODE_PRIVATE).edit().putBoolean("v1_9_54", true).apply();
                dialog.dismiss();
                return;
            case 2:
                // The dialog is dismissed before its activity finishes.
                dialog.dismiss();
                ((MonitorActivity) target).finish();
                return;
            case 5:
                activity = ((HeartRateAccessResultReceiver) target).activity;
                break;
            case 6:
                activity = ((MultiDeviceSearchCallbacks) target).activity;
                break;
            case 7:
                activity = ((SpeedDistanceAccessResultReceiver) target).activity;
                break;
            case 8:
                activity = ((CadenceAccessResultReceiver) target).activity;
                break;
            // Mode 9 and any unlisted value land here and need a PowerAccessResultReceiver as
            // target.
            default:
                activity = ((PowerAccessResultReceiver) target).activity;
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AntPluginPcc.getMissingDependencyPackageName()));
        // NEW_TASK starts the store in its own task rather than in this activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
