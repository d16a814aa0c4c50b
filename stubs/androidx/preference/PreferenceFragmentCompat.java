// Stand-in for AndroidX preference's PreferenceFragmentCompat, built on the framework PreferenceFragment.
package androidx.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import h0.s_2;

public abstract class PreferenceFragmentCompat extends android.preference.PreferenceFragment {
    /** mPreferenceManager. */
    public s_2 i0;
    /** mHavePrefs, mInitDone. */
    public boolean k0, l0;
    /** mHandler: message 1 binds the screen. */
    public final Handler n0 = new Handler(Looper.getMainLooper(), message -> {
        bind();
        return true;
    });

    /** onCreatePreferences. */
    public abstract void N(String rootKey);

    /** requireContext. */
    public Context G() {
        return getActivity();
    }

    /** requireActivity. */
    public Activity k() {
        return getActivity();
    }

    /** findPreference. */
    public Preference M(String key) {
        return ((PreferenceScreen) i0.g).findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i0 = new s_2(this);
        N(getArguments() == null ? null : getArguments().getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
        if (k0) {
            bind();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        l0 = true;
    }

    private void bind() {
        setPreferenceScreen(((PreferenceScreen) i0.g).framework);
    }
}
