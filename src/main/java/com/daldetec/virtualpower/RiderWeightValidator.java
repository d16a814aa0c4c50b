/*
 * Vetoes a rider weight preference change unless the text parses as a whole number in range;
 * returning false keeps the stored value.
 */
package com.daldetec.virtualpower;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Accepts 30–300 inclusive; empty or non-numeric text is refused.
 */
public final class RiderWeightValidator implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Serializable serializable) {
        try {
            // A sign parses, so "-5" reaches the range test and fails there; "72.5" throws.
            Integer value = Integer.valueOf((String) serializable);
            return (value >= 30 && value <=300);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
