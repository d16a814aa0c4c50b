// Stand-in for AndroidX RecyclerView's DividerItemDecoration: the theme's list divider between rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }
}
