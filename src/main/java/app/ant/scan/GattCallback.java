/*
 * Relays Bluetooth GATT events from the system callback to the owning BluetoothLeService through
 * that service's static broadcast helpers. Characteristic notifications and successful reads are
 * passed on with the characteristic. Connection and service-discovery events are passed on as an
 * action string plus the device address. A successful connection starts service discovery at once,
 * and its result comes back later through onServicesDiscovered.
 */
package app.ant.scan;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.daldetec.virtualpower.BluetoothLeService;

public final class GattCallback extends BluetoothGattCallback {
    private static final String TAG = "BluetoothLeService";

    public final BluetoothLeService service;

    public GattCallback(BluetoothLeService service) {
        this.service = service;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.d(TAG, "onCharacteristicChanged: " + characteristic);
        BluetoothLeService.broadcastCharacteristic(service, characteristic);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A failed read is dropped without a broadcast, so a listener waiting on that read
        // receives nothing.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "onCharacteristicRead: " + characteristic);
            BluetoothLeService.broadcastCharacteristic(service, characteristic);
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // Only STATE_CONNECTED and STATE_DISCONNECTED are handled. The connecting and
        // disconnecting states are ignored, and status is not checked.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            Log.i(TAG, "Connected to GATT server " + gatt.getDevice().getName());
            BluetoothLeService.broadcastAddress(service, "com.daldetec.virtualpower.ACTION_GATT_CONNECTED", gatt.getDevice().getAddress());
            Log.i(TAG, "Attempting to start service discovery...");
            // A true return only means the discovery request started; the discovered services
            // arrive later in onServicesDiscovered.
            if (gatt.discoverServices()) {
                Log.i(TAG, "service discovered!");
            } else {
                Log.i(TAG, "service discovery failed!");
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.i(TAG, "Disconnected from GATT server " + gatt.getDevice().getName());
            BluetoothLeService.broadcastAddress(service, "com.daldetec.virtualpower.ACTION_GATT_DISCONNECTED", gatt.getDevice().getAddress());
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Only a successful discovery is broadcast; any other status is logged as a warning and
        // nothing is sent to listeners.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "onServicesDiscovered received: " + status);
            String address = gatt.getDevice().getAddress();
            BluetoothLeService.broadcastAddress(service, "com.daldetec.virtualpower.ACTION_GATT_SERVICES_DISCOVERED", address);
        } else {
            Log.w(TAG, "onServicesDiscovered received: " + status);
        }
    }
}
