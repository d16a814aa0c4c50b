/*
 * Runs a bound Android service that acts as a BLE peripheral offering cycling power data, plus
 * battery and device-information services. onCreate opens a GATT server, builds the battery and
 * device-info services into the services queue and adds the cycling power service to the server.
 * Clients bind to get binder. startAdvertising and stopAdvertising turn advertising on and off,
 * and notifyDevices sends a characteristic's current value to connected devices. The
 * characteristic fields are public, and while advertising the adapter name may be swapped for a
 * configured one and put back on stop, both steps keyed on the same preference.
 */
package com.daldetec.virtualpower;

import app.monitor.tasks.MonitorUpdateTask;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.content.SharedPreferences;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;

import app.ant.scan.AdvertiseCallbackImpl;
import app.ant.scan.AdvertisingBinder;
import app.ant.scan.GattServerCallback;

import androidx.preference.PreferenceManager;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public class BleAdvertisementService extends Service {
  /**
   * Standard 16-bit Bluetooth identifiers written out in the full base UUID form. They are public
   * so other classes can match the same characteristics.
   */
  public static final UUID cyclingPowerMeasurementUuid = UUID.fromString("00002A63-0000-1000-8000-00805F9B34FB");
  public static final UUID cyclingPowerFeatureUuid = UUID.fromString("00002A65-0000-1000-8000-00805F9B34FB");
  public static final UUID cyclingPowerServiceUuid = UUID.fromString("00001818-0000-1000-8000-00805F9B34FB");
  public static final UUID sensorLocationUuid = UUID.fromString("00002A5D-0000-1000-8000-00805F9B34FB");
  public static final UUID batteryServiceUuid = UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB");
  public static final UUID batteryLevelUuid = UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB");
  public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
  /// not used by any service
  private static final UUID cyclingPowerControlPointUuid = UUID.fromString("00002A66-0000-1000-8000-00805F9B34FB");
  public static final UUID deviceInfoServiceUuid = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB");
  public static final UUID manufacturerNameUuid = UUID.fromString("00002A29-0000-1000-8000-00805F9B34FB");
  public static final UUID modelNumberUuid = UUID.fromString("00002A24-0000-1000-8000-00805F9B34FB");
  public static final UUID firmwareRevisionUuid = UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB");
  private static final String TAG = "BleAdvertisementService";
  /**
   * Set to this in onCreate and used as the Context for opening the GATT server and reading
   * preferences.
   */
  public BleAdvertisementService service;
  /**
   * onCreate queues the battery service and then the device-info service here. It does not add
   * them to gattServer.
   */
  public final LinkedList services = new LinkedList<>();

  public HashSet devices;

  /**
   * Kept in fields so that a value set on one of them can later be sent with notifyDevices.
   */
  public BluetoothGattCharacteristic cyclingPowerMeasurement;
  public BluetoothGattCharacteristic cyclingPowerFeature;
  public BluetoothGattCharacteristic sensorLocation;
  public BluetoothGattCharacteristic batteryLevel;
  public final AdvertisingBinder binder = new AdvertisingBinder(this);
  public BluetoothGattServer gattServer;
  /**
   * stopAdvertising acts only while this is true. startAdvertising does not set it itself.
   */
  public boolean advertising = false;
  public final Handler handler = new Handler();
  /**
   * Adapter name saved by startAdvertising before renaming and restored by stopAdvertising. It
   * stays null until startAdvertising renames the adapter.
   */
  public String originalDeviceName;
  public final GattServerCallback gattServerCallback = new GattServerCallback(this);
  /**
   * onDestroy removes any pending run of this Runnable from handler.
   */
  public final MonitorUpdateTask stopAdvertisingTask = new MonitorUpdateTask(20, this);
  /**
   * The same callback instance is passed to both startAdvertising and stopAdvertising, because the
   * platform stops the advertising that was started with that callback.
   */
  public final AdvertiseCallbackImpl advertiseCallback = new AdvertiseCallbackImpl(this);

  @Override
  public final IBinder onBind(Intent intent) {
    return this.binder;
  }

  /**
   * Each call replaces the three characteristic fields. The measurement is notify-only and gets a
   * client configuration descriptor whose value starts with notifications off.
   */
  public final BluetoothGattService createCyclingPowerService() {
    BluetoothGattService powerService = new BluetoothGattService(cyclingPowerServiceUuid,
        BluetoothGattService.SERVICE_TYPE_PRIMARY);
    cyclingPowerMeasurement = new BluetoothGattCharacteristic(
        cyclingPowerMeasurementUuid,
        BluetoothGattCharacteristic.PROPERTY_NOTIFY,
        BluetoothGattCharacteristic.PERMISSION_READ);
    BluetoothGattDescriptor descriptor = new BluetoothGattDescriptor(
        clientConfigUuid,
        BluetoothGattDescriptor.PERMISSION_READ |
            BluetoothGattDescriptor.PERMISSION_WRITE);
    descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    cyclingPowerMeasurement.addDescriptor(descriptor);
    powerService.addCharacteristic(cyclingPowerMeasurement);
    cyclingPowerFeature = new BluetoothGattCharacteristic(
        cyclingPowerFeatureUuid,
        BluetoothGattCharacteristic.PROPERTY_READ,
        BluetoothGattCharacteristic.PERMISSION_READ);
    /// cycling power feature value
    byte[] features = new byte[4];
    // The feature value is fixed at these four bytes. Clients can read it, and it is never
    // notified.
    features[0] = (byte) 0x00;
    features[1] = (byte) 0x04;
    features[2] = (byte) 0x00;
    features[3] = (byte) 0x00;

    cyclingPowerFeature.setValue(features);
    powerService.addCharacteristic(cyclingPowerFeature);
    sensorLocation = new BluetoothGattCharacteristic(
        sensorLocationUuid,
        BluetoothGattCharacteristic.PROPERTY_READ,
        BluetoothGattCharacteristic.PERMISSION_READ);
    /// value 13 indicates "Rear Hub"
    sensorLocation.setValue(new byte[]{13});
    powerService.addCharacteristic(sensorLocation);
    return powerService;
  }

  public final BluetoothGattService createDeviceInfoService() {
    BluetoothGattService deviceInfoService = new BluetoothGattService(
        deviceInfoServiceUuid,
        BluetoothGattService.SERVICE_TYPE_PRIMARY);

    // Each device-info string is fixed when the service is built. Only the firmware revision
    // varies, because it is taken from the installed package.
    BluetoothGattCharacteristic manufacturerName = new BluetoothGattCharacteristic(
        manufacturerNameUuid,
        BluetoothGattCharacteristic.PROPERTY_READ,
        BluetoothGattCharacteristic.PERMISSION_READ);
    manufacturerName.setValue("EpicRide");
    deviceInfoService.addCharacteristic(manufacturerName);

    BluetoothGattCharacteristic modelNumber = new BluetoothGattCharacteristic(
        modelNumberUuid,
        BluetoothGattCharacteristic.PROPERTY_READ,
        BluetoothGattCharacteristic.PERMISSION_READ);
    modelNumber.setValue("56504");
    deviceInfoService.addCharacteristic(modelNumber);

    BluetoothGattCharacteristic firmwareRevision = new BluetoothGattCharacteristic(
        firmwareRevisionUuid,
        BluetoothGattCharacteristic.PROPERTY_READ,
        BluetoothGattCharacteristic.PERMISSION_READ);

    String version;

    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      // For versionName "1.2" and versionCode 7 this gives "V1.2.7". If the package is not found,
      // the value is "Unknown".
      version = "V" + pInfo.versionName + "." + pInfo.versionCode;

    } catch (PackageManager.NameNotFoundException ex) {
      Log.e(TAG, "Failed to get application version", ex);
      version = "Unknown";
    }

    firmwareRevision.setValue(version);
    deviceInfoService.addCharacteristic(firmwareRevision);

    return deviceInfoService;
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    this.service = this;
    this.devices = new HashSet();

    try {
      BluetoothManager bluetoothManager = null;

      // From API 23 the typed getSystemService overload is used. Earlier releases look the manager
      // up by name and cast it.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        bluetoothManager = getSystemService(BluetoothManager.class);
      } else {
        bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
      }

      if (bluetoothManager != null) {
        // If no manager is found, gattServer stays null. addService below then throws, and the
        // catch rethrows it as a RuntimeException, so service creation fails.
        gattServer = bluetoothManager.openGattServer(this.service, gattServerCallback);
      }

      /// add a battery service
      BluetoothGattService batteryService = new BluetoothGattService(
          batteryServiceUuid,
          BluetoothGattService.SERVICE_TYPE_PRIMARY);

      batteryLevel = new BluetoothGattCharacteristic(
          batteryLevelUuid,
          BluetoothGattCharacteristic.PROPERTY_READ |
            BluetoothGattCharacteristic.PROPERTY_NOTIFY,
          BluetoothGattCharacteristic.PERMISSION_READ);
      // The battery level is fixed at 100, and nothing in this class changes it.
      batteryLevel.setValue(new byte[]{100});
      batteryService.addCharacteristic(batteryLevel);
      services.offer(batteryService);

      services.offer(createDeviceInfoService());

      // Of the three services built here, only cycling power is added to the server.
      gattServer.addService(createCyclingPowerService());
    } catch (Exception ex) {
      Log.e(TAG, "Error during GATT server setup", ex);
      throw new RuntimeException(ex);
    }
  }

  @Override
  public final void onDestroy() {
    // Stops advertising first, which may also restore the adapter name, then closes the server.
    stopAdvertising();

    if (this.gattServer != null) {
      this.gattServer.close();
      this.gattServer = null;
    }

    // Drops any pending run of stopAdvertisingTask so that it cannot fire after the service is
    // destroyed.
    this.handler.removeCallbacks(this.stopAdvertisingTask);

    super.onDestroy();
  }

  public final void stopAdvertising() {
    if (!this.advertising) {
      Log.d(TAG, "Advertisement is not running.");
    } else {
      BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(
          BLUETOOTH_SERVICE)).getAdapter();

      // If the adapter or advertiser is missing, nothing is stopped and advertising stays true.
      if (bluetoothAdapter != null && bluetoothAdapter.getBluetoothLeAdvertiser() != null) {
        bluetoothAdapter.getBluetoothLeAdvertiser().stopAdvertising(this.advertiseCallback);
        this.advertising = false;
        Log.d(TAG, "Advertising stopped.");

        // The name is put back only when the preference is false at this moment and a name was
        // saved. If the preference was switched to true after renaming, the adapter keeps the
        // custom name.
        if (!PreferenceManager.getDefaultSharedPreferences(this.service).getBoolean(
            "use_device_name_as_service_name", true) &&
            this.originalDeviceName != null) {
          bluetoothAdapter.setName(this.originalDeviceName);
          Log.d(TAG, "Restored device name to: " + this.originalDeviceName);
        }
      } else {
        Log.d(TAG, "Could not stop advertisement. Adapter or Advertiser is null.");
      }
    }
  }

  /**
   * Sends the characteristic's current value to every device the manager reports as connected over
   * GATT. Passing false for confirm makes it a notification, not an indication. Nothing is sent
   * when the server is not open.
   */
  public final void notifyDevices(BluetoothGattCharacteristic characteristic) {
    if (gattServer == null) {
      return;
    }

    BluetoothManager bluetoothManager = null;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      bluetoothManager = getSystemService(BluetoothManager.class);
    } else {
      bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
    }
    if (bluetoothManager != null) {
      List<BluetoothDevice> connected = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
      for (BluetoothDevice device : connected) {
        gattServer.notifyCharacteristicChanged(device, characteristic, false);
      }
    }
  }

  /**
   * Advertises the cycling power service once all services are added, under the adapter's name or,
   * when the device name is not to be used, under virtual_power_meter_name.
   */
  public final void startAdvertising() {
    BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
    if (bluetoothAdapter == null || bluetoothAdapter.getBluetoothLeAdvertiser() == null) {
      Log.d(TAG, "Could not start advertisement. Adapter or Advertiser is null.");
      return;
    }
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.service);
    // The adapter is renamed before the data is built because setIncludeDeviceName places the
    // adapter's current name in the packet. When virtual_power_meter_name is unset, the default is
    // the saved name, so the name does not change.
    if (!preferences.getBoolean("use_device_name_as_service_name", true)) {
      this.originalDeviceName = bluetoothAdapter.getName();
      bluetoothAdapter.setName(preferences.getString("virtual_power_meter_name", this.originalDeviceName));
    }
    // Low-latency mode, connectable so clients can reach the GATT server, and a timeout of 0,
    // which means no time limit.
    AdvertiseSettings settings = new AdvertiseSettings.Builder()
        .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
        .setConnectable(true)
        .setTimeout(0)
        .build();
    AdvertiseData data = new AdvertiseData.Builder()
        .setIncludeDeviceName(true)
        .addServiceUuid(new ParcelUuid(cyclingPowerServiceUuid))
        .build();
    // The outcome is reported asynchronously to advertiseCallback. This method does not change
    // advertising.
    bluetoothAdapter.getBluetoothLeAdvertiser().startAdvertising(settings, data, this.advertiseCallback);
  }
}
