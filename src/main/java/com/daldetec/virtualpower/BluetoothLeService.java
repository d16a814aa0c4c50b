/*
 * Connects as a BLE client to at most one heart-rate, power, speed and cadence sensor. Each
 * connection is held in a static slot per sensor kind, and measurement notifications are turned
 * into broadcast intents. The expected order is initialize to find the adapter, connect for each
 * address and kind, then enableNotifications for that address. Values handed to
 * broadcastCharacteristic are decoded there, and it keeps the previous wheel and crank readings on
 * the service to compute speed and cadence. closeGatts, which also runs on unbind, disconnects and
 * clears every slot.
 */
package com.daldetec.virtualpower;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

import app.ant.scan.GattCallback;
import app.ant.scan.LeServiceBinder;

import java.util.ArrayList;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BluetoothLeService extends Service {
  public BluetoothManager bluetoothManager;
  public BluetoothAdapter bluetoothAdapter;
  /**
   * These four slots are static, so every instance and the static methods share them. Each slot
   * holds at most one sensor of its kind.
   */
  public static BluetoothGatt powerGatt;
  public static BluetoothGatt speedGatt;
  public static BluetoothGatt cadenceGatt;
  public static BluetoothGatt heartRateGatt;
  /**
   * connect reuses a slot's connection only if its address is listed here. Each new connection
   * appends its address, nothing in this class removes entries, and duplicates can occur.
   */
  public final ArrayList connectedAddresses = new ArrayList();
  /**
   * -1 means there is no wheel reading yet, so the first reading only stores a baseline. The field
   * is a double, but it is always filled from a UINT16 event time.
   */
  public double lastWheelEventTime = -1;
  public int lastWheelRevolutions = -1;
  /**
   * Counts consecutive CSC packets that repeat the last wheel revolutions and event time.
   */
  public int wheelStallCount = 0;
  /**
   * Last computed speed. It is repeated while packets stall.
   */
  public float speed = 0;
  /**
   * Crank counterparts of the wheel fields, with the same -1 start and the same stall rule.
   */
  public int lastCrankEventTime = -1;
  public int lastCrankRevolutions = -1;
  public int crankStallCount = 0;
  public int cadence = 0;
  private static final UUID heartRateServiceUuid = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
  private static final UUID cyclingPowerServiceUuid = UUID.fromString("00001818-0000-1000-8000-00805f9b34fb");
  private static final UUID cyclingSpeedAndCadenceUuid = UUID.fromString("00001816-0000-1000-8000-00805f9b34fb");
  private static final UUID deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
  private static final UUID batteryServiceUuid = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
  public static final UUID heartRateMeasurementUuid = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
  public static final UUID cyclingPowerMeasurementUuid = UUID.fromString("00002a63-0000-1000-8000-00805f9b34fb");
  public static final UUID cscMeasurementUuid = UUID.fromString("00002a5b-0000-1000-8000-00805f9b34fb");
  private static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
  private static final UUID deviceNameUuid = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
  private static final UUID batteryLevelUuid = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");
  public static final String EXTRA_DATA = "com.daldetec.virtualpower.EXTRA_DATA";
  public static final String EXTRA_TYPE = "com.daldetec.virtualpower.EXTRA_TYPE";
  public static final String EXTRA_ADDRESS = "com.daldetec.virtualpower.EXTRA_ADDRESS";
  public static final String ACTION_DATA_AVAILABLE = "com.daldetec.virtualpower.ACTION_DATA_AVAILABLE";
  private static final String TAG = "BluetoothLeService";
  public final GattCallback gattCallback = new GattCallback(this);

  public final LeServiceBinder binder = new LeServiceBinder(this);

  /**
   * Maps a sensor kind to its slot. Any other DeviceType gives null, which connect treats as
   * having no existing connection.
   */
  public static BluetoothGatt getGattForType(DeviceType type) {
    switch (type) {
      case HEARTRATE:
        return heartRateGatt;
      case BIKE_POWER:
        return powerGatt;
      case BIKE_CADENCE:
        return cadenceGatt;
      case BIKE_SPD:
        return speedGatt;
    }
    return null;
  }

  /**
   * Sends ACTION_DATA_AVAILABLE with EXTRA_TYPE naming the sensor kind and EXTRA_DATA holding the
   * value as text. A CSC packet carrying both speed and cadence produces two broadcasts. When a
   * value is too short for its fields, the method returns without broadcasting.
   */
  public static void broadcastCharacteristic(
      BluetoothLeService service,
      BluetoothGattCharacteristic characteristic) {
    int flag;
    Intent intent = new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE);
    Log.d(TAG, "ACTION: " + BluetoothLeService.ACTION_DATA_AVAILABLE + " characteristic UUID: " + characteristic.getUuid());
    if (heartRateMeasurementUuid.equals(characteristic.getUuid())) {
      // Bit 0 of the flags byte in the value chooses an 8-bit or a 16-bit heart rate.
      final Integer heartRateFlags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
      if (heartRateFlags != null && (heartRateFlags & 0x01) != 0) {
        Log.d(TAG, "Heart rate format UINT16.");
        flag = BluetoothGattCharacteristic.FORMAT_UINT16;
      } else {
        Log.d(TAG, "Heart rate format UINT8.");
        flag = BluetoothGattCharacteristic.FORMAT_UINT8;
      }
      // getIntValue returns null when the value is too short for the format at that offset. For
      // example, bytes 0x00 0x48 read as 8-bit give 72, and bytes 0x01 0x48 0x00 read as 16-bit
      // also give 72.
      final Integer heartRateValue = characteristic.getIntValue(flag, 1);
      if (heartRateValue == null) {
        Log.w(TAG, "Heart rate measurement too short.");
        return;
      }
      final int heartRate = heartRateValue;
      Log.d(TAG, String.format("Received heart rate: %d", heartRate));
      intent.putExtra(BluetoothLeService.EXTRA_TYPE, "Heart Rate Sensors");
      intent.putExtra(BluetoothLeService.EXTRA_DATA, String.valueOf(heartRate));
    } else if (cyclingPowerMeasurementUuid.equals(characteristic.getUuid())) {
      final byte[] data = characteristic.getValue();
      if (data == null || data.length < 4) {
        Log.w(TAG, "Cycling power measurement too short.");
        return;
      }
      // The flags are a little-endian 16-bit field. Power follows at bytes 2 and 3, read as
      // unsigned little-endian, so 0xFA 0x00 gives 250.
      int flags = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8);
      boolean hasPedalPowerBalance = (flags & (1 << 0)) != 0;
      boolean hasAccumulatedTorque = (flags & (1 << 2)) != 0;
      boolean hasWheelRevolutionData = (flags & (1 << 4)) != 0;
      boolean hasCrankRevolutionData = (flags & (1 << 5)) != 0;
      /// optional fields follow the power value only when their flag is set
      int offset = 2;
      int instantaneousPower = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
      Log.d(TAG, String.format("Received power: %d", instantaneousPower));
      offset += 2;
      // Each optional field is read only when its flag is set and enough bytes remain. Otherwise
      // it is skipped without moving offset. These fields are only logged, and only the power
      // value is broadcast.
      if (hasPedalPowerBalance && data.length >= offset + 1) {
        int pedalPowerBalance = (data[offset] & 0xFF);
        Log.d(TAG, String.format("pedalPowerBalance: %d", pedalPowerBalance));
        offset++;
      }
      if (hasAccumulatedTorque && data.length >= offset + 2) {
        int accumulatedTorque = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
        Log.d(TAG, String.format("accumulatedTorque: %d", accumulatedTorque));
        offset += 2;
      }
      // Wheel data is a 32-bit revolution count followed by a 16-bit event time, 6 bytes in all.
      // Crank data is two 16-bit values, 4 bytes in all.
      if (hasWheelRevolutionData && data.length >= offset + 6) {
        int cumulativeWheelRevolutions =
              (data[offset] & 0xFF) |
              ((data[offset + 1] & 0xFF) << 8) |
              ((data[offset + 2] & 0xFF) << 16) |
              ((data[offset + 3] & 0xFF) << 24);
        int lastWheelEventTime = (data[offset+4] & 0xFF) | ((data[offset + 5] & 0xFF) << 8);
        Log.d(TAG, String.format("cumulativeWheelRevolutions: %d", cumulativeWheelRevolutions));
        Log.d(TAG, String.format("lastWheelEventTime: %d", lastWheelEventTime));
        offset += 6;
      }
      if (hasCrankRevolutionData && data.length >= offset + 4) {
        int cumulativeCrankRevolutions = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
        int lastCrankEventTime = (data[offset + 2] & 0xFF) | ((data[offset + 3] & 0xFF) << 8);
        Log.d(TAG, String.format("cumulativeCrankRevolutions: %d", cumulativeCrankRevolutions));
        Log.d(TAG, String.format("lastCrankEventTime: %d", lastCrankEventTime));
        offset += 4;
      }
      intent.putExtra(BluetoothLeService.EXTRA_TYPE, "Bike Power Sensors");
      intent.putExtra(BluetoothLeService.EXTRA_DATA, String.valueOf(instantaneousPower));
    } else if (cscMeasurementUuid.equals(characteristic.getUuid())) {
      final byte[] data = characteristic.getValue();
      if (data == null || data.length < 1) {
        Log.w(TAG, "CSC measurement too short.");
        return;
      }
      int offset = 0;
      // The byte is sign-extended into flags. Only bits 0 and 1 are tested, so the sign has no
      // effect.
      int flags = data[offset];
      Log.d(TAG, String.format("Flags as Hex: 0x%02X", flags & 0xFF));
      boolean hasSpeedData = (flags & 1) != 0;
      Log.d(TAG, "HAS SPEED DATA: " + hasSpeedData);
      if (hasSpeedData) {
        // The flag byte plus 4 bytes of revolutions plus 2 bytes of event time need 7 bytes.
        if (data.length < offset + 7) {
          Log.w(TAG, "CSC measurement too short for speed data.");
          return;
        }
        int cumulativeWheelRevolutions = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT32,
            offset + 1);
        Log.d(TAG, String.format("cumulativeWheelRevolutions: %d",
            cumulativeWheelRevolutions));
        int lastWheelEventTime = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT16,
            offset + 5);
        Log.d(TAG, String.format("lastWheelEventTime: %d",
            lastWheelEventTime));

        float speed = 0f;
        // A packet identical to the last one counts as a stall and repeats the last speed. On the
        // sixth stall in a row the count exceeds 5 and speed becomes 0.
        if (service.lastWheelRevolutions == cumulativeWheelRevolutions &&
            service.lastWheelEventTime == lastWheelEventTime) {
          service.wheelStallCount += 1;

          if (service.wheelStallCount > 5) {
            service.speed = 0f;
          }
          speed = service.speed;
        } else if (service.lastWheelRevolutions != -1 && service.lastWheelEventTime != -1) {
          /// this value is in units of 1/1024 of a second.
          /// apparently, some sensors are limited by a value expressible
          /// by two bytes (UINT16), so we can expect an event-data roll over
          double timeFrame;
          if (lastWheelEventTime < service.lastWheelEventTime) {
            // The event time wraps at 65536. For example, going from 65000 to 500 gives (65536 -
            // 65000 + 500) / 1024, about 1.01 s. If both times are equal while the count changes,
            // timeFrame is 0 and the rate becomes infinite.
            timeFrame = (65536.0 - service.lastWheelEventTime + lastWheelEventTime) / 1024.0;
          } else {
            timeFrame = (lastWheelEventTime - service.lastWheelEventTime) / 1024.0;
          }

          int numberOfRevolutions = cumulativeWheelRevolutions - service.lastWheelRevolutions;
          // For example, 3 revolutions over 1024 ticks give a timeFrame of 1 s, a rate of 3 per
          // second and a speed of 10.8.
          double rate = numberOfRevolutions / timeFrame;
          speed = (float)(rate * 3.6);
          service.speed = speed;
          service.lastWheelEventTime = (double) lastWheelEventTime;
          service.lastWheelRevolutions = cumulativeWheelRevolutions;
          service.wheelStallCount = 0;
        } else {
          // First reading: the baseline is stored and the speed for this packet stays 0f.
          service.lastWheelEventTime = (double) lastWheelEventTime;
          service.lastWheelRevolutions = cumulativeWheelRevolutions;
          service.wheelStallCount = 0;
        }

        Log.d(TAG, String.format("speed: %3.1f", speed));

        // When speed data is present, the cadence fields start 6 bytes further on.
        offset += 6;
        intent.putExtra(BluetoothLeService.EXTRA_TYPE, "Bike Speed Sensors");
        intent.putExtra(BluetoothLeService.EXTRA_DATA, String.valueOf(speed));
      }
      boolean hasCadenceData = (flags & 2) != 0;
      Log.d(TAG, "HAS CAD DATA: " + hasCadenceData);
      if (hasCadenceData) {
        // Five bytes are needed from offset: the flag byte plus two 16-bit values, which is 11
        // bytes in all when speed data is present. Returning here also drops the speed already put
        // into intent, because it has not been sent yet.
        if (data.length < offset + 5) {
          Log.w(TAG, "CSC measurement too short for cadence data.");
          return;
        }
        int cumulativeCrankRevolutions = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT16,
            offset + 1);
        Log.d(TAG, String.format("cumulativeCrankRevolutions: %d",
            cumulativeCrankRevolutions));
        int lastCrankEventTime = characteristic.getIntValue(
            BluetoothGattCharacteristic.FORMAT_UINT16,
            offset + 3);
        Log.d(TAG, String.format("lastCrankEventTime: %d",
            lastCrankEventTime));

        int cadence;
        // Same stall rule as the wheel: a repeated packet keeps the last cadence until the sixth
        // repeat in a row resets it to 0.
        if (service.lastCrankRevolutions == cumulativeCrankRevolutions &&
            service.lastCrankEventTime == lastCrankEventTime) {
          service.crankStallCount += 1;
          if (service.crankStallCount > 5) {
            service.cadence = 0;
          }
          cadence = service.cadence;
        } else if (service.lastCrankRevolutions != -1 && service.lastCrankEventTime != -1) {
          /// the event time is a UINT16 in units of 1/1024 of a second and may roll over
          int timeDelta;
          if (lastCrankEventTime < service.lastCrankEventTime) {
            timeDelta = 65536 - service.lastCrankEventTime + lastCrankEventTime;
          } else {
            timeDelta = lastCrankEventTime - service.lastCrankEventTime;
          }
          int numberOfRevolutions = cumulativeCrankRevolutions - service.lastCrankRevolutions;
          double timeFrame = timeDelta/1024.0;
          // Revolutions per minute, truncated to an int. For example, 2 revolutions over 2048
          // ticks give a timeFrame of 2 s and a cadence of 60. An event time dropping from 65000
          // to 500 gives a timeDelta of 1036.
          cadence = (int)(numberOfRevolutions * 60.0 / timeFrame);
          service.cadence = cadence;
          service.lastCrankEventTime = lastCrankEventTime;
          service.lastCrankRevolutions = cumulativeCrankRevolutions;
          service.crankStallCount = 0;
        } else {
          service.lastCrankEventTime = lastCrankEventTime;
          service.lastCrankRevolutions = cumulativeCrankRevolutions;
          service.crankStallCount = 0;
          // First reading: the baseline is stored and 0 is reported.
          cadence = 0;
        }

        Log.d(TAG, String.format("cadence: %d", cadence));

        // With both kinds of data, the speed goes out first in its own broadcast.
        if (hasSpeedData) {
          service.sendBroadcast(intent);
          intent = new Intent(BluetoothLeService.ACTION_DATA_AVAILABLE);
        }
        intent.putExtra(BluetoothLeService.EXTRA_TYPE, "Bike Cadence Sensors");
        intent.putExtra(BluetoothLeService.EXTRA_DATA, String.valueOf(cadence));
      }
    } else {
      /// For all other profiles, writes the data formatted in HEX.
      final byte[] data = characteristic.getValue();
      // The value is sent as text decoded with the platform charset, then a newline, then the hex
      // bytes separated by spaces. EXTRA_TYPE here is the DeviceType enum, not a string. An empty
      // value sends the intent with no extras.
      if (data != null && data.length > 0) {
        final StringBuilder stringBuilder = new StringBuilder(data.length);
        for (byte byteChar : data) {
          stringBuilder.append(String.format("%02X ", byteChar));
        }
        intent.putExtra(BluetoothLeService.EXTRA_TYPE, DeviceType.UNKNOWN);
        intent.putExtra(BluetoothLeService.EXTRA_DATA, new String(data) + "\n" +
          stringBuilder);
      }
    }

    // A CSC packet with neither flag set also reaches this line and broadcasts an intent with no
    // extras.
    service.sendBroadcast(intent);
  }

  public static void broadcastAddress(
      BluetoothLeService service,
      String action,
      String address) {
    // The intent carries only the address, under EXTRA_ADDRESS, with the caller's action.
    final Intent intent = new Intent(action);
    intent.putExtra(BluetoothLeService.EXTRA_ADDRESS, address);
    service.sendBroadcast(intent);
  }

  public BluetoothLeService() {
  }

  /**
   * True only when an adapter exists and at least one slot holds a connection. closeGatts uses
   * this to skip its work when there is nothing to close.
   */
  public final boolean isInitialized() {
    if (this.bluetoothAdapter == null ||
        (powerGatt == null &&
         speedGatt == null &&
         heartRateGatt == null &&
         cadenceGatt == null)) {
      Log.w(TAG, "BluetoothAdapter not initialized");
      return false;
    }
    return true;
  }

  /**
   * Each open slot is disconnected, closed and set to null. Afterwards getGattForType returns
   * null, so connect makes fresh connections.
   */
  public final void closeGatts() {
    if (!isInitialized()) {
      return;
    }
    if (cadenceGatt != null) {
      cadenceGatt.disconnect();
      cadenceGatt.close();
      cadenceGatt = null;
    }
    if (powerGatt != null) {
      powerGatt.disconnect();
      powerGatt.close();
      powerGatt = null;
    }
    if (speedGatt != null) {
      speedGatt.disconnect();
      speedGatt.close();
      speedGatt = null;
    }
    if (heartRateGatt != null) {
      heartRateGatt.disconnect();
      heartRateGatt.close();
      heartRateGatt = null;
    }
  }

  @Override
  public final IBinder onBind(Intent intent) {
    return this.binder;
  }

  @Override
  public final boolean onUnbind(Intent intent) {
    // Unbinding closes every sensor connection. Because the slots are static, this affects all
    // instances.
    this.closeGatts();
    return super.onUnbind(intent);
  }

  public final void connect(final String address, DeviceType deviceType) {
    Log.d(TAG, "connect " + address + " " + deviceType);
    // Only a warning is logged when initialize has not found an adapter or the address is null.
    if (this.bluetoothAdapter == null || address == null) {
      Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
    } else {
      final BluetoothGatt mBluetoothGatt = getGattForType(deviceType);
      // An existing connection is reused only if this address has connected before and the stored
      // connection belongs to it.
      if (mBluetoothGatt != null && this.connectedAddresses.contains(address) && address.equals(mBluetoothGatt.getDevice().getAddress())) {
        Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
        mBluetoothGatt.connect();
      } else {
        // A new connection replaces the slot for its type, closing the one already there.
        if (mBluetoothGatt != null) {
          mBluetoothGatt.disconnect();
          mBluetoothGatt.close();
        }
        // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
        // Bluetooth address.
        final BluetoothDevice device = this.bluetoothAdapter.getRemoteDevice(address);
        Log.d(TAG, "device: " + device.getName());
        switch (deviceType) {
          case HEARTRATE:
            // autoConnect false asks for a direct connection now, and connection events arrive on
            // gattCallback.
            heartRateGatt = device.connectGatt(this, false, this.gattCallback);
            break;
          case BIKE_CADENCE:
            cadenceGatt = device.connectGatt(this, false, this.gattCallback);
            break;
          case BIKE_SPD:
            speedGatt = device.connectGatt(this, false, this.gattCallback);
            break;
          case BIKE_POWER:
            powerGatt = device.connectGatt(this, false, this.gattCallback);
            break;
        }
        // The address is added even when deviceType matches none of the cases and no connection
        // was made.
        this.connectedAddresses.add(address);
      }
    }
  }

  /** Takes the adapter from the system's Bluetooth manager; false when there is none. */
  public final boolean initialize() {
    bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
    bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
    return bluetoothAdapter != null;
  }

  public final void close() {
    closeGatts();
  }

  /**
   * Turns on notifications of the measurement characteristic of each sensor kind connected at this
   * address: heart rate, cycling power, or CSC for speed and for cadence.
   */
  public final void enableNotifications(String address) {
    // The three arrays are matched by index. Speed and cadence both use the CSC service and its
    // measurement.
    BluetoothGatt[] gatts = {heartRateGatt, powerGatt, speedGatt, cadenceGatt};
    UUID[] services = {heartRateServiceUuid, cyclingPowerServiceUuid, cyclingSpeedAndCadenceUuid, cyclingSpeedAndCadenceUuid};
    UUID[] measurements = {heartRateMeasurementUuid, cyclingPowerMeasurementUuid, cscMeasurementUuid, cscMeasurementUuid};
    for (int i = 0; i < gatts.length; i++) {
      // A slot is skipped when it is empty or connected to another address.
      if (gatts[i] == null || !gatts[i].getDevice().getAddress().equals(address)) {
        continue;
      }
      // getService returns null until services have been discovered on that connection, and in
      // that case nothing is enabled for the slot.
      BluetoothGattService gattService = gatts[i].getService(services[i]);
      BluetoothGattCharacteristic characteristic = gattService == null ? null : gattService.getCharacteristic(measurements[i]);
      // setCharacteristicNotification only turns on local delivery. Writing
      // ENABLE_NOTIFICATION_VALUE to the client configuration descriptor is what asks the sensor
      // to start sending.
      if (characteristic != null && gatts[i].setCharacteristicNotification(characteristic, true)) {
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(clientConfigUuid);
        if (descriptor != null) {
          descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
          gatts[i].writeDescriptor(descriptor);
        }
      }
    }
  }
}
