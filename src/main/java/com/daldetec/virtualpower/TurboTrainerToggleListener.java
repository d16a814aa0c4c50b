/*
 * Keeps the power-curve preference editable only while the turbo trainer choice is "custom". Every
 * selection is accepted by returning true and only toggles the enabled state.
 */
package com.daldetec.virtualpower;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import java.io.Serializable;

public final class TurboTrainerToggleListener implements Preference.OnPreferenceChangeListener {

    public final EditTextPreference customPreference;
    public TurboTrainerToggleListener(EditTextPreference customPreference) {
        this.customPreference = customPreference;
    }

    @Override
    public final boolean onPreferenceChange(Serializable newValue) {
        boolean enabled;
        String val = (String) newValue;
        // The comparison is exact and case-sensitive.
        enabled = (val).equals("custom");
        customPreference.setEnabled(enabled);
        return true;
    }
}
