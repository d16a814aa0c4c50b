// Stand-in for AndroidX RecyclerView: a scrolling vertical list that creates and binds a row per item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<o0.X_2> holders = new ArrayList<>();
    private o0.A_2 adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(o0.A_2 adapter) {
        this.adapter = adapter;
        adapter.a.recyclerView = this;
        rebind(0, Integer.MAX_VALUE);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        rows.setDividerDrawable(decoration.divider);
        rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /** Brings the rows from start on (count of them) in line with the adapter. */
    public void rebind(int start, int count) {
        int size = adapter.a();
        while (holders.size() > size) {
            rows.removeView(holders.remove(holders.size() - 1).itemView);
        }
        for (int i = Math.min(start, holders.size()); i < size && i - start < count; i++) {
            if (i == holders.size()) {
                holders.add(adapter.f(rows, 0));
                rows.addView(holders.get(i).itemView);
            }
            adapter.e(holders.get(i), i);
        }
    }

    /** Base of the list's item decorations. */
    public abstract static class ItemDecoration {
        public Drawable divider;
    }
}
