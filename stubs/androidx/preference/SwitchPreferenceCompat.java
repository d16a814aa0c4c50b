// Stand-in for AndroidX preference's SwitchPreferenceCompat, built on the framework SwitchPreference.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.io.Serializable;

public class SwitchPreferenceCompat extends android.preference.SwitchPreference implements Preference {
    public Preference.OnPreferenceChangeListener mOnChangeListener;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        // Both this listener and the framework's listener must return true before the value is
        // saved; AndroidX has only one.
        return (mOnChangeListener == null || mOnChangeListener.onPreferenceChange((Serializable) newValue)) && super.callChangeListener(newValue);
    }
}
