package app.ant.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for DeviceListAdapter2. The fields stay null until DeviceListAdapter2.onCreateViewHolder fills them.
 */
public final class DeviceViewHolder2 extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView addressText;
    public TextView statusText;
    public TextView levelText;
    public ConstraintLayout itemLayout;
    public ImageView signalIcon;

    public DeviceViewHolder2(View itemView) {
        super(itemView);
    }
}
