/*
 * Like DispatchTask, this runs one small action chosen by taskType, but its operand is an int plus
 * a target object whose type depends on taskType. The int serves as a resource id, a side-sheet
 * state, a device id, a heart-rate sample or an adapter position.
 */
package app.runner;

import android.view.View;
import android.widget.Toast;

import app.ant.scan.DeviceListAdapter;
import app.ant.scan.BleDeviceListAdapter;
import app.ant.scan.MonitorHeartRateReceiver;

import com.daldetec.virtualpower.MonitorActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

public final class IntDispatchTask implements Runnable {
    public final int taskType;
    public final Object kind;
    public final int value;

    /**
     * Arguments come in the order value, taskType, kind. This matches DispatchTask, except that
     * value here is a primitive int.
     */
    public IntDispatchTask(int value, int taskType, Object kind) {
        this.taskType = taskType;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        int number = value;
        Object target = kind;
        // Every taskType other than 0 to 4 reaches the default branch and is treated as a
        // BleDeviceListAdapter.
        switch (taskType) {
            case 0:
                ((AttributeUtils) target).applyResId(number);
                return;
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.p.get();
                // When get() returns null, nothing is done and the requested state is dropped.
                if (view != null) {
                    sideSheetBehavior.t(view, number, false);
                    return;
                }
                return;
            case 2:
                Toast.makeText(((MonitorActivity) target).activityContext, "Pairing request from device ID: " + number, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                MonitorHeartRateReceiver monitorHeartRateReceiver = (MonitorHeartRateReceiver) target;
                monitorHeartRateReceiver.owner.heartRateSamples.add(Integer.valueOf(number));
                return;
            case 4:
                ((DeviceListAdapter) target).mObservable.notifyItemRangeChanged(number, 1, null);
                return;
            default:
                ((BleDeviceListAdapter) target).mObservable.notifyItemRangeChanged(number, 1, null);
                return;
        }
    }
}
