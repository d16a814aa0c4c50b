// Stand-in for AndroidX preference's ListPreference, built on the framework one.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.io.Serializable;

public class ListPreference extends android.preference.ListPreference implements Preference {
    public Preference.OnPreferenceChangeListener mOnChangeListener;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        // The value is saved only if both this listener and the framework's own listener return
        // true; AndroidX has one listener.
        return (mOnChangeListener == null || mOnChangeListener.onPreferenceChange((Serializable) newValue)) && super.callChangeListener(newValue);
    }
}
