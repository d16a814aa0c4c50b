/*
 * Holds references to the views of one scan-list row. The constructor only passes the row view to
 * RecyclerView.ViewHolder, so every view field starts null until something assigns it.
 */
package app.ant.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout rootLayout;
    public ImageView iconImage;
    public TextView nameText;
    public TextView typeText;
    public TextView statusText;
    public TextView detailText;
    public TextView signalText;

    public DeviceViewHolder(View view) {
        super(view);
    }
}
