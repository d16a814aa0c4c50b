// Stand-in for AndroidX RecyclerView's LinearLayoutManager; the stand-in list is always vertical.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int VERTICAL = 1;

    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
