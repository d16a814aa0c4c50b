/*
 * Records in shared preferences that a dialog was accepted by setting prefKey to true, then
 * dismisses the dialog and has MainActivity request Bluetooth permissions.
 */
package app.ant.scan;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.daldetec.virtualpower.MainActivity;

public final class PrefDialogClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences prefs;
    public final String prefKey;
    public final MainActivity activity;

    public PrefDialogClickListener(MainActivity activity, SharedPreferences prefs, String prefKey) {
        this.activity = activity;
        this.prefs = prefs;
        this.prefKey = prefKey;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads already see true.
        prefs.edit().putBoolean(prefKey, true).apply();
        dialog.dismiss();
        MainActivity.requestBluetoothPermissions(activity, activity);
    }
}
