package com.daldetec.virtualpower.tools;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldetec.virtualpower.BleAdvertisementService;
import com.daldetec.virtualpower.BluetoothLeService;
import com.daldetec.virtualpower.R;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pccbase.SimulatedSensor;

import com.dsi.ant.SimulatedAntRadio;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import androidx.preference.PreferenceManager;

/** What a phone does for the app: permissions, Bluetooth, the services it binds, starting screens. */
public final class Phone {
    /** The ANT Radio Service the monitor binds to broadcast its power. */
    public static SimulatedAntRadio antRadio;
    /** The monitor's BLE advertising service, whose GATT server connected clients read. */
    public static BleAdvertisementService advertiser;

    private Phone() {
    }

    /** Grants the permissions, turns Bluetooth on and registers the binders of the app's services. */
    public static void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A name short enough to advertise with a 16-bit service UUID.
        BluetoothAdapter.getDefaultAdapter().setName("Phone");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        bind(BluetoothLeService.class);
        advertiser = (BleAdvertisementService) bind(BleAdvertisementService.class);
        // The Bluetooth stack confirms each service the GATT server adds.
        for (int i = 0; i < advertiser.gattServer.getServices().size(); i++) {
            shadowOf(advertiser.gattServer).getGattServerCallback().onServiceAdded(BluetoothGatt.GATT_SUCCESS, advertiser.gattServer.getServices().get(i));
        }
        // The ANT Radio Service, installed (as on phones with an ANT chip) whether or not the ANT+ plugins are.
        PackageInfo antService = new PackageInfo();
        antService.packageName = "com.dsi.ant.service.socket";
        antService.versionCode = 40702;
        shadowOf(app.getPackageManager()).installPackage(antService);
        antRadio = new SimulatedAntRadio(8);
        Intent antIntent = new Intent("com.dsi.ant.bind.AntService").setClassName("com.dsi.ant.service.socket", "com.dsi.ant.service.AntRadioService");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(antIntent, antIntent.getComponent(), antRadio);
    }

    /** Installs the ANT+ plugins and registers simulated sensors, e.g. "BIKE_POWER:12345,HEARTRATE:222". */
    public static void antPlus(String sensors) {
        PackageInfo plugins = new PackageInfo();
        plugins.packageName = "com.dsi.ant.plugins.antplus";
        plugins.versionCode = 1;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugins);
        for (String sensor : sensors.split(",")) {
            String[] typeAndNumber = sensor.split(":");
            SimulatedSensor.add(DeviceType.valueOf(typeAndNumber[0]), Integer.parseInt(typeAndNumber[1]), "Sensor " + typeAndNumber[1], -60);
        }
    }

    /** The registered ANT+ sensors of the types listed as "TYPE:reading,...", each with its reading. */
    private static Map<SimulatedSensor, Double> listed(String readings) {
        Map<SimulatedSensor, Double> listed = new LinkedHashMap<>();
        for (String reading : readings.split(",")) {
            for (SimulatedSensor sensor : SimulatedSensor.sensors) {
                if (sensor.type.name().equals(reading.split(":")[0])) {
                    listed.put(sensor, Double.valueOf(reading.split(":")[1]));
                }
            }
        }
        return listed;
    }

    /** The rider's stored choices on the phone: these sensors for the monitor, demo mode off. */
    public static void choose(String readings) {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor chosen = app.getSharedPreferences(app.getString(R.string.shared_preference_file_key), 0).edit();
        for (SimulatedSensor sensor : listed(readings).keySet()) {
            chosen.putInt(app.getString(switch (sensor.type) {
                case BIKE_SPD -> R.string.key_speed_id;
                case BIKE_SPDCAD -> R.string.key_speedcadence_id;
                case BIKE_CADENCE -> R.string.key_cadence_id;
                case BIKE_POWER -> R.string.key_power_id;
                default -> R.string.key_hr_id;
            }), sensor.deviceNumber);
        }
        chosen.commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("demo_mode", false).commit();
    }

    /** Each of these sensors sends its reading once (a speed and cadence sensor as both). */
    public static void feed(String readings) {
        listed(readings).forEach((sensor, value) -> {
            sensor.speed(value);
            sensor.cadence(value);
            sensor.power(value);
            sensor.heartRate(value.intValue());
        });
    }

    private static Service bind(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Service service = Robolectric.buildService(type).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type),
                new ComponentName(app, type), service.onBind(null));
        return service;
    }

    /** BLE advertisers "AA:BB:CC:DD:EE:01=Power1:1818,..." (address=name:16-bit service) answer the running scans whose filters they match. */
    public static void advertise(String list) {
        for (String item : list.split(",")) {
            int eq = item.indexOf('='), colon = item.lastIndexOf(':');
            advertise(item.substring(0, eq), item.substring(eq + 1, colon), Integer.parseInt(item.substring(colon + 1), 16), -60);
        }
    }

    public static void advertise(String address, String name, int service, int rssi) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        ScanRecord record = ScanRecord.parseFromBytes(new byte[]{2, 1, 6, 3, 3, (byte) service, (byte) (service >> 8)});
        ScanResult result = new ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos());
        Set<ScanCallback> answered = new HashSet<>();
        for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans()) {
            if ((scan.scanFilters() == null || scan.scanFilters().stream().anyMatch(filter -> filter.matches(result)))
                    && answered.add(scan.scanCallback())) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> launcher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Taps row N of the launcher's menu and starts the screen it asks for. */
    @SuppressWarnings("unchecked")
    public static ActivityController<? extends Activity> tapMenuRow(Activity launcher, int row) throws ClassNotFoundException {
        RecyclerView list = launcher.findViewById(R.id.recyclerView);
        View rowView = ((ViewGroup) list.getChildAt(0)).getChildAt(row);
        rowView.findViewById(R.id.menu_item).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }
}
