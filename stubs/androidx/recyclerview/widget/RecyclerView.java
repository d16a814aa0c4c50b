// Stand-in for AndroidX RecyclerView: a scrolling vertical list that creates and binds a row per item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.mObservable.recyclerView = this;
        rebind(0, Integer.MAX_VALUE);
    }

    /**
     * The manager is ignored and rows always stack vertically, where RecyclerView lays out through
     * its manager and shows nothing without one.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    /**
     * Each call replaces the single divider, where RecyclerView keeps every decoration added.
     */
    public void addItemDecoration(ItemDecoration decoration) {
        rows.setDividerDrawable(decoration.divider);
        rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /** Brings the rows from start on (count of them) in line with the adapter. */
    public void rebind(int start, int count) {
        int size = adapter.getItemCount();
        while (holders.size() > size) {
            rows.removeView(holders.remove(holders.size() - 1).itemView);
        }
        for (int i = Math.min(start, holders.size()); i < size && i - start < count; i++) {
            if (i == holders.size()) {
                // Every item gets its own row view, and no row is ever reused, unlike
                // RecyclerView, which creates rows only for what is on screen.
                holders.add(adapter.onCreateViewHolder(rows, 0));
                rows.addView(holders.get(i).itemView);
            }
            adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    /** Base of the list's item decorations. */
    public abstract static class ItemDecoration {
        public Drawable divider;
    }

    /** The list's adapter. */
    public abstract static class Adapter {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            mObservable.notifyItemRangeChanged(0, Integer.MAX_VALUE, null);
        }
    }

    /** A row's view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** The adapter's change observable: changes rebind on a later frame. */
    public static class AdapterDataObservable {
        public RecyclerView recyclerView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int start = Integer.MAX_VALUE;
        private int end = -1;

        public void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (recyclerView == null) {
                return;
            }
            if (end < 0) {
                handler.postDelayed(() -> {
                    int from = start;
                    int count = end - start;
                    start = Integer.MAX_VALUE;
                    end = -1;
                    recyclerView.rebind(from, count);
                }, 16);
            }
            start = Math.min(start, positionStart);
            end = (int) Math.min(Integer.MAX_VALUE, Math.max(end, (long) positionStart + itemCount));
        }
    }
}
