package app.ant.scan;

import android.bluetooth.le.ScanResult;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

/**
 * One row of the BLE scan list: the latest scan result of a device and the sensor kind its
 * advertised services show.
 */
public final class DeviceEntry {
    public ScanResult result;
    public DeviceType type;

    public DeviceEntry(ScanResult result, DeviceType type) {
        this.result = result;
        this.type = type;
    }

    public final String getAddress() {
        return result.getDevice().getAddress();
    }
}
