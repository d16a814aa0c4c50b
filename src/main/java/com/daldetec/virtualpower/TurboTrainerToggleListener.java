package com.daldetec.virtualpower;

import androidx.preference.EditTextPreference;

import h0.i_2;

import java.io.Serializable;

/**
 * Enables the custom power curve field only when the selected trainer is "custom". Always returns
 * true, so every selection is saved.
 */
public final class TurboTrainerToggleListener implements i_2 {

    public final EditTextPreference customPreference;
    public TurboTrainerToggleListener(EditTextPreference customPreference) {
        this.customPreference = customPreference;
    }

    @Override
    public final boolean b(Serializable newValue) {
        boolean enabled;
        String val = (String) newValue;
        enabled = (val).equals("custom");
        customPreference.u(enabled);
        return true;
    }
}
