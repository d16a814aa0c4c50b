/*
 * Classifies each BLE scan result by its advertised service UUIDs. Then, on the activity's
 * handler, it either refreshes the matching row of the device list or appends a new one. Batched
 * results go through the same single-result path, and failures are only logged.
 */
package scan;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import android.util.Log;

import com.daldetec.virtualpower.ScanBleDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

import java.util.List;

import app.ant.scan.DeviceEntry;

/**
 * Turns BLE scan results into rows of the scan list: a new device is added, a known one gets its
 * latest result.
 */
public final class ScanCallbackHandler extends ScanCallback {
    public final ScanBleDevicesActivity activity;

    public ScanCallbackHandler(ScanBleDevicesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        // The type stays UNKNOWN when there is no scan record or no listed UUID matches.
        DeviceEntry entry = new DeviceEntry(result, DeviceType.UNKNOWN);
        List<ParcelUuid> uuids = result.getScanRecord() == null ? null : result.getScanRecord().getServiceUuids();
        if (uuids != null) {
            // The last matching UUID wins, so a device listing heart rate and then cycling power
            // becomes BIKE_POWER.
            for (ParcelUuid uuid : uuids) {
                if (uuid.getUuid().equals(activity.cyclingPowerServiceUuid)) {
                    entry.type = DeviceType.BIKE_POWER;
                } else if (uuid.getUuid().equals(activity.heartRateServiceUuid)) {
                    entry.type = DeviceType.HEARTRATE;
                } else if (uuid.getUuid().equals(activity.cyclingSpeedCadenceServiceUuid)) {
                    entry.type = DeviceType.BIKE_SPDCAD;
                }
            }
        }
        // The list and adapter change only inside this post, so updates run on the handler's
        // thread in arrival order.
        activity.handler.post(() -> {
            int position = activity.adapter.findPosition(entry);
            if (position >= 0) {
                // A known row keeps the type it was first added with; only its result is replaced,
                // and just that one row is redrawn.
                activity.devices.get(position).result = result;
                activity.adapter.mObservable.notifyItemRangeChanged(position, 1, null);
            } else {
                activity.devices.add(entry);
                activity.adapter.notifyDataSetChanged();
            }
            // Checked on every result, so the first result ends the wait.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        });
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            onScanResult(0, result);
        }
    }

    @Override
    public final void onScanFailed(int errorCode) {
        Log.e("ScanBleDevicesActivity", "Scan failed: " + errorCode);
    }
}
