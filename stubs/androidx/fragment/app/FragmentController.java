// Stand-in for AndroidX fragment's FragmentController: holds the activity's host.
package androidx.fragment.app;

public class FragmentController {
    /** mHost. */
    public final Object n;

    public FragmentController(Object host) {
        n = host;
    }
}
