package listeners;

import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.daldetec.virtualpower.PortNumberFilter;

import java.io.Serializable;

/**
 * The settings screen's small listeners, one per kind: 16 keeps the service name field editable
 * only while the device-name switch is off, 17 is the ANT+ device number's summary, 18 makes the
 * number field take digits only, 0..65535.
 */
public final class PreferenceListener implements Preference.OnPreferenceChangeListener, Preference.SummaryProvider, EditTextPreference.OnBindEditTextListener {
    public final int kind;
    public final Object target;

    public PreferenceListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onPreferenceChange(Serializable newValue) {
        ((EditTextPreference) target).setEnabled(!(Boolean) newValue);
        return true;
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        // Read from the file, because the random switch writes the number there directly.
        return ((SharedPreferences) target).getString("ant_device_number", "100");
    }

    @Override
    public final void onBindEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new PortNumberFilter()});
    }
}
