// Stand-in for AndroidX fragment's FragmentHostCallback (the activity's HostCallbacks).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentHostCallback {
    /** mFragmentManager. */
    public final FragmentManager q;

    public FragmentHostCallback(Activity activity) {
        q = new FragmentManager(activity);
    }
}
