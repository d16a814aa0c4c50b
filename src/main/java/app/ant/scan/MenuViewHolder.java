package app.ant.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Row holder for MenuAdapter. The fields stay null until MenuAdapter.f assigns them.
 */
public final class MenuViewHolder extends o0.X_2 {
    public TextView nameText;
    public TextView detailText;
    public ConstraintLayout itemLayout;
    public ImageView iconView;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
