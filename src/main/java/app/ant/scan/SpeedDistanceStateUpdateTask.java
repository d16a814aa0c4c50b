package app.ant.scan;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

/**
 * Marks the first adapter entry matching activity.speedDeviceNumber; if that number was
 * never set by a successful access, nothing is matched.
 */
public final class SpeedDistanceStateUpdateTask implements Runnable {
    // Update speed distance device state
    public final DeviceStateUiForwarder receiver;
    public final DeviceState state;

    public SpeedDistanceStateUpdateTask(DeviceStateUiForwarder sdStateReceiver, DeviceState deviceState) { receiver = sdStateReceiver; state = deviceState;}

    @Override
    public void run() {
        // LOOP THROUGH EVERY DEVICE RECEIVED VIA ANT PLUS AND FILTER BY SPEED DISTANCE ANT DEVICE NUMBER
        //noinspection Convert2streamapi
        for (ScanResultEntry scanResultEntry: receiver.activity.adapter.items)
            if (scanResultEntry.searchResult.getAntDeviceNumber() == receiver.activity.speedDeviceNumber)
            {
                scanResultEntry.state = state; // SETS CURRENT SPEED DISTANCE DEVICE STATE
                // REFRESH THE DEVICE LIST
                receiver.activity.adapter.refresh();
                // Stops at the first match, so duplicate device numbers update only the earliest
                // entry.
                return;
            }
    }
}
