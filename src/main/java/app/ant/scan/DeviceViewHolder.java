package app.ant.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one row in the device scan list: icon, name, type, status, detail and signal
 * text.
 */
public final class DeviceViewHolder extends o0.X_2 {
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
