// Stand-in for AndroidX preference's PreferenceFragmentCompat, built on the framework PreferenceFragment.
package androidx.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class PreferenceFragmentCompat extends android.preference.PreferenceFragment {
    public PreferenceManager mPreferenceManager;
    public boolean mHavePrefs, mInitDone;
    /** Message 1 binds the screen. */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        bind();
        return true;
    });

    public abstract void onCreatePreferences(String rootKey);

    public Context requireContext() {
        // Gives null when the fragment is detached, where AndroidX throws IllegalStateException.
        return getActivity();
    }

    public Activity requireActivity() {
        // Null when detached too, where AndroidX throws.
        return getActivity();
    }

    public Preference findPreference(String key) {
        return mPreferenceManager.mPreferenceScreen.findPreference(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(this);
        onCreatePreferences(getArguments() == null ? null : getArguments().getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
        if (mHavePrefs) {
            bind();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mInitDone = true;
    }

    private void bind() {
        setPreferenceScreen(mPreferenceManager.mPreferenceScreen.framework);
    }
}
