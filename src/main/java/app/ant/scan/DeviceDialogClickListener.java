/*
 * Carries out the connect or disconnect choice made in the dialog that DeviceRowClickListener
 * opens for a scan row. Mode 0 hands the row's search result to the activity's onDeviceFound. Any
 * other mode disconnects: it releases the plugin handles for the row's ANT device type and clears
 * that type's saved device number from the activity's preferences. The row is looked up by
 * position in the adapter's items list when the button is pressed, not when the dialog was built.
 */
package app.ant.scan;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

public final class DeviceDialogClickListener implements DialogInterface.OnClickListener {
    public final DeviceRowClickListener owner;
    public final int position;
    /**
     * 0 means connect and any other value takes the disconnect path; DeviceRowClickListener passes
     * 0 or 1.
     */
    public final int mode;

    public DeviceDialogClickListener(DeviceRowClickListener owner, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; the mode fixed at construction decides the action.
        switch (mode) {

            case 0: {
                DeviceListAdapter holder = owner.holder;
                ScanResultEntry entry = holder.items.get(position);
                MultiDeviceSearch.MultiDeviceSearchResult deviceSearchResult = entry.searchResult;
                holder.activity.onDeviceFound(deviceSearchResult);
                return;
            }


            default: {
                DeviceListAdapter holder = owner.holder;
                ScanResultEntry entry = holder.items.get(position);
                MultiDeviceSearch.MultiDeviceSearchResult deviceSearchResult = entry.searchResult;
                ScanAntDevicesActivity outerHolder = holder.activity;

                SharedPreferences preferences = outerHolder.preferences;
                // The editor is opened up front but applied only when a saved number matches this
                // device; otherwise it is never applied.
                SharedPreferences.Editor editor = preferences.edit();
                int deviceNumber = deviceSearchResult.getAntDeviceNumber();

                switch (deviceSearchResult.getAntDeviceType()) {
                    case HEARTRATE:
                        // Heart rate closes its release handle directly, skipping it when null,
                        // while the bike types go through the activity's release methods.
                        PccReleaseHandle heartRateHandle = outerHolder.heartRateReleaseHandle;
                        if (heartRateHandle != null) {
                            heartRateHandle.close();
                        }
                        String heartRateKey = outerHolder.getString(2131886305);
                        int savedHeartRate = outerHolder.preferences.getInt(heartRateKey, 0);
                        // The stored number is reset only if it belongs to this device. For
                        // example, a saved 4321 with deviceNumber 4321 writes 0, while a saved
                        // 1234 is left as it is. A missing key reads as 0.
                        if (savedHeartRate == deviceNumber) {
                            editor.putInt(outerHolder.getString(2131886305), 0);
                            editor.apply();
                            return;
                        }
                        return;

                    case BIKE_SPD:
                        outerHolder.releaseSpeedDistanceHandle();
                        String speedKey = outerHolder.getString(2131886307);
                        int savedSpeed = outerHolder.preferences.getInt(speedKey, 0);
                        if (savedSpeed == deviceNumber) {
                            editor.putInt(outerHolder.getString(2131886307), 0);
                            editor.apply();
                            return;
                        }
                        return;

                    // A combined speed-and-cadence device frees both the speed-distance handle and
                    // the cadence handle before its own saved number is checked.
                    case BIKE_SPDCAD:
                        outerHolder.releaseSpeedDistanceHandle();
                        outerHolder.releaseCadenceHandle();
                        String speedCadenceKey = outerHolder.getString(2131886308);
                        int savedSpeedCadence = outerHolder.preferences.getInt(speedCadenceKey, 0);
                        if (savedSpeedCadence == deviceNumber) {
                            editor.putInt(outerHolder.getString(2131886308), 0);
                            editor.apply();
                            return;
                        }
                        return;

                    case BIKE_CADENCE:
                        outerHolder.releaseCadenceHandle();
                        String cadenceKey = outerHolder.getString(2131886304);
                        int savedCadence = outerHolder.preferences.getInt(cadenceKey, 0);
                        if (savedCadence == deviceNumber) {
                            editor.putInt(outerHolder.getString(2131886304), 0);
                            editor.apply();
                            return;
                        }
                        return;

                    // Follows the heart rate pattern, using the power release handle and the power
                    // preference key.
                    case BIKE_POWER:
                        PccReleaseHandle powerHandle = outerHolder.powerReleaseHandle;
                        if (powerHandle != null) {
                            powerHandle.close();
                        }
                        String powerKey = outerHolder.getString(2131886306);
                        int savedPower = outerHolder.preferences.getInt(powerKey, 0);
                        if (savedPower == deviceNumber) {
                            editor.putInt(outerHolder.getString(2131886306), 0);
                            editor.apply();
                            return;
                        }
                        return;

                    // Any other device type is neither released nor cleared from preferences.
                    default:
                        return;
                }
            }
        }
    }
}
