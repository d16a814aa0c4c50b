/*
 * Runs MainActivity and its neighbouring screens under Robolectric against real preference files.
 * It checks the first-launch licence and What's New dialogs and the flags that stop them
 * returning, and the defaults and ANT support recorded at launch. It also covers the settings page
 * opened on a denied permission, the About version line and up arrow, and the power curve plotted
 * from a preset or the stored custom profile.
 */
package com.daldetec.virtualpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.androidplot.xy.XYSeries;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import androidx.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private SharedPreferences settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Idles the main looper after setup so dialogs and other posted work exist before any
     * assertion.
     */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Returns the first showing AlertDialog whose title contains the text, or null. A missing
     * dialog therefore fails at the caller with a NullPointerException.
     */
    private AlertDialog dialog(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shadowOf((AlertDialog) d).getTitle().toString().contains(title)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    @Test
    public void firstLaunchShowsEulaAndWhatsNewOnceAndAcceptingAsksForPermissions() {
        MainActivity main = launch();
        assertTrue(((TextView) dialog("licence").findViewById(R.id.scroll_message)).getText().toString().startsWith("Virtual Power version 1.9 (build 54)"));
        // The negative button is the acceptance here: after it, eula_54 is stored and the
        // permission request with code 1 is made.
        dialog("licence").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(settings.getBoolean("eula_54", false));
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        // What's New is checked only after acceptance. Its positive button stores the version key
        // in the separate AppPreferences file.
        dialog("What's New").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(app.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).getBoolean("v1_9_54", false));

        // Clears the record of shown dialogs so the empty check below sees only the second launch.
        // With both keys stored, that launch shows no dialog yet still asks for permissions again.
        ShadowDialog.reset();
        MainActivity second = launch();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertEquals(1, shadowOf(second).getLastRequestedPermission().requestCode);
    }

    @Test
    public void launchTurnsOnCrashReportingSeedsDefaultsOnceAndRecordsAntSupport() throws Exception {
        // First launch with no ANT+ plugin package installed: rider_ftp is seeded with 250, and
        // ANT advertising is recorded as unsupported and off.
        launch();
        assertTrue(app.getSharedPreferences("com.google.firebase.crashlytics", 0).getBoolean("firebase_crashlytics_collection_enabled", false));
        assertEquals("250", settings.getString("rider_ftp", null));
        assertFalse(app.getSharedPreferences(app.getString(R.string.settings_set), 0).getBoolean("ant_advertisement_supported", true));
        assertFalse(settings.getBoolean("ant_advertising", true));
        // A rider value that later launches must not overwrite.
        settings.edit().putString("rider_ftp", "300").commit();
        // Installing the plugin package with version code 30000 makes the next launch record ANT
        // support and switch advertising on.
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.dsi.ant.plugins.antplus";
        plugin.versionCode = 30000;
        shadowOf(app.getPackageManager()).installPackage(plugin);
        launch();
        assertEquals("300", settings.getString("rider_ftp", null));
        assertTrue(app.getSharedPreferences(app.getString(R.string.settings_set), 0).getBoolean("ant_advertisement_supported", false));
        assertTrue(settings.getBoolean("ant_advertising", false));
        // The rider's choice stands on supported hardware.
        settings.edit().putBoolean("ant_advertising", false).commit();
        launch();
        assertFalse(settings.getBoolean("ant_advertising", true));
    }

    @Test
    public void aDeniedPermissionOpensTheAppSettingsPage() {
        MainActivity main = launch();
        // One denial among the two requested permissions is enough to open the app's details page.
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_SCAN},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:com.daldetec.virtualpower", next.getDataString());
        // The BLE advertisement result is recorded either way; only the key's presence is checked.
        assertTrue(app.getSharedPreferences(app.getString(R.string.settings_set), 0).contains("ble_advertisement_supported"));
    }

    @Test
    public void aboutShowsTheVersionAndItsUpArrowReturns() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.9.54", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    /**
     * Stores the trainer choice and opens the curve screen. It checks the title and the 50-point
     * series, then finishes the screen with a user interaction before returning the series.
     */
    private static XYSeries curve(String trainer, String expectedTitle) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("turbo_trainer", trainer).commit();
        CurveActivity activity = Robolectric.buildActivity(CurveActivity.class).setup().get();
        XYPlot plot = activity.findViewById(R.id.plot);
        assertEquals(expectedTitle, plot.getTitle().getText());
        List<XYSeries> series = plot.getRegistry().getSeriesList();
        assertEquals(50, series.get(0).size());
        activity.onUserInteraction();
        assertTrue(activity.isFinishing());
        return series.get(0);
    }

    @Test
    public void curvePlotsTheStoredCurveByLagrangeInterpolation() {
        XYSeries custom = curve("custom", "Custom trainer");
        assertEquals(210, custom.getY(30).intValue());
        assertEquals(148, custom.getY(25).intValue());
        // The preset's title is the text before the colon. y(30) hits its third value, 240, as a
        // Lagrange polynomial passes exactly through its nodes.
        XYSeries preset = curve("Magnetic trainer:60,140,240,350,470,600", "Magnetic trainer");
        assertEquals(240, preset.getY(30).intValue());
        // x is the point index: point 49 sits at x = 49.
        assertEquals(49, preset.getX(49).intValue());
        // intValue truncates the node value 210.5 to 210, so this check matches the first custom
        // curve's 210 even though the profile changed.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("power_curve_profile", "45,105,210.5,400").commit();
        assertEquals(210, curve("custom", "Custom trainer").getY(30).intValue());
    }
}
