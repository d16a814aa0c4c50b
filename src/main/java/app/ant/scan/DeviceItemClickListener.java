package app.ant.scan;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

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
        DeviceEntry entry = (DeviceEntry) adapter.devices.get(position);
        Context context = adapter.activity;
        String label = name + " " + address;
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setNegativeButton(2131886134, null);
        if (adapter.getConnectionStatus(entry).equals("CONNECTED")) {
            builder.setTitle(2131886148).setMessage(context.getString(2131886147, label))
                    .setPositiveButton(2131886153, new DeviceActionListener(adapter, position, 1));
        } else if (entry.state == DeviceType.BIKE_SPDCAD) {
            builder.setTitle(label).setItems(new CharSequence[]{DeviceType.BIKE_SPD.toString(), DeviceType.BIKE_CADENCE.toString()}, (dialog, which) -> {
                entry.state = which == 0 ? DeviceType.BIKE_SPD : DeviceType.BIKE_CADENCE;
                new DeviceActionListener(adapter, position, 0).onClick(dialog, which);
            });
        } else {
            builder.setTitle(2131886109).setMessage(context.getString(2131886108, label))
                    .setPositiveButton(2131886142, new DeviceActionListener(adapter, position, 0));
        }
        builder.create().show();
    }
}
