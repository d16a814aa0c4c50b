// Stand-in for AndroidX fragment's FragmentController: holds the activity's host.
package androidx.fragment.app;

public class FragmentController {
    public final FragmentHostCallback mHost;

    public FragmentController(FragmentHostCallback host) {
        mHost = host;
    }
}
