/*
 * Hosts the settings screen. The activity places a SettingsFragment in its layout and publishes
 * itself in the static instance field, which the fragment uses as a Context for shared
 * preferences. The fragment inflates root_preferences, reads device capability flags to lock the
 * BLE and ANT+ advertising switches, and wires each editable preference to a validator or to a
 * listener that enables or disables a dependent preference. instance is set in onCreate before the
 * fragment is added, so it is in place when onCreatePreferences runs.
 */
package com.daldetec.virtualpower;

import listeners.PreferenceListener;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.ant.scan.BleDeviceListAdapter;
import wrapper.AntNumberToggleListener;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

import handlers.AntDeviceNumberValidator;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Points to the most recently created activity; each onCreate overwrites it, and this class
     * never clears it.
     */
    public static SettingsActivity instance;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_settings);
        // On recreation the fragment manager restores the fragment from saved state, so the
        // fragment is added only on a fresh start; adding it again would create a second copy.
        if (savedInstanceState == null) {
            // Show the settings fragment in its container
            FragmentManager fragmentManager = mFragments.mHost.mFragmentManager;
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.doAddOp(R.id.settings, new SettingsFragment(), null, 2);
            transaction.commitInternal(false);
        }
        WindowDecorActionBar actionBar = getSupportActionBar();
        // The up arrow is enabled only when the theme supplies an action bar; the bit is cleared
        // and then set, leaving the other display options unchanged.
        if (actionBar != null) {
            // Turn on the action bar's display option DISPLAY_HOME_AS_UP
            ToolbarWidgetWrapper toolbar = actionBar.mDecorToolbar;
            int options = toolbar.mDisplayOpts;
            actionBar.mDisplayHomeAsUpSet = true;
            toolbar.setDisplayOptions(options & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
        }
    }


    @Override

    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        /**
         * The log tag is BleDeviceListAdapter's simple name, so this fragment's log lines appear
         * under that tag.
         */
        public static final String TAG = BleDeviceListAdapter.class.getSimpleName();

        @Override
        public final void onCreatePreferences(String rootKey) {
            PreferenceManager preferenceManager = this.mPreferenceManager;
            // mPreferenceManager is created in the fragment's onCreate, and inflation below needs
            // it.
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            boolean screenChanged;
            // Set up the preference screen, starting at rootKey if one is given
            PreferenceScreen screen = preferenceManager.inflateFromResource(requireContext(), R.xml.root_preferences, null);
            // A non-null rootKey selects a nested screen inside root_preferences; a key that names
            // another kind of preference, or no preference at all, throws
            // IllegalArgumentException.
            if (rootKey != null) {
                Preference root = screen.findPreference(rootKey);
                if (root instanceof PreferenceScreen) {
                    screen = (PreferenceScreen) root;
                } else {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen currentScreen = preferenceManager.mPreferenceScreen;
            // Replacing the current screen first calls onDetached() on the old one. Setting the same
            // screen again changes nothing.
            if (screen == currentScreen) {
                screenChanged = false;
            } else {
                if (currentScreen != null) {
                    currentScreen.onDetached();
                }
                preferenceManager.mPreferenceScreen = screen;
                // screenChanged is true only when a new, non-null screen was installed.
                screenChanged = screen != null;
            }

            if(screenChanged){
                mHavePrefs = true;
                if (mInitDone) {
                    // Message code 1 is posted only after init is done and only if none is already
                    // queued, so repeated screen changes leave a single pending message; before
                    // init, the mHavePrefs flag alone records the change.
                    if (! mHandler.hasMessages(1)) {
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                }
            }

            /**
             * Obtain shared preferences
             */
            SharedPreferences flags = SettingsActivity.instance.getSharedPreferences(requireActivity().getString(R.string.device_flag_preference_key), Context.MODE_PRIVATE);

            /**
             * Disable BLE switch on UI if advertisement is not supported by the device
             */
            if (flags != null && !flags.getBoolean("ble_advertisement_supported", true)) {
                // The default of true means a missing flag leaves the switch usable; when the flag
                // is false, the switch is unchecked, disabled and given a summary. The cast result
                // is used without a null check, so root_preferences must contain the key.
                SwitchPreferenceCompat bleAdvertisingPreference = (SwitchPreferenceCompat) findPreference("ble_advertising");
                bleAdvertisingPreference.setChecked(false);
                bleAdvertisingPreference.setEnabled(false);
                bleAdvertisingPreference.setSummary("BLE Advertisement is not supported by this device");
            }

            /**
             * Disable ANT+ switch on UI if advertisement is not supported by the device
             */
            if (flags != null && !flags.getBoolean("ant_advertisement_supported", true)) {
                // The ANT+ switch gets the same treatment, keyed on its own flag.
                SwitchPreferenceCompat antAdvertisingPreference = (SwitchPreferenceCompat) findPreference("ant_advertising");
                antAdvertisingPreference.setChecked(false);
                antAdvertisingPreference.setEnabled(false);
                antAdvertisingPreference.setSummary("ANT+ is not supported by this device");
            }

            /**
             * Obtain shared preferences
             */

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(instance);

            /**
             * Configure 'BLE Advertisement Service Name' based on 'Device Name' toggle
             */

            // Get the switch preference for the device name setting
            SwitchPreferenceCompat userNamePreference = (SwitchPreferenceCompat) findPreference("use_device_name_as_service_name");
            // Get the edit text preference for setting the device name
            EditTextPreference deviceNamePreference = (EditTextPreference) findPreference("virtual_power_meter_name");

            // Update the device name preference based on the stored switch value
            boolean useDeviceName = sharedPreferences.getBoolean("use_device_name_as_service_name",true);
            // The switch defaults to true, so with no stored value the name field starts disabled
            // and the device name is used.
            Log.d(TAG,"flag = " + useDeviceName);
            deviceNamePreference.setEnabled(!useDeviceName);
            if(userNamePreference!=null) {
                // The toggle's listener is given the name preference. The enabled state set above
                // comes from the stored value, because a change listener only fires on later
                // edits.
                userNamePreference.mOnChangeListener = new PreferenceListener(16, deviceNamePreference);
            }
            // Each new service name must pass AlphanumericValidator, which allows ASCII letters
            // and digits only and accepts empty text.
            deviceNamePreference.mOnChangeListener = new AlphanumericValidator();


            /**
             * Configure 'ANT+ Device Number' based on 'Random Number' toggle
             */
            // Get the switchPreference and editTextPreference references
            SwitchPreferenceCompat switchPreference = (SwitchPreferenceCompat) findPreference("random_ant_device_number");
            EditTextPreference editTextPreference = (EditTextPreference) findPreference("ant_device_number");

            // Both preferences must exist; otherwise all of the ANT+ number wiring is skipped.
            if(switchPreference!=null && editTextPreference!=null) {
                // The number field is editable only while random numbering is off, which is the
                // default.
                editTextPreference.setEnabled(!sharedPreferences.getBoolean("random_ant_device_number", false));
                switchPreference.mOnChangeListener = new AntNumberToggleListener(editTextPreference, 6,sharedPreferences);
                editTextPreference.mSummaryProvider = new PreferenceListener(17,sharedPreferences);
                // notifyChanged makes the newly set summary provider take effect on the visible
                // row right away.
                editTextPreference.notifyChanged();
                editTextPreference.mOnBindEditTextListener = new PreferenceListener(18, this);
                editTextPreference.mOnChangeListener = new AntDeviceNumberValidator(9);
            }



            /**
             * Power Curve Settings - configure based on Turbo Trainer settings
             */
            EditTextPreference powerCurvePref = (EditTextPreference) findPreference("power_curve_profile");
            if(powerCurvePref!=null) {
                powerCurvePref.mOnChangeListener = new PowerCurveValidator();
                ListPreference turboPreference = (ListPreference) findPreference("turbo_trainer");
                // An unset turbo_trainer counts as "custom", so the power curve is editable by
                // default; any other trainer choice disables it.
                boolean enabled = sharedPreferences.getString("turbo_trainer", "custom").equals("custom");
                powerCurvePref.setEnabled(enabled);
                if (turboPreference != null) {
                    // TurboTrainerToggleListener repeats this enabled test on each later
                    // selection, because the line above only covers the stored value.
                    turboPreference.mOnChangeListener = new TurboTrainerToggleListener(powerCurvePref);
                }
            }

            /**
             * Other settings preference listeners
             */
            EditTextPreference etPreference = (EditTextPreference) findPreference("rider_weight");
            if(etPreference!=null) {
                // Rider weight, FTP and wheel size each get their validator only if the key
                // exists; etPreference is reused for all three lookups.
                etPreference.mOnChangeListener = new RiderWeightValidator();
            }

            etPreference = (EditTextPreference) findPreference("rider_ftp");
            if(etPreference!=null) {
                etPreference.mOnChangeListener = new RiderFtpValidator();
            }

             etPreference = (EditTextPreference) findPreference("bike_wheel_size");
            if(etPreference!=null) {
                etPreference.mOnChangeListener = new WheelSizeValidator();
            }
            
        }
    }
}
