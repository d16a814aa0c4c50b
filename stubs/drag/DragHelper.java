// Stand-in for AndroidX customview's ViewDragHelper (invented name).
package drag;

public interface DragHelper {
    boolean continueSettling();
}
