package app.ant.scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldetec.virtualpower.MainActivity;

/**
 * activity, titles and subtitles must be set before the first bind, or the calls below throw
 * NullPointerException.
 */
public final class MenuAdapter extends RecyclerView.Adapter {
    public MainActivity activity;
    public String[] titles;
    public String[] subtitles;

    @Override
    public final int getItemCount() {
        // The row count comes from titles alone, so subtitles must be at least as long.
        return titles.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;

        viewHolder.nameText.setText(titles[position]);
        viewHolder.detailText.setText(subtitles[position]);

        // Icon order must match the positions handled in MenuClickListener. Rows past 5 get a
        // default icon.
        switch (position) {
            case 0:
                viewHolder.iconView.setImageResource(2131230997);
                break;
            case 1:
                viewHolder.iconView.setImageResource(2131230841);
                break;
            case 2:
                viewHolder.iconView.setImageResource(2131230871);
                break;
            case 3:
                viewHolder.iconView.setImageResource(2131230882);
                break;
            case 4:
                viewHolder.iconView.setImageResource(2131230988);
                break;
            case 5:
                viewHolder.iconView.setImageResource(2131230840);
                break;
            default:
                viewHolder.iconView.setImageResource(2131230996);
                break;
        }

        viewHolder.itemLayout.setOnClickListener(new MenuClickListener(
                this,
                position
        ));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the caller can attach the row itself.
        View view = LayoutInflater.from(activity).inflate(2131492927, parent, false);
        MenuViewHolder holder = new MenuViewHolder(view);
        holder.nameText = view.findViewById(2131296543);
        holder.detailText = view.findViewById(2131296541);
        holder.iconView = view.findViewById(2131296542);
        holder.itemLayout = view.findViewById(2131296540);
        return holder;
    }
}
