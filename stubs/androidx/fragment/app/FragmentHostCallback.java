// Stand-in for AndroidX fragment's FragmentHostCallback (the activity's HostCallbacks).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentHostCallback {
    public final FragmentManager mFragmentManager;

    public FragmentHostCallback(Activity activity) {
        mFragmentManager = new FragmentManager(activity);
    }
}
