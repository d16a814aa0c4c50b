// Stand-in for AndroidX preference's Preference.OnPreferenceChangeListener (obfuscated name), given only the new value.
package h0;

import java.io.Serializable;

public interface i_2 {
    /** onPreferenceChange: true lets the new value be saved. */
    boolean b(Serializable newValue);
}
