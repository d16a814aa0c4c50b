// Stand-in for AndroidX preference's Preference: a common type only, as the stand-ins extend different framework classes.
package androidx.preference;

import java.io.Serializable;

public interface Preference {
    interface SummaryProvider {
        CharSequence provideSummary(Preference preference);
    }

    /** Given only the new value. */
    interface OnPreferenceChangeListener {
        /** True lets the new value be saved. */
        boolean onPreferenceChange(Serializable newValue);
    }
}
