package handlers;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Accepts an ANT+ device number 1..65535. The monitor parses it with Integer.parseInt, so empty or
 * non-numeric text is refused.
 */
public final class AntDeviceNumberValidator implements Preference.OnPreferenceChangeListener {
    public final int kind;

    public AntDeviceNumberValidator(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onPreferenceChange(Serializable newValue) {
        try {
            int number = Integer.parseInt((String) newValue);
            return number >= 1 && number <= 65535;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
