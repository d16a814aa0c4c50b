package wrapper;

import android.content.SharedPreferences;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import java.io.Serializable;
import java.util.Random;

/**
 * The random ANT+ device number switch: on, it stores a random number 1..65535 (0 is the ANT
 * wildcard) and locks the number field; off, it unlocks the field.
 */
public final class AntNumberToggleListener implements Preference.OnPreferenceChangeListener {
    public final EditTextPreference numberPreference;
    public final int id;
    public final SharedPreferences preferences;

    public AntNumberToggleListener(EditTextPreference numberPreference, int id, SharedPreferences preferences) {
        this.numberPreference = numberPreference;
        this.id = id;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceChange(Serializable newValue) {
        boolean random = (Boolean) newValue;
        numberPreference.setEnabled(!random);
        if (random) {
            preferences.edit().putString("ant_device_number", String.valueOf(1 + new Random().nextInt(65535))).apply();
        }
        numberPreference.notifyChanged();
        return true;
    }
}
