/*
 * Checks each BluetoothLeService broadcast against the MonitorActivity held as target. A reading
 * is mapped from its type to a sample index and posted to the UI thread. A connect or discovery
 * broadcast updates the per-sensor connected flags it shares with the activity, and a discovery
 * then has notifications enabled.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.daldetec.virtualpower.BluetoothLeService;
import com.daldetec.virtualpower.MonitorActivity;

import app.ant.scan.MonitorDataPoster;

/**
 * The monitor's receiver of BluetoothLeService broadcasts (kind 2): a connected sensor is marked
 * found and shown, its notifications are turned on, and each reading goes to MonitorDataPoster.
 */
public final class GattBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Cast to MonitorActivity on every broadcast, so any other object throws ClassCastException.
     */
    public final Object target;

    public GattBroadcastReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MonitorActivity activity = (MonitorActivity) target;
        String action = intent.getAction();
        if (BluetoothLeService.ACTION_DATA_AVAILABLE.equals(action)) {
            // Readings of other characteristics carry no type name and are skipped.
            String type = intent.getStringExtra(BluetoothLeService.EXTRA_TYPE);
            // The sample index differs from the onSensorConnected code further down: power is 1
            // here but 4 there. A null or unknown type gives -1.
            int sample = "Bike Speed Sensors".equals(type) ? 0 : "Bike Power Sensors".equals(type) ? 1
                    : "Bike Cadence Sensors".equals(type) ? 2 : "Heart Rate Sensors".equals(type) ? 3 : -1;
            if (sample >= 0) {
                activity.runOnUiThread(new MonitorDataPoster(activity, intent.getStringExtra(BluetoothLeService.EXTRA_DATA), sample));
            }
            return;
        }
        String address = intent.getStringExtra(BluetoothLeService.EXTRA_ADDRESS);
        Log.d("MonitorActivity", action + " " + address);
        // Every other action stops here after the log line. The two that pass must carry
        // EXTRA_ADDRESS, since address.equals would throw on null.
        if (!"com.daldetec.virtualpower.ACTION_GATT_CONNECTED".equals(action) && !"com.daldetec.virtualpower.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            return;
        }
        // One speed and cadence sensor may stand under both the speed and the cadence address.
        if (address.equals(activity.speedAddress) && !activity.bleSpeedConnected) {
            activity.bleSpeedConnected = true;
            activity.onSensorConnected(1);
        }
        if (address.equals(activity.cadenceAddress) && !activity.bleCadenceConnected) {
            activity.bleCadenceConnected = true;
            activity.onSensorConnected(2);
        }
        if (address.equals(activity.powerAddress) && !activity.blePowerConnected) {
            activity.blePowerConnected = true;
            activity.onSensorConnected(4);
        }
        if (address.equals(activity.heartRateAddress) && !activity.bleHeartRateConnected) {
            activity.bleHeartRateConnected = true;
            activity.onSensorConnected(3);
        }
        // Notifications are requested only after discovery, and skipped when the activity holds no
        // service.
        if ("com.daldetec.virtualpower.ACTION_GATT_SERVICES_DISCOVERED".equals(action) && activity.bleService != null) {
            activity.bleService.enableNotifications(address);
        }
    }
}
