/*
 * Holds the six views of one BLE scan row, so the adapter looks them up once per created row
 * rather than on every bind.
 */
package app.ant.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for BleDeviceListAdapter. The fields stay null until BleDeviceListAdapter.onCreateViewHolder fills them.
 */
public final class BleDeviceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public and mutable so the adapter can assign them right after construction.
     */
    public TextView nameText;
    public TextView addressText;
    public TextView statusText;
    public TextView levelText;
    public ConstraintLayout itemLayout;
    public ImageView typeIcon;

    public BleDeviceViewHolder(View itemView) {
        super(itemView);
    }
}
