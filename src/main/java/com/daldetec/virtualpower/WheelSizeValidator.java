/*
 * Vetoes a wheel size preference change unless the text parses as a whole number in range;
 * returning false keeps the stored value.
 */
package com.daldetec.virtualpower;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Accepts 1000–10000 inclusive; empty or non-numeric text is refused.
 */
public final class WheelSizeValidator implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Serializable serializable) {
        try {
            // A sign parses, so "-5" reaches the range test and fails there; "2096.5" throws.
            Integer value = Integer.valueOf((String) serializable);
            return (value >= 1000 && value <=10000);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
