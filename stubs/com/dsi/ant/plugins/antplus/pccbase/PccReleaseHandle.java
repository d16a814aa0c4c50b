// Stand-in for the ANT+ plugin library's PccReleaseHandle: close() releases the simulated sensor once and reports DEAD.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

public class PccReleaseHandle<T extends AntPluginPcc> {
    final T pcc;
    boolean closed;

    PccReleaseHandle(T pcc) {
        this.pcc = pcc;
    }

    public void close() {
        if (closed) return;
        closed = true;
        if (pcc.sensor != null && pcc.sensor.pccs.remove(pcc)) {
            AntPluginPcc.IDeviceStateChangeReceiver receiver = pcc.stateReceiver;
            SimulatedSensor.post(() -> receiver.onDeviceStateChange(DeviceState.DEAD));
        }
    }
}
