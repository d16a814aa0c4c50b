package app.ant.scan;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

/**
 * Runs on the UI thread and marks the first adapter entry whose device number equals
 * activity.powerDeviceNumber with the new state; later duplicates are left untouched.
 */
public final class PowerStateUpdateTask implements Runnable {
    // Update device state
    public final PowerStateReceiver receiver;
    public final DeviceState state;

    public PowerStateUpdateTask(PowerStateReceiver powerStateReceiver, DeviceState deviceState) {receiver = powerStateReceiver; state = deviceState;}

    @Override
    public void run() {
        //noinspection Convert2streamapi
        for (ScanResultEntry scanResultEntry: receiver.activity.adapter.items)
            if (scanResultEntry.searchResult.getAntDeviceNumber() == receiver.activity.powerDeviceNumber)
            {
                scanResultEntry.state = state;
                // The adapter is refreshed only when a match is found, so an unmatched state
                // change leaves the list as it was.
                receiver.activity.adapter.refresh();
                return;
            }
    }
}
