/*
 * Vetoes a preference change unless every character of the new text is an ASCII letter or digit,
 * so spaces, underscores and accented letters are refused.
 */
package com.daldetec.virtualpower;

import androidx.preference.Preference;

import java.io.Serializable;

public final class AlphanumericValidator implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Serializable serializable) {
        String str = (String) serializable;
        for (int i = 0; i < str.length(); i++) {
            if (!"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".contains(String.valueOf(str.charAt(i)))) {
                return false;
            }
        }
        // Empty text skips the loop and is accepted.
        return true;
    }
}
