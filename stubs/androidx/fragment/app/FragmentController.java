// Stand-in for AndroidX fragment's FragmentController: holds the activity's host.
package androidx.fragment.app;

public class FragmentController {
    public final Object mHost;

    public FragmentController(Object host) {
        mHost = host;
    }
}
