/*
 * Tests the ANT+ sensor scan screen reached from menu row 1: the text of each found sensor's row,
 * how connecting and disconnecting write sensor numbers into the preferences file the monitor
 * reads, how a stored sensor is reconnected when found, and which dialogs appear when the ANT+
 * plugins or the adapter are missing. open() builds simulated sensors from a TYPE:number list,
 * taps through the launcher and lets 50 ms of main-looper time pass; tap() clicks a row, reads the
 * confirmation message and accepts it.
 */
package com.daldetec.virtualpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldetec.virtualpower.tools.Phone;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.SimulatedSensor;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ScanAntDevicesActivityTest {
    /**
     * Every test calls open(), which sets this before tearDown destroys it.
     */
    private ActivityController<? extends Activity> screen;
    private ScanAntDevicesActivity activity;

    @After
    public void tearDown() {
        screen.destroy();
    }

    /** The sensor file the monitor reads. */
    private static SharedPreferences sensors() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getString(R.string.shared_preference_file_key), 0);
    }

    /** Stores a sensor number under the monitor's key, as an earlier choice would have. */
    private static void store(int monitorKey, int number) {
        sensors().edit().putInt(RuntimeEnvironment.getApplication().getString(monitorKey), number).commit();
    }

    private static int stored(int monitorKey) {
        // -1 means never stored; connecting another sensor or disconnecting writes 0 rather than
        // removing the key.
        return sensors().getInt(RuntimeEnvironment.getApplication().getString(monitorKey), -1);
    }

    /** Opens the screen from menu row 1 with these simulated sensors (none: no ANT+ plugins). */
    private void open(String antPlus) throws Exception {
        // Sensors and the phone are reset on each open, so a test may open the screen several
        // times.
        SimulatedSensor.sensors.clear();
        Phone.setUp();
        // An empty list leaves the ANT+ plugins uninstalled.
        if (!antPlus.isEmpty()) {
            Phone.antPlus(antPlus);
        }
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        screen = Phone.tapMenuRow(main, 1);
        activity = (ScanAntDevicesActivity) screen.get();
        pass();
    }

    private static void pass() {
        // 50 ms of main-looper time lets search results and state changes reach the list.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** The texts of list row i, joined by " | ". */
    private String row(int i) {
        // Child 1 of a row holds its texts; they are joined in order, for example name, type,
        // state, battery and signal.
        ViewGroup texts = (ViewGroup) ((ViewGroup) rowView(i)).getChildAt(1);
        StringBuilder line = new StringBuilder();
        for (int t = 0; t < texts.getChildCount(); t++) {
            line.append(t == 0 ? "" : " | ").append(((TextView) texts.getChildAt(t)).getText());
        }
        return line.toString();
    }

    private View rowView(int i) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0)).getChildAt(i);
    }

    /** Taps row i and presses the dialog's button (connect or disconnect). */
    private String tap(int i) {
        rowView(i).performClick();
        // The message is read before pressing, while the dialog is still the latest.
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        press(AlertDialog.BUTTON_POSITIVE);
        return message;
    }

    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        pass();
    }

    private static String shownDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns "none" when the latest dialog is no longer showing.
        return dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : "none";
    }

    @Test
    public void foundPowerSensorIsListedAndConnectingStoresItForTheMonitor() throws Exception {
        open("BIKE_POWER:12345");
        // A found but unconnected sensor shows DEAD.
        assertEquals("Sensor 12345 | Bike Power Sensors | DEAD | Battery: UNRECOGNIZED | Signal: -60 dBm", row(0));
        assertEquals("Connect to Sensor 12345 Bike Power Sensors?", tap(0));
        // Power sensors are stored under the cadence key.
        assertEquals(12345, stored(R.string.cadence_device_id_key));
        assertEquals("Sensor 12345 | Bike Power Sensors | TRACKING | Battery: UNRECOGNIZED | Signal: -60 dBm", row(0));
    }

    @Test
    public void combinedSensorTakesSpeedAndCadenceAndDisconnectingClearsIt() throws Exception {
        // Stored speed and heart-rate sensors, both cleared when the combined sensor is connected.
        store(R.string.speed_device_id_key, 5);
        store(R.string.heart_rate_device_id_key, 6);
        open("BIKE_SPDCAD:777,BIKE_SPD:888");
        SimulatedSensor.sensors.get(0).batteryStatus = BatteryStatus.GOOD;
        tap(0);
        // The combined sensor goes under the power key and zeroes the other two.
        assertEquals(777, stored(R.string.power_device_id_key));
        assertEquals(0, stored(R.string.speed_device_id_key));
        assertEquals(0, stored(R.string.heart_rate_device_id_key));
        assertEquals("Sensor 777 | Bike Speed and Cadence Sensors | TRACKING | Battery: GOOD | Signal: -60 dBm", row(0));
        // A state change on the sensor reaches the row after a pass.
        SimulatedSensor.sensors.get(0).state(DeviceState.SEARCHING);
        pass();
        assertTrue(row(0).contains("SEARCHING"));
        assertEquals("Disconnect Sensor 777 Bike Speed and Cadence Sensors?", tap(0));
        assertEquals(0, stored(R.string.power_device_id_key));
        assertTrue(row(0).contains("DEAD"));
        // A separate speed sensor replaces a connected combined one.
        tap(0);
        tap(1);
        assertEquals(888, stored(R.string.speed_device_id_key));
        assertEquals(0, stored(R.string.power_device_id_key));
        assertTrue(row(0).contains("DEAD"));
        assertTrue(row(1).contains("TRACKING"));
    }

    @Test
    public void storedSensorIsConnectedAgainWhenFound() throws Exception {
        // Only the stored number is connected on discovery; the other heart-rate sensor stays DEAD
        // and the stored value is kept.
        store(R.string.fitness_device_id_key, 222);
        open("HEARTRATE:222,HEARTRATE:333");
        assertTrue(row(0).contains("TRACKING"));
        assertTrue(row(1).contains("DEAD"));
        assertEquals(222, stored(R.string.fitness_device_id_key));
    }

    @Test
    public void withoutPluginsTheMissingDependencyDialogOffersTheStore() throws Exception {
        open("");
        assertEquals("Missing Dependency", shownDialog());
        // Positive opens the store listing and closes the screen; negative only closes it.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.dsi.ant.plugins.antplus", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
        // Destroyed before reopening; the second open() replaces screen, which tearDown then
        // destroys.
        screen.destroy();
        open("");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accessWithoutPluginServiceAndSearchWithoutAdapterShowTheirDialogs() throws Exception {
        open("BIKE_POWER:12345");
        // The next connect is refused with this result.
        SimulatedSensor.sensors.get(0).accessResult = RequestAccessResult.DEPENDENCY_NOT_INSTALLED;
        tap(0);
        assertEquals("Missing Dependency", shownDialog());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.dsi.ant.plugins.antplus", shadowOf(activity).getNextStartedActivity().getDataString());
        // A search that ends for lack of an adapter shows the adapter dialog, whose button closes
        // the screen.
        activity.deviceSearch.stop(RequestAccessResult.ADAPTER_NOT_DETECTED);
        pass();
        assertEquals("Missing Adapter", shownDialog());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accessOfEachSensorKindWithoutAdapterShowsItsDialog() throws Exception {
        String[] kinds = {"BIKE_POWER:1", "HEARTRATE:2", "BIKE_SPD:3", "BIKE_CADENCE:4"};
        // Each kind gets a fresh screen; the previous one is destroyed first and the last by
        // tearDown.
        for (int i = 0; i < kinds.length; i++) {
            if (i > 0) {
                screen.destroy();
            }
            open(kinds[i]);
            SimulatedSensor.sensors.get(0).accessResult = RequestAccessResult.ADAPTER_NOT_DETECTED;
            tap(0);
            // The kind labels a failed assertion.
            assertEquals(kinds[i], "Missing Adapter", shownDialog());
            press(AlertDialog.BUTTON_POSITIVE);
            assertTrue(activity.isFinishing());
        }
    }
}
