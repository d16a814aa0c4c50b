package app.ant.scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for MenuAdapter. The fields stay null until MenuAdapter.onCreateViewHolder assigns them.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText;
    public TextView detailText;
    public ConstraintLayout itemLayout;
    public ImageView iconView;

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
