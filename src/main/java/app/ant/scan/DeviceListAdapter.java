/*
 * Binds each ScanResultEntry of the ANT+ search to a row showing name, device type, state,
 * battery, signal, an icon per type and a click listener. Rows read items and activity directly,
 * so both must be set before the RecyclerView asks for counts or views. PowerStateUpdateTask and
 * CadenceStateUpdateTask change entries in place and then call refresh to redraw the rows.
 */
package app.ant.scan;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldetec.virtualpower.R;
import com.daldetec.virtualpower.ScanAntDevicesActivity;

import app.runner.IntDispatchTask;

import java.util.ArrayList;

/**
 * Lists the ANT+ sensors found by the search. The list is the activity's devices list, not a copy.
 */
public final class DeviceListAdapter extends RecyclerView.Adapter {
    /**
     * No constructor sets these, so whoever creates the adapter assigns them, and getItemCount
     * throws NullPointerException while items is null.
     */
    public ScanAntDevicesActivity activity;
    public ArrayList<ScanResultEntry> items;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        ScanResultEntry entry = items.get(position);
        String name = entry.searchResult.getDeviceDisplayName();
        String type = entry.searchResult.getAntDeviceType().toString();
        viewHolder.nameText.setText(name);
        viewHolder.typeText.setText(type);
        // String.valueOf prints "null" for an entry whose state has not arrived yet.
        viewHolder.statusText.setText(String.valueOf(entry.state));
        viewHolder.detailText.setText("Battery: " + entry.batteryStatus);
        // Integer.MIN_VALUE means no RSSI has been reported yet.
        viewHolder.signalText.setText(entry.rssi == Integer.MIN_VALUE ? "Signal: unknown" : "Signal: " + entry.rssi + " dBm");
        // Every type not listed falls to the unknown icon, so a recycled row never keeps the icon
        // of the row it showed before.
        switch (entry.searchResult.getAntDeviceType()) {
            case BIKE_POWER:
                viewHolder.iconImage.setImageResource(R.drawable.ic_power);
                break;
            case HEARTRATE:
                viewHolder.iconImage.setImageResource(R.drawable.ic_heart_rate);
                break;
            case BIKE_SPDCAD:
                viewHolder.iconImage.setImageResource(R.drawable.ic_speed_cadence);
                break;
            case BIKE_CADENCE:
                viewHolder.iconImage.setImageResource(R.drawable.ic_cadence);
                break;
            case BIKE_SPD:
                viewHolder.iconImage.setImageResource(R.drawable.ic_speed);
                break;
            default:
                viewHolder.iconImage.setImageResource(R.drawable.ic_unknown);
                break;
        }
        // The listener captures the position and texts from this bind, so a change to items
        // without a rebind leaves it holding the old values.
        viewHolder.rootLayout.setOnClickListener(new DeviceRowClickListener(this, position, name, type));
        // Posted to the main looper, so the code-4 IntDispatchTask runs after this bind returns,
        // not inside it.
        new Handler(Looper.getMainLooper()).post(new IntDispatchTask(position, 4, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.ant_device_item, parent, false);
        DeviceViewHolder holder = new DeviceViewHolder(view);
        holder.rootLayout = view.findViewById(R.id.ant_device_item);
        holder.iconImage = view.findViewById(R.id.ant_device_icon);
        holder.nameText = view.findViewById(R.id.ant_device_name);
        holder.typeText = view.findViewById(R.id.ant_device_type);
        holder.statusText = view.findViewById(R.id.ant_device_status);
        holder.detailText = view.findViewById(R.id.ant_device_detail);
        holder.signalText = view.findViewById(R.id.ant_device_signal);
        return holder;
    }

    /**
     * Redraws every row, because callers change entries in place and do not say which position
     * changed.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
