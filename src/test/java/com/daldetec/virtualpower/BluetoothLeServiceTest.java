/*
 * Drives BluetoothLeService through Robolectric's Bluetooth shadows. The first test opens the
 * monitor from MainActivity with stored sensor addresses and gives each of the service's static
 * GATT objects a notifying service. It simulates connections, checks that all four sensors are
 * marked connected with notifications enabled, then feeds raw measurement bytes and compares the
 * decoded samples. The second test connects the service directly and checks that a new address for
 * a sensor type closes the old GATT.
 */
package com.daldetec.virtualpower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.daldetec.virtualpower.tools.Phone;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import androidx.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLeServiceTest {

    /**
     * Expands a 16-bit Bluetooth SIG number onto the base UUID: 0x2902 becomes
     * 00002902-0000-1000-8000-00805f9b34fb.
     */
    private static UUID uuid(int id) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", id));
    }

    /** The sensor behind this GATT offers the service with its notifying measurement. */
    private static BluetoothGattCharacteristic offer(BluetoothGatt gatt, int service, int measurement) {
        BluetoothGattService gattService = new BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(measurement),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // Enabling notifications writes to this 0x2902 client configuration descriptor, and the
        // loop after the connections reads that write back.
        characteristic.addDescriptor(new BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(characteristic);
        shadowOf(gatt).addDiscoverableService(gattService);
        shadowOf(gatt).allowCharacteristicNotification(characteristic);
        return characteristic;
    }

    /**
     * Takes ints so bytes above 0x7F need no casts; each is cut to its low 8 bits. The change goes
     * straight to the GATT callback, as an arriving notification would.
     */
    private static void notify(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            value[i] = (byte) bytes[i];
        }
        characteristic.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
    }

    @Test
    public void theBoundServiceTurnsSensorNotificationsIntoMonitorReadings() throws Exception {
        Phone.setUp();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.dsi.ant.bind.AntService");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("demo_mode", false).commit();
        // The monitor's key names are scrambled: power_address_key holds the speed sensor, and so on.
        String csc = "AA:BB:CC:DD:EE:03", power = "AA:BB:CC:DD:EE:01", hrm = "AA:BB:CC:DD:EE:02";
        app.getSharedPreferences(app.getString(R.string.shared_preference_file_key), 0).edit()
                .putString(app.getString(R.string.power_address_key), csc)
                .putString(app.getString(R.string.heart_rate_address_key), csc)
                .putString(app.getString(R.string.speed_address_key), power)
                .putString(app.getString(R.string.cadence_address_key), hrm).commit();
        ActivityController<? extends Activity> controller = Phone.tapMenuRow(main, 0);
        MonitorActivity monitor = (MonitorActivity) controller.get();
        monitor.refreshTimer.cancel();

        BluetoothGatt[] gatts = {BluetoothLeService.speedGatt, BluetoothLeService.cadenceGatt,
                BluetoothLeService.powerGatt, BluetoothLeService.heartRateGatt};
        BluetoothGattCharacteristic cscMeasurement = offer(gatts[0], 0x1816, 0x2a5b);
        offer(gatts[1], 0x1816, 0x2a5b);
        BluetoothGattCharacteristic powerMeasurement = offer(gatts[2], 0x1818, 0x2a63);
        BluetoothGattCharacteristic heartRate = offer(gatts[3], 0x180d, 0x2a37);
        // Index 0 is skipped because the speed and cadence GATTs share the CSC address. The
        // cadence connection alone must mark both, since the receiver compares the address against
        // every stored one.
        for (int i = 1; i < 4; i++) {
            shadowOf(gatts[i].getDevice()).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(monitor.bleSpeedConnected && monitor.bleCadenceConnected && monitor.blePowerConnected && monitor.bleHeartRateConnected);
        for (BluetoothGatt gatt : gatts) {
            assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, shadowOf(gatt).getLatestWrittenBytes());
        }

        // Flags 0x00 mean an 8-bit heart rate, here 72.
        notify(gatts[3], heartRate, 0x00, 72);
        // Two flag bytes, then instantaneous power as little-endian 16 bits: 0x012C = 300 W.
        notify(gatts[2], powerMeasurement, 0x00, 0x00, 0x2c, 0x01);
        // Wheel and crank data in one sample; the first sets the baseline, the second is 2 wheel
        // revolutions and 1 crank revolution in 1 s (1024 ticks).
        notify(gatts[0], cscMeasurement, 3, 100, 0, 0, 0, 0x00, 0x04, 10, 0, 0x00, 0x04);
        notify(gatts[0], cscMeasurement, 3, 102, 0, 0, 0, 0x00, 0x08, 11, 0, 0x00, 0x08);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(72), monitor.heartRateSamples);
        assertEquals(Arrays.asList(300f), monitor.powerSamples);
        // 2 revolutions/s of a 2152 mm wheel: 2 x 2.152 x 3.6 km/h.
        assertEquals(Arrays.asList(0f, 15.4944f), monitor.speedSamples);
        // Both first samples are 0 from the baseline. One crank revolution in 1024 ticks, one
        // second, is 60 rpm.
        assertEquals(Arrays.asList(0f, 60f), monitor.cadenceSamples);
        // The wheel event time wraps from 65120 to 608: 3 revolutions in 1024 ticks.
        notify(gatts[0], cscMeasurement, 1, 105, 0, 0, 0, 0x60, 0xFE);
        // 65536 - 65120 + 608 = 1024 ticks, one second, for 108 - 105 = 3 revolutions.
        notify(gatts[0], cscMeasurement, 1, 108, 0, 0, 0, 0x60, 0x02);
        ShadowLooper.idleMainLooper();
        // Index 3 is this pair's sample; index 2 came from 105 measured against the earlier 102.
        assertEquals(3 * 2.152 * 3.6, (Float) monitor.speedSamples.get(3), 0.0001);

        controller.destroy();
        // Destroying the monitor is expected to leave the static speed GATT cleared.
        assertNull(BluetoothLeService.speedGatt);
    }

    @Test
    public void anotherSensorOfATypeClosesTheOldConnectionAndAnEarlierOneIsConnectedAgain() {
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        // Initialised before connecting. Each connect stores its GATT in the static field of its
        // device type, here heartRateGatt.
        service.initialize();
        service.connect("AA:BB:CC:DD:EE:01", DeviceType.HEARTRATE);
        BluetoothGatt first = BluetoothLeService.heartRateGatt;
        service.connect("AA:BB:CC:DD:EE:02", DeviceType.HEARTRATE);
        assertTrue(shadowOf(first).isClosed());
        service.connect("AA:BB:CC:DD:EE:01", DeviceType.HEARTRATE);
        // Going back to the first address gives heartRateGatt a GATT for that address again
        // instead of keeping the second.
        assertEquals("AA:BB:CC:DD:EE:01", BluetoothLeService.heartRateGatt.getDevice().getAddress());
        service.close();
    }
}
