// Stand-in for AndroidX fragment's FragmentActivity.HostCallbacks (obfuscated name).
package androidx.fragment.app;

import android.app.Activity;

public class t_2 {
    /** mFragmentManager. */
    public final I_2 q;

    public t_2(Activity activity) {
        q = new I_2(activity);
    }
}
