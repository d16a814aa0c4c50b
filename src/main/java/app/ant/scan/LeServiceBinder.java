/*
 * Binder handed to clients that bind to BluetoothLeService, giving them direct access to that
 * service instance.
 */
package app.ant.scan;

import android.os.Binder;

import com.daldetec.virtualpower.BluetoothLeService;

public final class LeServiceBinder extends Binder {
    public final BluetoothLeService service;

    public LeServiceBinder(BluetoothLeService service) {
        this.service = service;
    }
}
