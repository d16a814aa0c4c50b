/*
 * Drives the BLE sensor scan screen end to end on Robolectric: Phone.setUp grants permissions and
 * binds the services, the main menu's row 2 opens the scan screen, and simulated advertisements
 * fill its list. The helpers read rows from the recycler's first child and tap a row's dialog, so
 * they need a scan screen stored in the scan field first. The first test checks the progress
 * dialog's lifecycle, the rows' texts, and the preference each tap writes or clears. The second
 * test checks that the screen closes with a toast when Bluetooth is unsupported.
 */
package com.daldetec.virtualpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldetec.virtualpower.tools.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ScanBleDevicesActivityTest {
    private ScanBleDevicesActivity scan;

    /**
     * The rows sit in a ViewGroup that is the recycler view's first child, not in the recycler
     * itself.
     */
    private ViewGroup rows() {
        return (ViewGroup) scan.recyclerView.getChildAt(0);
    }

    private String text(int row, int id) {
        return ((TextView) rows().getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Taps the row and then the dialog's button, or its list item when it shows one. */
    private void choose(int row, int button, int item) {
        rows().getChildAt(row).findViewById(R.id.ble_device_item).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        if (item < 0) {
            dialog.getButton(button).performClick();
        } else {
            dialog.getListView().performItemClick(null, item, item);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    @Test
    public void scanResultsBecomeRowsAndATapStoresTheSensorWhereTheMonitorReadsIt() throws Exception {
        Phone.setUp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 of the main menu is the entry that starts this scan screen; the controller is kept
        // so the test can drive the lifecycle.
        ActivityController<? extends Activity> screen = Phone.tapMenuRow(main, 2);
        scan = (ScanBleDevicesActivity) screen.get();
        assertTrue(scan.progressDialog.isShowing());
        // Leaving the screen closes its dialog; coming back shows a new one.
        ProgressDialog first = scan.progressDialog;
        // Pausing and stopping the screen must dismiss this dialog, and the later resume must show
        // a new one, so the stale instance is kept for the check.
        screen.pause().stop();
        assertFalse(first.isShowing());
        screen.restart().start().resume();
        assertTrue(scan.progressDialog.isShowing());
        // Only the three sensor services are scanned for: the battery-only watch is not listed.
        Phone.advertise("AA:BB:CC:DD:EE:01=Power1:1818,AA:BB:CC:DD:EE:02=HRM:180D,AA:BB:CC:DD:EE:04=Watch:180F,AA:BB:CC:DD:EE:03=CSC:1816");
        // A second advertisement from an already listed address updates that row instead of adding
        // one: the count stays 3, and the signal bar reflects the new -30 RSSI, not the -60 used
        // by the list form.
        Phone.advertise("AA:BB:CC:DD:EE:01", "Power1", 0x1818, -30);
        assertFalse(scan.progressDialog.isShowing());
        assertEquals(3, rows().getChildCount());
        assertEquals("Power1", text(0, R.id.ble_device_name));
        assertEquals("AA:BB:CC:DD:EE:01", text(0, R.id.ble_device_item_address));
        assertEquals("Signal level: ▓▓▓▓▓▓▓▓▓▓▓▓▓▓▓░", text(0, R.id.ble_device_item_level));
        assertEquals("NOT CONNECTED", text(0, R.id.ble_device_item_status));

        SharedPreferences sensors = scan.getSharedPreferences(scan.getString(R.string.shared_preference_file_key), 0);
        // Row 2 opens a dialog with a list instead of buttons, so item 1 is clicked and the button
        // argument 0 plays no part.
        choose(0, DialogInterface.BUTTON_POSITIVE, -1);
        choose(1, DialogInterface.BUTTON_POSITIVE, -1);
        choose(2, 0, 1);
        assertEquals("AA:BB:CC:DD:EE:01", sensors.getString(scan.getString(R.string.speed_address_key), ""));
        assertEquals("Power1", sensors.getString(scan.getString(R.string.power_device_name), ""));
        assertEquals("AA:BB:CC:DD:EE:02", sensors.getString(scan.getString(R.string.cadence_address_key), ""));
        assertEquals("AA:BB:CC:DD:EE:03", sensors.getString(scan.getString(R.string.heart_rate_address_key), ""));
        assertEquals("", sensors.getString(scan.getString(R.string.power_address_key), ""));
        for (int row = 0; row < 3; row++) {
            assertEquals("CONNECTED", text(row, R.id.ble_device_item_status));
        }

        // A stored sensor's tap clears it.
        choose(0, DialogInterface.BUTTON_POSITIVE, -1);
        // The default "x" tells a removed key apart from one stored as empty; getting "" shows
        // that the tap wrote an empty address.
        assertEquals("", sensors.getString(scan.getString(R.string.speed_address_key), "x"));
        assertEquals("NOT CONNECTED", text(0, R.id.ble_device_item_status));

        // The progress dialog was dismissed at the first result, but its negative button still
        // finishes the screen.
        scan.progressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void withoutBluetoothTheScreenSaysSoAndCloses() {
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // Only create() runs: the screen finishes during creation, so it is never started or
        // resumed.
        scan = Robolectric.buildActivity(ScanBleDevicesActivity.class).create().get();
        assertTrue(scan.isFinishing());
        assertEquals(scan.getString(R.string.error_bluetooth_not_supported), ShadowToast.getTextOfLatestToast());
    }
}
