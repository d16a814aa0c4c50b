// Stand-in for AndroidX RecyclerView.ViewHolder (obfuscated name).
package o0;

import android.view.View;

public class X_2 {
    public final View itemView;

    public X_2(View itemView) {
        this.itemView = itemView;
    }
}
