// Stand-in for AndroidX preference's ListPreference, built on the framework one.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import h0.i_2;

import java.io.Serializable;

public class ListPreference extends android.preference.ListPreference implements Preference {
    /** mOnChangeListener. */
    public i_2 r;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean callChangeListener(Object newValue) {
        return (r == null || r.b((Serializable) newValue)) && super.callChangeListener(newValue);
    }
}
