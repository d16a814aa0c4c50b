// Stand-in for AndroidX fragment's FragmentManager (obfuscated name) over the framework one.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

public class I_2 {
    private final Activity activity;

    public I_2(Activity activity) {
        this.activity = activity;
    }

    public FragmentManager framework() {
        return activity.getFragmentManager();
    }
}
