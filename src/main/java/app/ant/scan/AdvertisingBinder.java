package app.ant.scan;

import android.os.Binder;

import com.daldetec.virtualpower.BleAdvertisementService;

/**
 * Returned to the monitor when it binds BleAdvertisementService, so it can call the service
 * directly.
 */
public final class AdvertisingBinder extends Binder {
    public final BleAdvertisementService service;

    public AdvertisingBinder(BleAdvertisementService service) {
        this.service = service;
    }
}
