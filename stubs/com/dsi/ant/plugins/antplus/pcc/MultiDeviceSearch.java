// Stand-in for the ANT+ plugin library's MultiDeviceSearch: finds the registered simulated sensors of the searched types.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult;
import com.dsi.ant.plugins.antplus.pccbase.SimulatedSensor;

import java.util.EnumSet;

public class MultiDeviceSearch {
    private static int nextResultId;
    private final SearchCallbacks callbacks;
    private boolean closed;

    public interface SearchCallbacks {
        void onSearchStarted(RssiSupport supportsRssi);

        void onDeviceFound(MultiDeviceSearchResult deviceFound);

        void onSearchStopped(RequestAccessResult reason);
    }

    public interface RssiCallback {
        void onRssiUpdate(int resultId, int rssi);
    }

    public enum RssiSupport { UNAVAILABLE, AVAILABLE, UNKNOWN_OLDSERVICE }

    public MultiDeviceSearch(Context context, EnumSet<DeviceType> deviceTypes, SearchCallbacks callbacks, RssiCallback rssiCallback) {
        this.callbacks = callbacks;
        // Always AVAILABLE here; the library reports what the installed service supports.
        post(() -> callbacks.onSearchStarted(RssiSupport.AVAILABLE));
        for (SimulatedSensor sensor : SimulatedSensor.sensors) {
            if (!deviceTypes.contains(sensor.type)) continue;
            // Each matching registered sensor is found at once with one fixed RSSI; the library
            // keeps sending RSSI updates while searching.
            MultiDeviceSearchResult result = new MultiDeviceSearchResult(++nextResultId, sensor.type, sensor.deviceNumber, sensor.name);
            post(() -> callbacks.onDeviceFound(result));
            post(() -> rssiCallback.onRssiUpdate(result.resultID, sensor.rssi));
        }
    }

    private void post(Runnable callback) {
        SimulatedSensor.post(() -> { if (!closed) callback.run(); });
    }

    // Driver hook: the search ends with this reason, as when the plugin stops it.
    public void stop(RequestAccessResult reason) {
        post(() -> {
            closed = true;
            callbacks.onSearchStopped(reason);
        });
    }

    public void close() {
        closed = true;
    }
}
