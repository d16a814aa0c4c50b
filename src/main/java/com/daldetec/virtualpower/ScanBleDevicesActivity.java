/*
 * Shows nearby Bluetooth LE devices that advertise the cycling speed and cadence, cycling power or
 * heart rate service. onCreate checks for LE support, gets the LE scanner and builds one
 * ScanFilter per service. startScan and stopScan follow the lifecycle: scanning starts in onStart
 * and onResume and stops in onPause, onStop and onDestroy. Scan results go to scanCallback, a
 * ScanCallbackHandler built with this activity, and the RecyclerView is bound to a
 * BleDeviceListAdapter over the devices list. Each startScan posts rescanTask ten minutes ahead on
 * a main-thread handler, and stopScan withdraws it.
 */
package com.daldetec.virtualpower;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ant.scan.BleDeviceListAdapter;
import app.ant.scan.DeviceEntry;
import app.ant.scan.DialogButtonListener;
import scan.ScanCallbackHandler;
import app.monitor.tasks.MonitorUpdateTask;

import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class ScanBleDevicesActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;
    private static final String TAG = "ScanBleDevicesActivity";
    public RecyclerView recyclerView;
    public ScanBleDevicesActivity activity;
    public BleDeviceListAdapter adapter;
    public ArrayList<DeviceEntry> devices;
    public SharedPreferences preferences;
    public ProgressDialog progressDialog = null;
    // Looked up in onCreate, where a device without Bluetooth is told so.
    public BluetoothLeScanner scanner = null;
    /**
     * The three service UUIDs are 16-bit Bluetooth SIG numbers set into the standard base UUID
     * 0000xxxx-0000-1000-8000-00805f9b34fb; 0x1816, 0x1818 and 0x180D fill the xxxx part.
     */
    public final UUID cyclingSpeedCadenceServiceUuid = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb");
    public final UUID cyclingPowerServiceUuid = UUID.fromString("00001818-0000-1000-8000-00805f9b34fb");
    public final UUID heartRateServiceUuid = UUID.fromString("0000180D-0000-1000-8000-00805f9b34fb");
    /**
     * Filled in onCreate. A device is reported when it matches any one of these filters, so a
     * device advertising none of the three services is not reported.
     */
    public final ArrayList<ScanFilter> scanFilters = new ArrayList<>();
    public final ScanSettings scanSettings;
    public final Handler handler;
    public final ScanCallbackHandler scanCallback;
    public final MonitorUpdateTask rescanTask = new MonitorUpdateTask(17, this);

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The final scan settings, handler and callback are built with the object, before onCreate
     * runs. Because the handler uses the main looper, rescanTask runs on the UI thread.
     */
    public ScanBleDevicesActivity() {
        // Low-latency mode scans most often, giving the fastest discovery at the highest battery
        // cost.
        scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        handler = new Handler(Looper.getMainLooper());
        scanCallback = new ScanCallbackHandler(this);

    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        devices = new ArrayList();

        setContentView(R.layout.activity_scan_bluetooth);
        recyclerView = findViewById(R.id.ble_devices_recycler);
        // The adapter gets the same devices list the activity holds; onResume builds a new adapter
        // over that same list.
        adapter = new BleDeviceListAdapter(activity, devices);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext());
        recyclerView.addItemDecoration(itemDecoration);
        // Opens a private settings file whose name comes from a string resource; it is separate
        // from the default preferences read on the next line.
        preferences = activity.getSharedPreferences(getString(R.string.shared_preference_file_key), MODE_PRIVATE);
        boolean notifications = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("notifications", false);
        // Check whether BLE is supported on the device.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.bluetooth_ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }

        // Get the BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // getAdapter() is null when the hardware has no Bluetooth. Returning here leaves scanner
        // null, and stopScan allows for that when onDestroy runs.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // getBluetoothLeScanner() returns null while Bluetooth is switched off, and the next check
        // reports that case.
        scanner = bluetoothAdapter.getBluetoothLeScanner();

        if (scanner == null) {
            Toast.makeText(activity, "Bluetooth is not enabled.", Toast.LENGTH_SHORT).show();
            finish();
        }

        // Turn on the action bar's display options DISPLAY_HOME_AS_UP and DISPLAY_SHOW_HOME
        WindowDecorActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException if the theme gives this activity no action bar.
        Objects.requireNonNull(actionBar);
        ToolbarWidgetWrapper toolbar = actionBar.mDecorToolbar;
        int options = toolbar.mDisplayOpts;
        actionBar.mDisplayHomeAsUpSet = true;
        // By precedence this is (options & ~DISPLAY_HOME_AS_UP) | DISPLAY_HOME_AS_UP, so the bit
        // is cleared and then set while other bits are kept; for example, options holding only
        // DISPLAY_SHOW_TITLE end with both bits set.
        toolbar.setDisplayOptions(options & ~ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_HOME_AS_UP);
        // The decor toolbar is read again, so the second update starts from mDisplayOpts as
        // already changed and keeps the home-as-up bit.
        ToolbarWidgetWrapper secondToolbar = getSupportActionBar().mDecorToolbar;
        secondToolbar.setDisplayOptions(secondToolbar.mDisplayOpts & ~ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_HOME);

        scanFilters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(cyclingSpeedCadenceServiceUuid)).build());
        scanFilters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(cyclingPowerServiceUuid)).build());
        scanFilters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(heartRateServiceUuid)).build());

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
             // Stopping here too matters because onDestroy can follow a finish() in onCreate with
             // no onPause or onStop in between.
             stopScan();
    }

    @Override
    public final void onPause() {
        super.onPause();
               stopScan();
        // The scan is stopped before the list is cleared; onResume then binds a fresh adapter over
        // devices and restarts scanning.
        adapter.devices.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        adapter = new BleDeviceListAdapter(activity, devices);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext());
        recyclerView.addItemDecoration(itemDecoration);
        startScan();

    }

    @Override
    public final void onStart() {
        super.onStart();
        startScan();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Searching for Bluetooth devices...");
        progressDialog.setTitle("Device scan");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // With cancelable off, back presses and outside taps don't close the dialog; it stays
        // until its Cancel button, wired to a DialogButtonListener given this activity, or code
        // such as onStop dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogButtonListener(8, this));
        progressDialog.show();
    }

    @Override
    public final void onStop() {
        super.onStop();
              stopScan();
        // onStart shows a new one when the screen comes back.
        progressDialog.dismiss();
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up navigation behaves like the back button, and returning true tells the framework the
        // event is handled.
        onBackPressed();
        return true;
    }

    public final void startScan() {
        // Needs scanner to have been set by onCreate. Matches for the three filters, found with
        // the low-latency settings, are delivered to scanCallback.
        scanner.startScan(scanFilters, scanSettings, scanCallback);
        Log.d(TAG, "Scan started");
        // Run the delayed task after 10 minutes; stopScan removes it.
        handler.postDelayed(rescanTask, 600000);


    }

    public final void stopScan() {
        // The pending rescanTask post is removed before the null check, so it is cancelled even
        // when no scanner exists; removeCallbacks drops every queued post of that task.
        handler.removeCallbacks(rescanTask);
        if (scanner == null) {
            return;
        }
        scanner.stopScan(scanCallback);
        Log.d(TAG, "Scan stopped");

    }
}
