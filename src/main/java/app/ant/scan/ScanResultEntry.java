/*
 * A mutable record for one scan-list row: its search result, rssi, latest device state and battery
 * status, each starting at 0 or null until assigned.
 */
package app.ant.scan;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch;

public final class ScanResultEntry {
    public MultiDeviceSearch.MultiDeviceSearchResult searchResult;
    public int rssi;
    public DeviceState state;
    public BatteryStatus batteryStatus;
}
