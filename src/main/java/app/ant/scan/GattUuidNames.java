/*
 * Static lookup table that maps Bluetooth GATT service and characteristic UUID strings to readable
 * names, filled once when the class is first loaded. Each key is a full 128-bit UUID in lowercase,
 * hyphenated form: a 16-bit assigned number placed inside the standard Bluetooth base UUID. A
 * caller must turn a UUID into exactly that text before calling get; UUID.toString() produces
 * lowercase. An unknown UUID returns null.
 */
package app.ant.scan;

import java.util.HashMap;

/**
 * Abstract only so that it cannot be instantiated; it holds no instance state.
 */
public abstract class GattUuidNames {
    /**
     * A raw, public and mutable HashMap: any code can add or replace entries, and get returns
     * Object, which needs a cast to String.
     */
    public static final HashMap UUID_NAMES = new HashMap();

    static {
        // Services come first; the 0x2Axx keys after them name characteristics that belong to
        // those services.
        UUID_NAMES.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        UUID_NAMES.put("00001816-0000-1000-8000-00805f9b34fb", "Cycling Speed and Cadence");
        UUID_NAMES.put("00001818-0000-1000-8000-00805f9b34fb", "Cycling Power");
        UUID_NAMES.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        UUID_NAMES.put("0000180f-0000-1000-8000-00805f9b34fb", "Battery Service");
        UUID_NAMES.put("00002a00-0000-1000-8000-00805f9b34fb", "Device Name");
        UUID_NAMES.put("00002a19-0000-1000-8000-00805f9b34fb", "Battery Level");
        UUID_NAMES.put("00002a1a-0000-1000-8000-00805f9b34fb", "Battery Power State");
        UUID_NAMES.put("00002a1b-0000-1000-8000-00805f9b34fb", "Battery Level State");
        UUID_NAMES.put("00002a1c-0000-1000-8000-00805f9b34fb", "Temperature Measurement");
        UUID_NAMES.put("00002a1d-0000-1000-8000-00805f9b34fb", "Temperature Type");
        UUID_NAMES.put("00002a1e-0000-1000-8000-00805f9b34fb", "Intermediate Temperature");
        UUID_NAMES.put("00002a1f-0000-1000-8000-00805f9b34fb", "Temperature Celsius");
        UUID_NAMES.put("00002a20-0000-1000-8000-00805f9b34fb", "Temperature Fahrenheit");
        UUID_NAMES.put("00002a21-0000-1000-8000-00805f9b34fb", "Measurement Interval");
        UUID_NAMES.put("00002a3d-0000-1000-8000-00805f9b34fb", "String");
        UUID_NAMES.put("00002a6c-0000-1000-8000-00805f9b34fb", "Elevation");
        UUID_NAMES.put("00002a6d-0000-1000-8000-00805f9b34fb", "Pressure");
        UUID_NAMES.put("00002a6e-0000-1000-8000-00805f9b34fb", "Temperature");
        UUID_NAMES.put("00002a6f-0000-1000-8000-00805f9b34fb", "Humidity");
        UUID_NAMES.put("00002a37-0000-1000-8000-00805f9b34fb", "Heart Rate Measurement");
        UUID_NAMES.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");

        // Keys only need to be unique, so grouping and order here have no effect on lookups.
        UUID_NAMES.put("00002a63-0000-1000-8000-00805f9b34fb", "Cycling Power Measurement");
        UUID_NAMES.put("00002a64-0000-1000-8000-00805f9b34fb", "Cycling Power Vector");
        UUID_NAMES.put("00002a65-0000-1000-8000-00805f9b34fb", "Cycling Power Feature");
        UUID_NAMES.put("00002a66-0000-1000-8000-00805f9b34fb", "Cycling Power Control Point");
        UUID_NAMES.put("00002a67-0000-1000-8000-00805f9b34fb", "Location and Speed Characteristic");

        UUID_NAMES.put("00002ad1-0000-1000-8000-00805f9b34fb", "Rower Data");
        UUID_NAMES.put("00002ad2-0000-1000-8000-00805f9b34fb", "Indoor Bike Data");
        UUID_NAMES.put("00002ad3-0000-1000-8000-00805f9b34fb", "Training Status");

        // Speed and Cadence
        UUID_NAMES.put("00002a5b-0000-1000-8000-00805f9b34fb", "CSC Measurement");
        UUID_NAMES.put("00002a5c-0000-1000-8000-00805f9b34fb", "CSC Feature");
        UUID_NAMES.put("00002a5d-0000-1000-8000-00805f9b34fb", "Sensor Location");
    }
}
