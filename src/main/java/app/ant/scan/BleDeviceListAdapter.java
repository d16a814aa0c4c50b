/*
 * Feeds a RecyclerView of scanned devices from a shared list of DeviceEntry objects, showing each
 * row's name, address, a text signal meter, a type icon and a connection status.
 * onCreateViewHolder inflates a row and caches its views in a BleDeviceViewHolder.
 * onBindViewHolder then fills those views from the entry at the given position and attaches a
 * click listener that carries that position, name and address. Connection status is not stored on
 * the entry: it is recomputed on every bind by comparing the entry's address with the address
 * saved in shared preferences for its device type, so a preference change shows only after the row
 * is rebound.
 */
package app.ant.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldetec.virtualpower.R;
import com.daldetec.virtualpower.ScanBleDevicesActivity;

import app.runner.IntDispatchTask;

import java.util.ArrayList;
import java.util.Objects;

public final class BleDeviceListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "BleDeviceListAdapter";

    public static final int DEFAULT_VIEW_TYPE = 0;
    public final ScanBleDevicesActivity activity;
    /**
     * The constructor stores the caller's list by reference, so the owner must notify this adapter
     * after changing it; getItemCount, binding and findPosition all index straight into it.
     */
    public final ArrayList<DeviceEntry> devices;

    public BleDeviceListAdapter(ScanBleDevicesActivity activity, ArrayList<DeviceEntry> devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public final int getItemCount() {
        return devices.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BleDeviceViewHolder viewHolder = (BleDeviceViewHolder) holder;
        // A device with no advertised name shows as an empty string rather than null.
        String deviceName = devices.get(position).result.getDevice().getName() != null ? devices.get(position).result.getDevice().getName() : "";
        String deviceNameText = String.valueOf(deviceName);
        String deviceAddress = devices.get(position).getAddress();

        viewHolder.addressText.setText(deviceAddress);

        int rssi = devices.get(position).result.getRssi();
        // Clamping before scaling makes out-of-range readings saturate: -95 dBm is treated as -90,
        // and -20 dBm as -30.
        rssi = Math.max(-90, Math.min(-30, rssi));
        // -90..-30 dBm gives 0..15 filled bars out of 16
        int barCount = Math.min((rssi - (-90)) / 4, 15);
        // Worked example: -62 dBm gives (-62 + 90) / 4 = 7 filled bars and then 9 empty ones,
        // while -30 dBm gives 60 / 4 = 15 filled and 1 empty, so the meter is always 16 characters
        // wide.
        String barCodeStr = "▓";
        StringBuilder signalBuiler = new StringBuilder("Signal level: ");
        if (barCount < 0) {
            throw new IllegalArgumentException("count is negative: " + barCount);
        }
        // Zero and one bar need no builder: zero gives an empty string, and one keeps the single
        // glyph as it is.
        if (barCount == 0) {
            barCodeStr = "";
        } else if (barCount != 1) {
            if (1 <= Integer.MAX_VALUE / barCount) {
                StringBuilder stringBuilder = new StringBuilder(barCount);
                for (int i = 0; i < barCount; ++i) {
                    stringBuilder.append(barCodeStr);
                }

                barCodeStr = stringBuilder.toString();
            } else {
                throw new OutOfMemoryError("Repeating 1 bytes String " + barCount + " times will produce a String exceeding maximum size.");
            }
        }

        signalBuiler.append(barCodeStr);
        // The empty part is the complement to 16, so the filled and empty counts always add up to
        // 16.
        barCount = 16 - barCount;
        if (barCount < 0) {
            throw new IllegalArgumentException("count is negative: " + barCount);
        }
        barCodeStr = "░";
        if (barCount == 0) {
            barCodeStr = "";
        } else if (barCount != 1) {
            if (1 <= Integer.MAX_VALUE / barCount) {
                StringBuilder stringBuilder = new StringBuilder(barCount);

                for (int i = 0; i < barCount; ++i) {
                    stringBuilder.append(barCodeStr);
                }

                barCodeStr = stringBuilder.toString();
            } else {
                throw new OutOfMemoryError("Repeating 1 bytes String " + barCount + " times will produce a String exceeding maximum size.");
            }
        }

        String plotString = signalBuiler.append(barCodeStr).toString();
        viewHolder.levelText.setText(plotString);
        // The icon is chosen by the ordinal of the entry's type, not by the constant itself; an
        // ordinal not listed here leaves the image view with whatever it showed before.
        switch (devices.get(position).type.ordinal()) {
            case 0:
                viewHolder.typeIcon.setImageResource(R.drawable.ic_power);
                break;
            case 7:
                viewHolder.typeIcon.setImageResource(R.drawable.ic_heart_rate);
                break;
            case 8:
                viewHolder.typeIcon.setImageResource(R.drawable.ic_speed_cadence);
                break;
            case 9:
                viewHolder.typeIcon.setImageResource(R.drawable.ic_cadence);
                break;
            case 10:
                viewHolder.typeIcon.setImageResource(R.drawable.ic_speed);
                break;
            case 12:
                viewHolder.typeIcon.setImageResource(R.drawable.ic_unknown);
                break;
            default:
                break;
        }

        String statusTextStr = getConnectionStatus(devices.get(position));
        viewHolder.statusText.setText(statusTextStr);
        viewHolder.nameText.setText(deviceNameText);
        // The listener captures the position, name and address at bind time, so it describes the
        // row as it was last bound.
        viewHolder.itemLayout.setOnClickListener(new DeviceItemClickListener(
                this,
                position,
                deviceNameText,
                deviceAddress
        ));
        // A task built from this position and the value 5 is queued on the main thread's looper,
        // so it runs after this bind returns rather than during it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new IntDispatchTask(position, 5, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(activity).inflate(R.layout.ble_device_item, parent, false);
        BleDeviceViewHolder holder = new BleDeviceViewHolder(view);
        // The view fields are looked up once for each inflated row and then reused for every later
        // bind of this holder.
        holder.nameText = view.findViewById(R.id.ble_device_name);
        holder.addressText = view.findViewById(R.id.ble_device_item_address);
        holder.statusText = view.findViewById(R.id.ble_device_item_status);
        holder.levelText = view.findViewById(R.id.ble_device_item_level);
        holder.itemLayout = view.findViewById(R.id.ble_device_item);
        holder.typeIcon = view.findViewById(R.id.ble_device_icon);
        return holder;
    }

    /**
     * Matches by address only, using Objects.equals so a null address compares without throwing;
     * the first match wins and -1 means absent. DeviceActionListener uses the result to refresh a
     * single row after a preference change.
     */
    public final int findPosition(DeviceEntry targetDevice) {
        for (int i = 0; i < devices.size(); i++) {
            if (Objects.equals(devices.get(i).getAddress(), targetDevice.getAddress())) {
                Log.d(TAG, "FOUND " + targetDevice.getAddress() + " " + i);
                return i;
            }
        }

        Log.d(TAG, "NOT FOUND " + targetDevice.getAddress());
        return -1;
    }

    public final String getConnectionStatus(DeviceEntry device) {
        String connected = "CONNECTED";
        String notConnected = "NOT CONNECTED";

        // The preferences file name comes from a string resource, so every call reads the same
        // file.
        SharedPreferences sharedPrefs = activity.getSharedPreferences(activity.getString(R.string.shared_preference_file_key), Context.MODE_PRIVATE);
        String savedValue;
        // Each handled type ordinal has its own saved-address key. A missing key reads as an empty
        // string, and the comparison is an exact, case-sensitive String.equals. Ordinal 12 and any
        // other ordinal not listed always report NOT CONNECTED.
        switch (device.type.ordinal()) {
            case 0:
                savedValue = sharedPrefs.getString(activity.getString(R.string.power_device_address), "");
                return savedValue.equals(device.getAddress()) ? connected : notConnected;
            case 7:
                savedValue = sharedPrefs.getString(activity.getString(R.string.hr_device_address), "");
                return savedValue.equals(device.getAddress()) ? connected : notConnected;
            case 8:
                savedValue = sharedPrefs.getString(activity.getString(R.string.speed_cadence_device_address), "");
                return savedValue.equals(device.getAddress()) ? connected : notConnected;
            case 9:
                savedValue = sharedPrefs.getString(activity.getString(R.string.cad_device_address), "");
                return savedValue.equals(device.getAddress()) ? connected : notConnected;
            case 10:
                savedValue = sharedPrefs.getString(activity.getString(R.string.spd_device_address), "");
                return savedValue.equals(device.getAddress()) ? connected : notConnected;

            default:
                return notConnected;
        }
    }
}
