/*
 * Checks what the monitor sends out: the ANT channel it opens and the broadcast pages carrying the
 * shown power, pairing requests answered over ANT, and a BLE cycling-power GATT service that
 * advertises and notifies the shown power. Each test starts one or more monitors in demo mode with
 * chosen advertising switches. second() then feeds one speed or demo sample and runs one refresh
 * second, returning the power on screen so the test can compare it with the bytes sent. Every
 * started controller is kept in a list and destroyed after the test.
 */
package com.daldetec.virtualpower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.ParcelUuid;
import android.preference.PreferenceManager;
import android.view.View;

import app.ant.scan.SimulatedSpeedTask;
import com.dsi.ant.SimulatedAntRadio;

import com.daldetec.virtualpower.tools.Phone;
import com.dsi.ant.message.fromant.MessageFromAntType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MonitorBroadcastTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every monitor start() builds, so tests that start several have them all destroyed.
     */
    private final List<ActivityController<MonitorActivity>> started = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<MonitorActivity> monitor : started) {
            monitor.destroy();
        }
    }

    /** Starts the monitor in demo mode as the menu does; its timers are stopped and the test runs its seconds. */
    private MonitorActivity start(boolean ant, boolean ble) {
        // ant_device_number becomes the device number in the ANT channel-id message.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("demo_mode", true)
                .putBoolean("ant_advertising", ant).putBoolean("ble_advertising", ble).putString("ant_device_number", "4321").commit();
        ActivityController<MonitorActivity> monitor = Robolectric.buildActivity(MonitorActivity.class, new Intent(app, MonitorActivity.class)).setup();
        started.add(monitor);
        // Both timers are cancelled after setup so only second() advances the monitor.
        monitor.get().refreshTimer.cancel();
        monitor.get().demoTimer.cancel();
        // The services connect; the ANT channel is set up a second later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return monitor.get();
    }

    /** One second on the monitor with this speed from the sensor (negative: a demo sample); returns the power shown. */
    private static int second(MonitorActivity monitor, double kmh) {
        // A negative speed adds a demo sample through the task built with 0; otherwise the speed
        // goes in directly, and the task built with 2 is the refresh second.
        if (kmh < 0) {
            new SimulatedSpeedTask(monitor, 0).run();
        } else {
            monitor.addSpeedSample(BigDecimal.valueOf(kmh));
        }
        new SimulatedSpeedTask(monitor, 2).run();
        ShadowLooper.idleMainLooper();
        // Throws NumberFormatException if the screen shows dashes instead of a number.
        return Integer.parseInt(monitor.powerView.getText().toString());
    }

    /**
     * Reads an unsigned little-endian 16-bit value; masking with 0xFF stops a negative byte from
     * sign-extending. Example: {0xE1, 0x10} gives 0xE1 | 0x10 << 8 = 4321.
     */
    private static int u16(byte[] b, int at) {
        return (b[at] & 0xFF) | (b[at + 1] & 0xFF) << 8;
    }

    @Test
    public void antBroadcastsShownPowerStopsAfterThreeSecondsAtZeroAndResumes() {
        Phone.setUp();
        SimulatedAntRadio radio = Phone.antRadio;
        MonitorActivity monitor = start(true, false);
        // assign, close, capabilities twice, channel id from ant_device_number, open
        int[] types = {0x42, 0x4B, 0x54, 0x54, 0x51, 0x4B};
        assertEquals(types.length, radio.messages.size());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], radio.messages.get(i).getMessageId());
        }
        // The channel-id content is ant_device_number 4321, low byte first, as u16 reads it.
        assertArrayEquals(new byte[]{(byte) 0xE1, 0x10}, radio.messages.get(4).getMessageContent());
        assertArrayEquals(new byte[]{1}, radio.messages.get(5).getMessageContent());

        int[] shown = new int[5];
        double[] speeds = {30, 30, 30, 35, 25};
        for (int i = 0; i < speeds.length; i++) {
            shown[i] = second(monitor, speeds[i]);
        }
        // One page per second.
        assertEquals(5, radio.payloads.size());
        // The first two seconds send 0x10 followed by zeros; counting starts on the third second.
        assertArrayEquals(new byte[]{0x10, 0, 0, 0, 0, 0, 0, 0}, radio.payloads.get(0));
        assertArrayEquals(new byte[]{0x10, 0, 0, 0, 0, 0, 0, 0}, radio.payloads.get(1));
        int accumulated = 0;
        for (int i = 2; i < 5; i++) {
            byte[] page = radio.payloads.get(i);
            accumulated += shown[i];
            assertTrue(shown[i] > 100);
            assertEquals(0x10, page[0]);
            // The event count runs 1, 2, 3, the accumulated power sums the shown watts from the
            // third second on, and the instantaneous power sits at offset 6.
            assertEquals(i - 1, page[1]);
            assertEquals(0x32, page[2]);
            assertEquals(accumulated, u16(page, 4));
            assertEquals(shown[i], u16(page, 6));
        }

        // At zero speed the screen shows 0 W; the radio service stays bound through two more
        // seconds of looper time and is unbound after a third.
        assertEquals(0, second(monitor, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(monitor.antServiceBound);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(monitor.antServiceBound);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(monitor.antServiceConnection));
        // Power again rebinds the radio service; its new channel sends the pages with that power.
        second(monitor, 30);
        assertTrue(monitor.antServiceBound);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Rebinding opens a second channel, which carries the next page.
        assertEquals(2, radio.channels.size());
        int resumed = second(monitor, 30);
        byte[] page = radio.payloads.get(radio.payloads.size() - 1);
        assertEquals(0x10, page[0]);
        assertEquals(resumed, u16(page, 6));
        assertTrue(resumed > 100);
    }

    @Test
    public void pairingRequestIsShownAndAcknowledged() {
        Phone.setUp();
        start(true, false);
        SimulatedAntRadio radio = Phone.antRadio;
        // A broadcast page from the peer is ignored: no toast and no reply.
        radio.channels.get(0).eventHandler.deliver(MessageFromAntType.BROADCAST_DATA, new byte[]{0x10, 1, 0x32, 0, 0, 0, 0, 0});
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(0, radio.payloads.size());
        // An acknowledged message is answered by sending the same eight bytes back; the toast's
        // 298 is bytes 1 and 2 read low byte first, 0x2A + 0x01 × 256.
        radio.channels.get(0).eventHandler.deliver(MessageFromAntType.ACKNOWLEDGED_DATA, new byte[]{0x01, 0x2A, 0x01, 0, 0, 0, 0, 0});
        ShadowLooper.idleMainLooper();
        assertEquals("Pairing request from device ID: 298", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new byte[]{0x01, 0x2A, 0x01, 0, 0, 0, 0, 0}, radio.payloads.get(0));
    }

    @Test
    public void bleServiceAdvertisesAndNotifiesShownPower() {
        // The fixed name replaces the adapter's name while advertising, and stopping restores it
        // to Phone.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_device_name_as_service_name", false)
                .putString("virtual_power_meter_name", "VPower").commit();
        Phone.setUp();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        MonitorActivity monitor = start(false, true);
        BleAdvertisementService service = monitor.bleAdvertService;
        assertEquals(View.VISIBLE, monitor.statusImage.getVisibility());
        // Three GATT services are registered, and the advertisement lists the cycling power one.
        assertEquals(3, service.gattServer.getServices().size());
        assertTrue(service.advertising);
        assertEquals("VPower", adapter.getName());
        assertTrue(shadowOf(adapter.getBluetoothLeAdvertiser()).getLastAdvertisingData().getServiceUuids()
                .contains(new ParcelUuid(BleAdvertisementService.cyclingPowerServiceUuid)));

        // A client connects and is tracked, then enables notifications by writing the client
        // configuration descriptor with a response requested.
        BluetoothDevice client = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(service.gattServer).notifyConnection(client);
        shadowOf(app.getSystemService(BluetoothManager.class)).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, client);
        assertTrue(service.devices.contains(client));
        BluetoothGattServerCallback callback = shadowOf(service.gattServer).getGattServerCallback();
        BluetoothGattDescriptor config = service.cyclingPowerMeasurement.getDescriptor(BleAdvertisementService.clientConfigUuid);
        callback.onDescriptorWriteRequest(client, 1, config, false, true, 0, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());

        // Each demo second refreshes the 10-byte measurement with the shown power at offset 2.
        for (int i = 0; i < 3; i++) {
            int shown = second(monitor, -1);
            byte[] measurement = service.cyclingPowerMeasurement.getValue();
            assertEquals(10, measurement.length);
            assertEquals(shown, u16(measurement, 2));
        }
        // The feature read gets the second response; the first answered the descriptor write.
        callback.onCharacteristicReadRequest(client, 2, 0, service.cyclingPowerFeature);
        assertArrayEquals(new byte[]{0, 4, 0, 0}, shadowOf(service.gattServer).getResponses().get(1));
        shadowOf(service.gattServer).notifyDisconnection(client);
        assertTrue(service.devices.isEmpty());

        // Runs the stop task at once.
        service.stopAdvertisingTask.run();
        assertFalse(service.advertising);
        assertEquals("Phone", adapter.getName());
        assertEquals(0, shadowOf(adapter.getBluetoothLeAdvertiser()).getAdvertisementRequestCount());
    }

    @Test
    public void advertisingSwitchesTurnEachWayOff() {
        Phone.setUp();
        // BLE only: no ANT service is bound and no channel opened, yet the measurement still
        // carries power.
        MonitorActivity bleOnly = start(false, true);
        second(bleOnly, 30);
        assertFalse(bleOnly.antServiceBound);
        assertTrue(Phone.antRadio.channels.isEmpty());
        byte[] measurement = bleOnly.bleAdvertService.cyclingPowerMeasurement.getValue();
        assertTrue(u16(measurement, 2) > 100);
        // Wheel revolution data: 30 km/h turns a 2152 mm wheel 3.87 times a second, counted whole.
        assertEquals(0x10, u16(measurement, 0));
        // Flags 0x10 and a 32-bit wheel count built from two u16 halves.
        assertEquals(3, u16(measurement, 4) | u16(measurement, 6) << 16);
        second(bleOnly, 30);
        // The count keeps the exact distance: 2 × 3.87 = 7.74 gives 7, not the 6 that truncating
        // each second would give.
        assertEquals(7, u16(bleOnly.bleAdvertService.cyclingPowerMeasurement.getValue(), 4));

        // ANT only, started while the BLE-only monitor still runs: no BLE service, the status
        // image hidden, and one page per second; all three pages come from this monitor, because
        // the first never opened a channel.
        MonitorActivity antOnly = start(true, false);
        for (int i = 0; i < 3; i++) {
            second(antOnly, 30);
        }
        assertNull(antOnly.bleAdvertService);
        assertEquals(View.GONE, antOnly.statusImage.getVisibility());
        assertEquals(3, Phone.antRadio.payloads.size());
    }
}
