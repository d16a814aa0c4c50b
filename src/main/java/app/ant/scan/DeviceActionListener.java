/*
 * Handles a button press in a dialog for one device. Action 0 stores the device's name and address
 * under the preference keys for its type, and any other action blanks those same keys. Both
 * branches reset one or more integer preferences for that type to 0. They then find the matching
 * row in the activity's device list adapter by address and report it as changed, so
 * onBindViewHolder runs again and getConnectionStatus reads the new stored address. The entry is
 * looked up by the position captured at construction, so the list must keep its order between
 * showing the dialog and the click.
 */
package app.ant.scan;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import com.daldetec.virtualpower.ScanBleDevicesActivity;

public final class DeviceActionListener implements DialogInterface.OnClickListener {
    private static final String TAG = "ScanBleDevicesActivity";

    public final BleDeviceListAdapter adapter;
    public final int position;
    /**
     * Zero selects the connect branch; every other value disconnects.
     */
    public final int action;

    public DeviceActionListener(BleDeviceListAdapter adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            DeviceEntry entry = adapter.devices.get(position);
            ScanBleDevicesActivity activity = adapter.activity;
            String name = entry.result.getDevice().getName();
            String address = entry.getAddress();
            SharedPreferences.Editor editor = activity.preferences.edit();
            Log.d(TAG, "connect device: " + name + " " + address);
            // Preference keys are resolved from string resource ids on each call, so a given type
            // always writes the same keys. An ordinal with no case writes nothing, but its row is
            // still refreshed.
            switch (entry.type.ordinal()) {
                case 0:
                    editor.putString(activity.getString(2131886299), name);
                    editor.putString(activity.getString(2131886298), address);
                    editor.putInt(activity.getString(2131886306), 0);
                    editor.apply();
                    break;
                case 7:
                    editor.putString(activity.getString(2131886297), name);
                    editor.putString(activity.getString(2131886296), address);
                    editor.putInt(activity.getString(2131886305), 0);
                    editor.apply();
                    break;
                // Ordinals 9 and 10 also reset one integer key they share, so connecting either
                // device clears that common value.
                case 9:
                    editor.putString(activity.getString(2131886295), name);
                    editor.putString(activity.getString(2131886294), address);
                    editor.putInt(activity.getString(2131886304), 0);
                    editor.putInt(activity.getString(2131886308), 0);
                    editor.apply();
                    break;
                case 10:
                    editor.putString(activity.getString(2131886301), name);
                    editor.putString(activity.getString(2131886300), address);
                    editor.putInt(activity.getString(2131886307), 0);
                    editor.putInt(activity.getString(2131886308), 0);
                    editor.apply();
                    break;
                default:
                    break;
            }
            editor.apply();
            // The refresh goes through the activity's adapter and finds the entry again by address
            // instead of reusing the stored position.
            BleDeviceListAdapter listAdapter = activity.adapter;
            int index = listAdapter.findPosition(entry);
            // A null payload makes RecyclerView rebind the whole row rather than apply a partial
            // update.
            listAdapter.mObservable.notifyItemRangeChanged(index, 1, null);
        } else {
            // Disconnect device
            DeviceEntry entry = adapter.devices.get(position);
            ScanBleDevicesActivity activity = adapter.activity;
            String name = entry.result.getDevice().getName();
            String address = entry.getAddress();
            SharedPreferences.Editor editor = activity.preferences.edit();
            Log.d(TAG, "disconnect device: " + name + " " + address);
            // Disconnecting writes empty strings instead of removing the keys, so
            // getConnectionStatus afterwards reads an empty saved address for this type.
            switch (entry.type.ordinal()) {
                case 0:
                    editor.putString(activity.getString(2131886299), "");
                    editor.putString(activity.getString(2131886298), "");
                    editor.putInt(activity.getString(2131886306), 0);
                    editor.apply();
                    break;
                case 7:
                    editor.putString(activity.getString(2131886297), "");
                    editor.putString(activity.getString(2131886296), "");
                    editor.putInt(activity.getString(2131886305), 0);
                    editor.apply();
                    break;
                case 9:
                    editor.putString(activity.getString(2131886295), "");
                    editor.putString(activity.getString(2131886294), "");
                    editor.putInt(activity.getString(2131886304), 0);
                    editor.apply();
                    break;
                case 10:
                    editor.putString(activity.getString(2131886301), "");
                    editor.putString(activity.getString(2131886300), "");
                    editor.putInt(activity.getString(2131886307), 0);
                    editor.apply();
                    break;
                default:
                    break;
            }
            editor.apply();
            BleDeviceListAdapter listAdapter = activity.adapter;
            int index = listAdapter.findPosition(entry);
            listAdapter.mObservable.notifyItemRangeChanged(index, 1, null);
        }
    }
}
