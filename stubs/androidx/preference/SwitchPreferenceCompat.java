// Stand-in for AndroidX preference's SwitchPreferenceCompat, built on the framework SwitchPreference.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import h0.i_2;

import java.io.Serializable;

public class SwitchPreferenceCompat extends android.preference.SwitchPreference implements Preference {
    /** mOnChangeListener. */
    public i_2 r;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        return (r == null || r.b((Serializable) newValue)) && super.callChangeListener(newValue);
    }

    /** setEnabled. */
    public void u(boolean enabled) {
        setEnabled(enabled);
    }

    /** setSummary. */
    public void w(CharSequence summary) {
        setSummary(summary);
    }

    /** setChecked. */
    public void z(boolean checked) {
        setChecked(checked);
    }
}
