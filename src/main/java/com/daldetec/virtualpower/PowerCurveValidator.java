/*
 * Accepts a power curve typed as 4 to 6 comma-separated numbers, each from 0 to 3000 inclusive and
 * none smaller than the one before; any other text vetoes the change.
 */
package com.daldetec.virtualpower;

import androidx.preference.Preference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PowerCurveValidator implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Serializable newValue) {
        // Validate the input here
        String textField = (String) newValue;
        // Spaces around commas are dropped and trailing empty fields are discarded by split, so
        // "100, 200,300,400," gives four values; empty text gives one empty value and fails the
        // count check.
        List<String> powerValues = new ArrayList<>(Arrays.asList(textField.split("\\s*,\\s*")));
        if (powerValues.size() >= 4 && powerValues.size() <= 6) {
            int i;
            // Check if the values are between 0 and 3000
            for (i = 0; i < powerValues.size(); i++) {
                try {
                    if (Float.valueOf(powerValues.get(i)) < 0 || Float.valueOf(powerValues.get(i)) > 3000) {
                        return false;
                    }
                } catch (Exception nfe) {
                    return false;
                }
            }

            // Check if the values are in ascending order
            for (i = 0; i < powerValues.size() - 1; i++) {
                try {
                    // Equal neighbours pass, so "0,0,300,300" is accepted, while "0,300,150,450"
                    // fails at the second pair.
                    if (Float.valueOf(powerValues.get(i)) > Float.valueOf(powerValues.get(i + 1))) {
                        return false;
                    }
                } catch (Exception nfe) {
                    return false;
                }
            }

            return true; // Accept the input
        }
        return false;
    }
}
