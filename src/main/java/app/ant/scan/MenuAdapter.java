/*
 * Shows the main menu as a RecyclerView list built from two parallel string arrays, titles and
 * subtitles, with an icon chosen by row position. Each row gets a MenuClickListener that holds its
 * position, and that listener maps the same positions to screens. No constructor sets the three
 * public fields, so the caller must set activity before the first onCreateViewHolder and both
 * arrays before any bind.
 */
package app.ant.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldetec.virtualpower.MainActivity;
import com.daldetec.virtualpower.R;

public final class MenuAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    /**
     * The row count comes from this array, so subtitles must be at least as long or binding a
     * later row throws ArrayIndexOutOfBoundsException.
     */
    public String[] titles;
    public String[] subtitles;

    @Override
    public final int getItemCount() {
        return titles.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;

        viewHolder.nameText.setText(titles[position]);
        viewHolder.detailText.setText(subtitles[position]);

        // Positions 0 to 5 must match both the order of titles and the screens chosen in
        // MenuClickListener; any later row gets the unknown icon.
        switch (position) {
            case 0:
                viewHolder.iconView.setImageResource(R.drawable.ic_wattmeter);
                break;
            case 1:
                viewHolder.iconView.setImageResource(R.drawable.ic_ant);
                break;
            case 2:
                viewHolder.iconView.setImageResource(R.drawable.ic_bluetooth);
                break;
            case 3:
                viewHolder.iconView.setImageResource(R.drawable.ic_curve);
                break;
            case 4:
                viewHolder.iconView.setImageResource(R.drawable.ic_settings);
                break;
            case 5:
                viewHolder.iconView.setImageResource(R.drawable.ic_about);
                break;
            default:
                viewHolder.iconView.setImageResource(R.drawable.ic_unknown);
                break;
        }

        viewHolder.itemLayout.setOnClickListener(new MenuClickListener(
                this,
                position
        ));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.menu_list_item, parent, false);
        MenuViewHolder holder = new MenuViewHolder(view);
        holder.nameText = view.findViewById(R.id.menu_item_title);
        holder.detailText = view.findViewById(R.id.menu_item_description);
        holder.iconView = view.findViewById(R.id.menu_item_icon);
        holder.itemLayout = view.findViewById(R.id.menu_item);
        return holder;
    }
}
