// Stand-in for AndroidX RecyclerView.Adapter (obfuscated name).
package o0;

import android.view.ViewGroup;

public abstract class A_2 {
    /** mObservable. */
    public final Y_2 a = new Y_2();

    /** getItemCount. */
    public abstract int a();

    /** onBindViewHolder. */
    public abstract void e(X_2 holder, int position);

    /** onCreateViewHolder. */
    public abstract X_2 f(ViewGroup parent, int viewType);

    public final void notifyDataSetChanged() {
        a.c(0, Integer.MAX_VALUE, null);
    }
}
