// Stand-in for AndroidX RecyclerView.AdapterDataObservable (obfuscated name): changes rebind on a later frame.
package o0;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

public class Y_2 {
    public RecyclerView recyclerView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int start = Integer.MAX_VALUE;
    private int end = -1;

    /** notifyItemRangeChanged. */
    public void c(int positionStart, int itemCount, Object payload) {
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
