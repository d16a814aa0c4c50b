/*
 * Vetoes a rider FTP preference change unless the text parses as a whole number in range;
 * returning false keeps the stored value.
 */
package com.daldetec.virtualpower;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * Accepts 50–700 inclusive; empty or non-numeric text is refused.
 */
public final class RiderFtpValidator implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Serializable serializable) {
        try {
            // A sign parses, so "-5" reaches the range test and fails there; "250.5" throws.
            Integer value =Integer.valueOf((String) serializable);
            return (value >=50 && value <=700);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
