package app.ant.scan;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.daldetec.virtualpower.R;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

/**
 * Tap on a BLE scan row: offers to store the sensor as the one for its kind, or to clear it when it
 * is the stored one. A speed and cadence sensor is first given the speed or the cadence role.
 */
public final class DeviceItemClickListener implements View.OnClickListener {
    public final BleDeviceListAdapter adapter;
    public final int position;
    public final String name;
    public final String address;

    public DeviceItemClickListener(BleDeviceListAdapter adapter, int position, String name, String address) {
        this.adapter = adapter;
        this.position = position;
        this.name = name;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        DeviceEntry entry = adapter.devices.get(position);
        Context context = adapter.activity;
        String label = name + " " + address;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setNegativeButton(R.string.dialog_cancel, null);
        if (adapter.getConnectionStatus(entry).equals("CONNECTED")) {
            builder.setTitle(R.string.dialog_disconnect_title).setMessage(context.getString(R.string.dialog_disconnect_message, label))
                    .setPositiveButton(R.string.dialog_disconnect, new DeviceActionListener(adapter, position, 1));
        } else if (entry.type == DeviceType.BIKE_SPDCAD) {
            builder.setTitle(label).setItems(new CharSequence[]{DeviceType.BIKE_SPD.toString(), DeviceType.BIKE_CADENCE.toString()}, (dialog, which) -> {
                entry.type = which == 0 ? DeviceType.BIKE_SPD : DeviceType.BIKE_CADENCE;
                new DeviceActionListener(adapter, position, 0).onClick(dialog, which);
            });
        } else {
            builder.setTitle(R.string.dialog_connect_title).setMessage(context.getString(R.string.dialog_connect_message, label))
                    .setPositiveButton(R.string.dialog_connect, new DeviceActionListener(adapter, position, 0));
        }
        builder.create().show();
    }
}
