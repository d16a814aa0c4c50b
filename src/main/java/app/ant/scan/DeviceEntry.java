package app.ant.scan;

import android.bluetooth.le.ScanResult;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

/**
 * One row of the BLE scan list: the latest scan result of a device and the sensor kind its
 * advertised services show.
 */
public final class DeviceEntry {
    public ScanResult result;
    public DeviceType state;

    public DeviceEntry(ScanResult result, DeviceType state) {
        this.result = result;
        this.state = state;
    }

    public final String getAddress() {
        return result.getDevice().getAddress();
    }
}
