/*
 * Drives the ride monitor screen under Robolectric with simulated ANT+ sensors, broadcast BLE
 * readings and stopped timers, and checks what it shows: speed and power text, plot series, FTP
 * effort zones and titles, demo mode, its dialogs, and what it registers and releases. Each test
 * first stores sensor choices and settings. start() then builds the activity with its timers
 * cancelled, the test feeds readings, and tick() runs one refresh second by hand, so the test
 * decides how many seconds pass. close() destroys whatever screen the test left open.
 */
package com.daldetec.virtualpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.androidplot.xy.SimpleXYSeries;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pccbase.SimulatedSensor;
import com.daldetec.virtualpower.tools.Phone;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ant.scan.SimulatedSpeedTask;
import androidx.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start() and destroyed in close(); a test that destroys its last screen itself sets
     * this to null so it is not destroyed twice.
     */
    private ActivityController<MonitorActivity> screen;
    private MonitorActivity monitor;

    @Before
    public void phone() {
        Phone.setUp();
        // The simulated sensor list is static, so sensors added by an earlier test are dropped
        // here.
        SimulatedSensor.sensors.clear();
        // A package with the ANT+ plugins' name is installed so the monitor finds its dependency;
        // dialogsOfferDemoModeOrCloseTheScreen deletes it to reach the Missing Dependency dialog.
        PackageInfo plugins = new PackageInfo();
        plugins.packageName = "com.dsi.ant.plugins.antplus";
        plugins.versionCode = 1;
        shadowOf(app.getPackageManager()).installPackage(plugins);
        // Advertising and demo mode are off so the only readings are the ones a test feeds; demo
        // mode has to be switched off explicitly, because the demo test shows it is on when the
        // key is absent.
        settings().putBoolean("ant_advertising", false).putBoolean("ble_advertising", false).putBoolean("demo_mode", false).commit();
    }

    @After
    public void close() {
        // Null when the test already destroyed its last screen.
        if (screen != null) screen.destroy();
    }

    private SharedPreferences.Editor settings() {
        return PreferenceManager.getDefaultSharedPreferences(app).edit();
    }

    /** Stores a sensor as the scan screens do: an ANT+ number or a BLE address under the monitor's key. */
    private void choose(int key, Object sensor) {
        // Sensor choices live in their own preferences file, not the default one settings() edits.
        // An Integer is stored with putInt as an ANT+ device number; anything else is cast to
        // String as a BLE address, so any other type throws ClassCastException.
        SharedPreferences.Editor editor = app.getSharedPreferences(app.getString(R.string.shared_preferences_key), 0).edit();
        (sensor instanceof Integer ? editor.putInt(app.getString(key), (Integer) sensor) : editor.putString(app.getString(key), (String) sensor)).commit();
    }

    /**
     * Registers the number under the monitor's key and adds a simulated sensor of that type named
     * after the type; the returned sensor is the one the test feeds readings through.
     */
    private SimulatedSensor sensor(DeviceType type, int number, int key) {
        choose(key, number);
        return SimulatedSensor.add(type, number, type.name(), -50);
    }

    /**
     * Starts the monitor as the menu does; its wall-clock timers are stopped and ticked by hand (a
     * slow first start may still have let them tick, with no readings yet).
     */
    private void start() {
        // Only create() runs first, so both timers are cancelled before start and resume could let
        // them fire; demoTimer may be null, hence the check.
        screen = Robolectric.buildActivity(MonitorActivity.class).create();
        monitor = screen.get();
        monitor.refreshTimer.cancel();
        if (monitor.demoTimer != null) monitor.demoTimer.cancel();
        screen.start().postCreate(null).resume().visible();
        // Runs the work the lifecycle posted to the main looper before the test feeds readings.
        ShadowLooper.idleMainLooper();
    }

    /** One second of the refresh timer, after the readings posted so far have arrived. */
    private void tick() {
        // Idling first delivers readings posted by the simulated sensors or broadcasts so this
        // second counts them; the task built with 2 then does the work of one refresh-timer
        // second.
        ShadowLooper.idleMainLooper();
        new SimulatedSpeedTask(monitor, 2).run();
    }

    private String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Y of the newest point; the series must hold at least one point.
     */
    private Number last(SimpleXYSeries series) {
        return series.getY(series.size() - 1);
    }

    /**
     * Presses a button on the newest dialog, then runs the work its handler posted.
     */
    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void antSpeedSensorDrivesVirtualPowerAndEffortBar() {
        SimulatedSensor speed = sensor(DeviceType.BIKE_SPD, 4711, R.string.speed_device_id_key);
        start();
        speed.speed(30);
        tick();
        assertEquals("30.0", text(monitor.speedView));
        // With the default trainer curve, 30 km/h maps to 210 W; 210 W against the default FTP of
        // 250 is 84%, inside the Coggan band 76-90%, which gives the titles below.
        assertEquals("210", text(monitor.powerView));
        // 84L, not 84: the series holds a Long here, and assertEquals on objects compares the
        // boxed types too.
        assertEquals(84L, monitor.effortSeries.getY(0));
        assertEquals("Zone 3  Tempo", monitor.effortPlot.getDomainTitle().getText());
        assertEquals("84% FTP", monitor.timelinePlot.getRangeTitle().getText());
        assertEquals(210, last(monitor.virtualPowerSeries));
        assertEquals(30f, last(monitor.speedSeries).floatValue(), 0.05f);
        // The rider's wheel is set to 2096 mm while the bike's is 2152 mm: the speed scales by that ratio.
        screen.destroy();
        // The screen is rebuilt so that the changed wheel size is read.
        settings().putString("bike_wheel_size", "2096").commit();
        start();
        speed.speed(30);
        tick();
        assertEquals(30f * 2096 / 2152, last(monitor.speedSeries).floatValue(), 0.05f);
        // 30 × 2096 / 2152 ≈ 29.22 km/h, shown to one decimal as 29.2.
        assertEquals("29.2", text(monitor.speedView));
    }

    @Test
    public void secondAveragesAndDashesAfterThreeEmptySeconds() {
        SimulatedSensor speed = sensor(DeviceType.BIKE_SPD, 4711, R.string.speed_device_id_key);
        start();
        speed.speed(20);
        // Two readings within one second are averaged: (20 + 30) / 2 = 25.0 km/h, which the curve
        // turns into 148 W.
        speed.speed(30);
        tick();
        assertEquals("25.0", text(monitor.speedView));
        assertEquals("148", text(monitor.powerView));
        // The unit view carries an average, here the shown power divided by lastTickTime and
        // rounded.
        assertEquals("Avg " + Math.round(148f / monitor.lastTickTime), text(monitor.powerUnitView));
        // Three seconds with no reading keep the last values on screen.
        for (int second = 0; second < 3; second++) {
            tick();
            assertEquals("25.0", text(monitor.speedView));
            assertEquals("148", text(monitor.powerView));
        }
        // The fourth empty second replaces the text with dashes and records 0 W in the series.
        tick();
        assertEquals("---", text(monitor.speedView));
        assertEquals("------", text(monitor.speedAverageView));
        assertEquals("---", text(monitor.powerView));
        assertEquals(0, last(monitor.virtualPowerSeries));
        // A zero arriving after 30 in the same second shows 0.0 and 0 W, not their mean of 15; at
        // zero power the zone and effort titles fall back to their plain forms.
        speed.speed(30);
        speed.speed(0);
        tick();
        assertEquals("0.0", text(monitor.speedView));
        assertEquals("0", text(monitor.powerView));
        assertEquals("Coggan Classic Zones", monitor.effortPlot.getDomainTitle().getText());
        assertEquals("% FTP", monitor.timelinePlot.getRangeTitle().getText());
    }

    @Test
    public void zoneTablesBoundariesNamesAndColours() {
        // Each zone type is checked with an FTP of 100, so watts and percent of FTP are the same
        // number.
        String[] types = {"coggan_zones", "coggan_individual_zones", "five_zones"};
        // Upper bounds of each zone in percent of FTP, inclusive: powerToZone(b[i]) is zone i and
        // b[i] + 1 is zone i + 1, while one past the last bound wraps to zone 0 through the
        // modulo.
        int[][] bounds = {{10, 55, 75, 90, 105, 120, 150, 1000}, {10, 55, 75, 87, 94, 104, 154, 240, 331, 399, 1000},
                {55, 75, 89, 104, 119, 1000}};
        // Expected titles at 210 W, which lands in the band whose upper bound is 1000, 240 and
        // 1000 respectively.
        String[] at210 = {"Zone   Neuromuscular Power", "Zone 6  FRC", "Zone 5  Very hard (less than 2min efforts)"};
        // Expected bar fill colours for those zones with colored_zones on.
        int[] colours = {0xff922790, 0xfff07e7b, 0xffec291a};
        SimulatedSensor speed = sensor(DeviceType.BIKE_SPD, 4711, R.string.speed_device_id_key);
        for (int t = 0; t < 3; t++) {
            settings().putString("monitor_zones_type", types[t]).putString("rider_ftp", "100").putBoolean("colored_zones", true).commit();
            start();
            for (int i = 0; i < bounds[t].length; i++) {
                assertEquals(i, monitor.powerToZone(bounds[t][i]));
                assertEquals((i + 1) % bounds[t].length, monitor.powerToZone(bounds[t][i] + 1));
            }
            speed.speed(30);
            tick();
            assertEquals(at210[t], monitor.effortPlot.getDomainTitle().getText());
            assertEquals("210% FTP", monitor.timelinePlot.getRangeTitle().getText());
            assertEquals(colours[t], monitor.barFillPaint.getColor());
            screen.destroy();
        }
        // The loop already destroyed the last screen, so close() must not destroy it again.
        screen = null;
    }

    @Test
    public void settingsOutOfRangeResetAndPresetTrainerCurve() {
        // FTP, weight and wheel size are out of range; the trainer preset gives a different curve,
        // so 30 km/h yields 240 W here instead of 210.
        settings().putString("rider_ftp", "800").putString("rider_weight", "10").putString("bike_wheel_size", "5")
                .putString("turbo_trainer", "Magnetic trainer:60,140,240,350,470,600").commit();
        SimulatedSensor speed = sensor(DeviceType.BIKE_SPD, 4711, R.string.speed_device_id_key);
        start();
        // A weight of 10 falls back to 75.
        assertEquals(75, monitor.riderWeight);
        // A wheel of 5 mm falls back to 2152 mm, handed to the ANT+ speed receiver as 2.152 m ×
        // 3.6 = 7.7472, the factor that turns metres per second into km/h.
        assertEquals(new BigDecimal("7.7472"), ((AntPlusBikeSpeedDistancePcc) speed.pccs.get(0)).calculatedSpeedReceiver.wheelCircumference);
        speed.speed(30);
        tick();
        assertEquals("240", text(monitor.powerView));
        // 160 = 240 × 100 / 150, so the FTP in use is 150, not the stored 800.
        assertEquals(160L, monitor.effortSeries.getY(0));
        speed.speed(25);
        tick();
        assertEquals("188", text(monitor.powerView));
    }

    @Test
    public void demoModeSimulatesSpeedThroughTheSamePipeline() {
        // With the key absent, demo mode defaults to on.
        settings().remove("demo_mode").commit();
        start();
        assertTrue(monitor.demoMode);
        int points = monitor.virtualPowerSeries.size();
        float first = 0;
        String title = null;
        for (int second = 0; second < 6; second++) {
            // Each loop adds one demo sample, then runs one refresh second over it.
            new SimulatedSpeedTask(monitor, 0).run();
            tick();
            // Keeps the first second's speed to compare the climb against at the end.
            first = second == 0 ? monitor.lastSpeedValue : first;
            assertEquals(String.format("%.1f", monitor.lastSpeedValue), text(monitor.speedView));
            int watts = monitor.interpolatePower(monitor.lastSpeedValue);
            assertEquals(String.valueOf(watts), text(monitor.powerView));
            // Effort is the shown power over the default FTP of 250, rounded, as a Long.
            assertEquals((long) Math.round(watts * 100.0 / 250), monitor.effortSeries.getY(0));
            assertEquals(watts, last(monitor.virtualPowerSeries));
            assertEquals(monitor.lastSpeedValue, last(monitor.speedSeries));
            // The title blinks.
            assertNotEquals(title, title = monitor.timelinePlot.getTitle().getText());
            assertEquals(title.isEmpty() ? "" : "DEMO MODE", title);
        }
        // One speed point per demo second.
        assertEquals(points + 6, monitor.speedSeries.size());
        // From a standstill the simulated speed climbs toward 28-34 km/h.
        assertTrue(monitor.lastSpeedValue > first);
        // After four moving seconds the rider is asked to start a session, which clears the plots.
        assertEquals("Motion detected", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        click(AlertDialog.BUTTON_POSITIVE);
        // Accepting also resets lastSpeedValue to 0.
        assertEquals(0, monitor.speedSeries.size() + monitor.virtualPowerSeries.size());
        assertEquals(0f, monitor.lastSpeedValue, 0f);
    }

    @Test
    public void powerMeterIsDrawnUnderItsOwnSeries() {
        SimulatedSensor speed = sensor(DeviceType.BIKE_SPD, 4711, R.string.speed_device_id_key);
        // The power meter is stored under the cadence key, the same key the scan screen uses for
        // power sensors.
        SimulatedSensor power = sensor(DeviceType.BIKE_POWER, 815, R.string.cadence_device_id_key);
        start();
        speed.speed(30);
        power.power(200);
        tick();
        assertEquals("Pwr", monitor.powerSeries.getTitle());
        // Measured and virtual power go to separate series: 200 W from the meter, 210 W from the
        // speed curve.
        assertEquals(200, last(monitor.powerSeries));
        assertEquals("vPwr", monitor.virtualPowerSeries.getTitle());
        assertEquals(210, last(monitor.virtualPowerSeries));
        assertEquals("Spd", monitor.speedSeries.getTitle());
        assertEquals(30f, last(monitor.speedSeries).floatValue(), 0.05f);
        // Text and effort follow the measured power when a meter is present: 200 / 250 = 80%, and
        // 80 is an Integer here, unlike the Long used for virtual power.
        assertEquals("200", text(monitor.powerView));
        assertEquals(80, monitor.effortSeries.getY(0));
    }

    @Test
    public void speedAndCadenceSensorOpensItsCadenceSideBesideHeartRate() {
        // The combined sensor goes under the power key and heart rate under the fitness key, the
        // keys the scan screen uses for them.
        SimulatedSensor combo = sensor(DeviceType.BIKE_SPDCAD, 77, R.string.power_device_id_key);
        SimulatedSensor heart = sensor(DeviceType.HEARTRATE, 88, R.string.fitness_device_id_key);
        start();
        combo.speed(30);
        combo.cadence(90);
        heart.heartRate(120);
        tick();
        // Both sensors connecting closes the connection dialog.
        assertFalse(monitor.connectDialog.isShowing());
        assertEquals("30.0", text(monitor.speedView));
        assertEquals("90", text(monitor.cadenceView));
        assertEquals(90, last(monitor.cadenceSeries));
        assertEquals("120", text(monitor.heartRateView));
        assertEquals(120, last(monitor.heartRateSeries));
    }

    @Test
    public void bleSensorsDriveTheScreenThroughTheGattBroadcasts() {
        // BLE sensors are chosen by address; the power address is among the service's connected
        // ones right after start.
        choose(R.string.power_address_key, "AA:BB:CC:DD:EE:01");
        choose(R.string.speed_address_key, "AA:BB:CC:DD:EE:02");
        start();
        assertTrue(monitor.bleService.connectedAddresses.contains("AA:BB:CC:DD:EE:01"));
        // Connection and discovery broadcasts carry an address; data broadcasts carry a
        // sensor-type name and the value as text.
        app.sendBroadcast(new Intent("com.daldetec.virtualpower.ACTION_GATT_CONNECTED").putExtra(BluetoothLeService.EXTRA_ADDRESS, "AA:BB:CC:DD:EE:01"));
        app.sendBroadcast(new Intent("com.daldetec.virtualpower.ACTION_GATT_SERVICES_DISCOVERED").putExtra(BluetoothLeService.EXTRA_ADDRESS, "AA:BB:CC:DD:EE:02"));
        app.sendBroadcast(new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE).putExtra(BluetoothLeService.EXTRA_TYPE, "Bike Speed Sensors").putExtra(BluetoothLeService.EXTRA_DATA, "30"));
        app.sendBroadcast(new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE).putExtra(BluetoothLeService.EXTRA_TYPE, "Bike Power Sensors").putExtra(BluetoothLeService.EXTRA_DATA, "180"));
        tick();
        assertFalse(monitor.connectDialog.isShowing());
        // The service's speed is for a wheel of one metre; the monitor scales it to the 2152 mm wheel.
        assertEquals("64.6", text(monitor.speedView));
        assertEquals("180", text(monitor.powerView));
        assertEquals(180, last(monitor.powerSeries));
    }

    @Test
    public void dialogsOfferDemoModeOrCloseTheScreen() {
        start();
        // With no sensor chosen, the first dialog offers demo mode (positive) or closing the
        // screen (negative).
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cannot find sensors", shadowOf(none).getTitle());
        click(AlertDialog.BUTTON_POSITIVE);
        // Accepting demo mode starts its timer, which is stopped so no sample arrives unasked.
        monitor.demoTimer.cancel();
        assertTrue(monitor.demoMode);
        assertEquals("vPwr", monitor.virtualPowerSeries.getTitle());
        screen.destroy();
        start();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(monitor.isFinishing());
        screen.destroy();

        sensor(DeviceType.BIKE_SPD, 4711, R.string.speed_device_id_key);
        // With an ANT+ sensor chosen but the plugin package gone, the dependency dialog appears,
        // and its positive button opens the store listing.
        shadowOf(app.getPackageManager()).deletePackage("com.dsi.ant.plugins.antplus");
        start();
        assertEquals("Missing Dependency", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.dsi.ant.plugins.antplus", shadowOf(app).getNextStartedActivity().getDataString());
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(monitor.isFinishing());
        screen.destroy();
        // Started again, the screen shows the connection dialog, and that dialog's negative button
        // closes the screen.
        start();
        assertTrue(monitor.connectDialog.isShowing());
        monitor.connectDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(monitor.isFinishing());
    }

    @Test
    public void lifecycleAsksPermissionsRegistersAndReleasesOnDestroy() {
        // Connect permission denied and the adapter off.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Refused, the receiver is never registered, and the screen still stops.
        start();
        // In permission results, -1 is PackageManager.PERMISSION_DENIED and 0 is
        // PERMISSION_GRANTED.
        monitor.onRequestPermissionsResult(1, new String[]{Manifest.permission.BLUETOOTH}, new int[]{-1});
        screen.pause().stop().destroy();
        // Bluetooth is turned on only with the connect permission.
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
        SimulatedSensor speed = sensor(DeviceType.BIKE_SPD, 4711, R.string.speed_device_id_key);
        choose(R.string.power_address_key, "AA:BB:CC:DD:EE:01");
        start();
        Intent reading = new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE);
        // The monitor asks for permissions with request code 1, the code the results here are
        // delivered with.
        assertEquals(1, shadowOf(monitor).getLastRequestedPermission().requestCode);
        assertFalse(shadowOf(app).getReceiversForIntent(reading).contains(monitor.gattEventReceiver));
        // The GATT receiver is registered only after the grant, so data broadcasts sent before it
        // would not reach the monitor.
        monitor.onRequestPermissionsResult(1, new String[]{Manifest.permission.BLUETOOTH}, new int[]{0});
        assertTrue(shadowOf(app).getReceiversForIntent(reading).contains(monitor.gattEventReceiver));
        assertEquals(1, speed.pccs.size());
        // The screen is already destroyed, so close() must skip it; the assertions below check
        // what destroy released.
        screen.pause().stop().destroy();
        screen = null;
        assertTrue(speed.pccs.isEmpty());
        assertFalse(shadowOf(app).getReceiversForIntent(reading).contains(monitor.gattEventReceiver));
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(monitor.bleLeServiceConnection));
        assertEquals(null, monitor.refreshTimer);
    }
}
