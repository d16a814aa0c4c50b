/*
 * Stores the result of a BLE advertising start in the service's advertising flag and logs it under
 * the service's tag. A failure clears the flag too, so a failed start that follows an earlier
 * success leaves advertising reported as off.
 */
package app.ant.scan;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;
import android.util.Log;

import com.daldetec.virtualpower.BleAdvertisementService;

/** Records whether the service's advertising started. */
public final class AdvertiseCallbackImpl extends AdvertiseCallback {
    public final BleAdvertisementService service;

    public AdvertiseCallbackImpl(BleAdvertisementService service) {
        this.service = service;
    }

    @Override
    public final void onStartSuccess(AdvertiseSettings settingsInEffect) {
        service.advertising = true;
        Log.d("BleAdvertisementService", "Advertising started.");
    }

    @Override
    public final void onStartFailure(int errorCode) {
        service.advertising = false;
        Log.e("BleAdvertisementService", "Advertising failed: " + errorCode);
    }
}
