/*
 * Tests the settings screen through the platform preference fragment, reading results from the
 * default shared preferences. start builds the activity and caches the fragment and the
 * preferences; the other helpers depend on it having run. tap finds a preference's list row by
 * identity and clicks it; type and choose go on to fill in and confirm the dialog the tap opens.
 * The tests cover the listed keys, the validators that keep the old value on bad input, toggles
 * that enable or disable other fields, and switches turned off when advertising is unsupported.
 */
package com.daldetec.virtualpower;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity.SettingsFragment fragment;
    private SharedPreferences prefs;

    /**
     * Calling this again builds a fresh activity, so the fields reflect only what is already
     * stored; the toggle test uses it to check that enabled states are restored from storage.
     */
    private void start() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        fragment = (SettingsActivity.SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings);
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    private Preference pref(String key) {
        // The cast picks the findPreference(CharSequence) overload of the platform fragment.
        return fragment.findPreference((CharSequence) key);
    }

    /** Taps the preference's row in the list. */
    private void tap(String key) {
        // Rows are matched by identity with the preference object. When no row matches, nothing is
        // clicked and the later dialog calls fail.
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) == pref(key)) {
                list.performItemClick(null, i, i);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Opens the row's dialog, types text and presses OK. */
    private void type(String key, String text) {
        // A click on OK goes through the preference's change listener, so a refused value leaves
        // the stored string as it was.
        tap(key);
        ((EditTextPreference) pref(key)).getEditText().setText(text);
        ((AlertDialog) ((EditTextPreference) pref(key)).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void choose(String key, int item) {
        tap(key);
        ((AlertDialog) ((ListPreference) pref(key)).getDialog()).getListView().performItemClick(null, item, item);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void listsEveryPreferenceAndStoresAChange() {
        start();
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < fragment.getListView().getCount(); i++) {
            keys.add(((Preference) fragment.getListView().getItemAtPosition(i)).getKey());
        }
        assertTrue(keys.containsAll(Arrays.asList("ant_device_number", "random_ant_device_number", "bike_wheel_size",
                "rider_ftp", "rider_weight", "monitor_zones_type", "colored_zones", "history_range_size", "history_domain_size",
                "ble_advertising", "ant_advertising", "demo_mode", "notifications", "turbo_trainer", "power_curve_profile",
                "use_device_name_as_service_name", "virtual_power_meter_name")));
        // A default of 75 must already be stored before any edit, so getString with a null default
        // returns it.
        assertEquals("75", prefs.getString("rider_weight", null));
        type("rider_weight", "80");
        assertEquals("80", prefs.getString("rider_weight", null));
    }

    @Test
    public void validatorsRefuseBadValuesKeepingTheOldAndAcceptGoodOnes() {
        start();
        // The meter name field starts disabled, as the toggle test shows, so this switch is turned
        // on first to let its dialog open.
        tap("use_device_name_as_service_name");
        // Each row is a key, then refused inputs, then one accepted input. For example,
        // rider_weight refuses "", "29", "301" and "7O" (letter O), then accepts "80".
        String[][] cases = { // key, refused values ..., accepted value
                {"rider_weight", "", "29", "301", "7O", "80"},
                {"rider_ftp", "", "49", "701", "25O", "300"},
                {"bike_wheel_size", "", "999", "10001", "2,1m", "2100"},
                {"power_curve_profile", "", "100,200,300", "0,300,200,400", "0,100,x,300", "0,100,200,3001", "50,100,200,400"},
                {"virtual_power_meter_name", "My meter", "meter!", "Trainer1"},
                {"ant_device_number", "", "0", "12345"}};
        for (String[] c : cases) {
            // The old value is read once, because every refused entry must leave it untouched; the
            // assertion message reads like "rider_weight <- 29".
            String old = prefs.getString(c[0], null);
            for (int i = 1; i < c.length - 1; i++) {
                type(c[0], c[i]);
                assertEquals(c[0] + " <- " + c[i], old, prefs.getString(c[0], null));
            }
            type(c[0], c[c.length - 1]);
            assertEquals(c[c.length - 1], prefs.getString(c[0], null));
        }
    }

    @Test
    public void togglesEnableAndDisableTheirFields() {
        start();
        assertFalse(pref("virtual_power_meter_name").isEnabled());
        tap("use_device_name_as_service_name");
        assertTrue(pref("virtual_power_meter_name").isEnabled());
        // Turning on the random ANT number disables the manual field and stores a fresh number
        // from 1 to 65535, which the field also shows as its summary.
        tap("random_ant_device_number");
        assertFalse(pref("ant_device_number").isEnabled());
        String number = prefs.getString("ant_device_number", null);
        assertTrue(Integer.parseInt(number) >= 1 && Integer.parseInt(number) <= 65535);
        assertEquals(number, pref("ant_device_number").getSummary());
        // Entry 2 stores a string starting with "Magnetic trainer:", and this choice disables the
        // power curve field.
        choose("turbo_trainer", 2);
        assertEquals("Magnetic trainer", prefs.getString("turbo_trainer", null).split(":")[0]);
        assertFalse(pref("power_curve_profile").isEnabled());
        start();
        assertTrue(pref("virtual_power_meter_name").isEnabled());
        assertFalse(pref("ant_device_number").isEnabled() || pref("power_curve_profile").isEnabled());
        // Entry 0 and switching the random number off must enable both fields again in the same
        // session.
        choose("turbo_trainer", 0);
        tap("random_ant_device_number");
        assertTrue(pref("power_curve_profile").isEnabled() && pref("ant_device_number").isEnabled());
    }

    @Test
    public void unsupportedAdvertisingDisablesItsSwitch() {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flags are in place before start builds the fragment
        // that reads them.
        app.getSharedPreferences(app.getString(R.string.settings_set), Context.MODE_PRIVATE).edit()
                .putBoolean("ble_advertisement_supported", false).putBoolean("ant_advertisement_supported", false).commit();
        start();
        for (String key : new String[]{"ble_advertising", "ant_advertising"}) {
            SwitchPreference s = (SwitchPreference) pref(key);
            // A default of true in getBoolean makes the check fail if the key is missing, so the
            // key must be stored as false.
            assertFalse(key, s.isChecked() || s.isEnabled() || prefs.getBoolean(key, true));
        }
        assertEquals("BLE Advertisement is not supported by this device", pref("ble_advertising").getSummary());
        assertEquals("ANT+ is not supported by this device", pref("ant_advertising").getSummary());
    }
}
