/*
 * Drives the GATT server side of BleAdvertisementService. Queued services are added one at a time,
 * since Android expects each addService to finish before the next: every onServiceAdded polls the
 * next one, and an empty queue starts advertising. Connection changes keep service.devices in
 * step. Reads are answered from the stored characteristic or descriptor value, from the requested
 * offset on.
 */
package app.ant.scan;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.daldetec.virtualpower.BleAdvertisementService;

import java.util.Arrays;

/**
 * GATT server events of BleAdvertisementService: adds the queued services one at a time and then
 * advertises, tracks connected devices, and answers reads and descriptor writes.
 */
public final class GattServerCallback extends BluetoothGattServerCallback {
    private static final String TAG = "BleAdvertisementService";
    public final BleAdvertisementService service;

    public GattServerCallback(BleAdvertisementService service) {
        this.service = service;
    }

    @Override
    public final void onServiceAdded(int status, BluetoothGattService added) {
        Log.d(TAG, "Service added: " + added.getUuid() + " status " + status);
        // The status is only logged, so a failed add still moves on to the next service or to
        // advertising.
        BluetoothGattService next = (BluetoothGattService) service.services.poll();
        if (next != null) {
            service.gattServer.addService(next);
        } else {
            service.startAdvertising();
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            // Other states, such as connecting or disconnecting, change nothing.
            service.devices.add(device);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.devices.remove(device);
        }
        Log.d(TAG, "Device " + device.getAddress() + " state " + newState);
    }

    @Override
    public final void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        respond(device, requestId, offset, characteristic.getValue());
    }

    @Override
    public final void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        respond(device, requestId, offset, descriptor.getValue());
    }

    @Override
    public final void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // The whole value replaces the stored one, so a later read of this descriptor returns the
        // written bytes. Offset and preparedWrite are not used.
        descriptor.setValue(value);
        if (responseNeeded) {
            service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, 0, null);
        }
    }

    private void respond(BluetoothDevice device, int requestId, int offset, byte[] value) {
        // For a 4-byte value, offset 1 returns bytes 1 to 3 and offset 4 returns an empty array
        // with success. Offset 5 or a null value answers GATT_INVALID_OFFSET.
        if (value == null || offset > value.length) {
            service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_INVALID_OFFSET, offset, null);
        } else {
            service.gattServer.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, Arrays.copyOfRange(value, offset, value.length));
        }
    }
}
