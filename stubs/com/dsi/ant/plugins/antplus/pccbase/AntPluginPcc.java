// Stand-in for the ANT+ plugin library's AntPluginPcc: in-process, no radio; access goes to the sensors registered in SimulatedSensor.
package com.dsi.ant.plugins.antplus.pccbase;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public abstract class AntPluginPcc {
    public SimulatedSensor sensor;
    public IDeviceStateChangeReceiver stateReceiver;

    public interface IPluginAccessResultReceiver<T extends AntPluginPcc> {
        void onResultReceived(T result, RequestAccessResult resultCode, DeviceState initialDeviceState);
    }

    public interface IDeviceStateChangeReceiver {
        void onDeviceStateChange(DeviceState newDeviceState);
    }

    // As on a phone: the versionCode of the installed plugin package, -1 when it is absent.
    public static int getInstalledPluginsVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(getMissingDependencyPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getMissingDependencyName() {
        return "ANT+ Plugins Service";
    }

    public static String getMissingDependencyPackageName() {
        return "com.dsi.ant.plugins.antplus";
    }

    public int getAntDeviceNumber() {
        return sensor.deviceNumber;
    }

    // Answers on the main looper: the registered sensor of that type and number gets the pcc.
    protected static <T extends AntPluginPcc> PccReleaseHandle<T> request(Context context, T pcc, DeviceType type, int deviceNumber,
            IPluginAccessResultReceiver<T> resultReceiver, IDeviceStateChangeReceiver stateReceiver) {
        PccReleaseHandle<T> handle = new PccReleaseHandle<>(pcc);
        boolean installed = getInstalledPluginsVersionNumber(context) > 0;
        SimulatedSensor.post(() -> {
            if (handle.closed) return;
            SimulatedSensor found = null;
            for (SimulatedSensor s : SimulatedSensor.sensors)
                if (s.type == type && s.deviceNumber == deviceNumber) found = s;
            // No search runs: a missing sensor gives SEARCH_TIMEOUT at the next main-looper turn,
            // where the library reports it only after its search times out.
            RequestAccessResult result = !installed ? RequestAccessResult.DEPENDENCY_NOT_INSTALLED
                    : found == null ? RequestAccessResult.SEARCH_TIMEOUT : found.accessResult;
            if (result != RequestAccessResult.SUCCESS) {
                resultReceiver.onResultReceived(null, result, DeviceState.DEAD);
                return;
            }
            pcc.sensor = found;
            pcc.stateReceiver = stateReceiver;
            found.pccs.add(pcc);
            resultReceiver.onResultReceived(pcc, result, found.initialState);
        });
        return handle;
    }
}
