// Stand-in for AndroidX fragment's FragmentManager over the framework one.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    private final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public android.app.FragmentManager framework() {
        return activity.getFragmentManager();
    }
}
