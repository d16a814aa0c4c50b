package app.ant.scan;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

/**
 * Same as PowerStateUpdateTask but keyed on activity.heartRateDeviceNumber, which the heart rate access
 * result sets on success.
 */
public final class HeartRateStateUpdateTask implements Runnable {
    // Update heart rate device state
    public final HeartRateStateReceiver receiver;
    public final DeviceState state;

    public HeartRateStateUpdateTask(HeartRateStateReceiver hrStateReceiver, DeviceState deviceState) { receiver = hrStateReceiver; state = deviceState; }

    @Override
    public void run() {
        //noinspection Convert2streamapi
        for (ScanResultEntry scanResultEntry: receiver.activity.adapter.items)
            if (scanResultEntry.searchResult.getAntDeviceNumber() == receiver.activity.heartRateDeviceNumber)
            {
                scanResultEntry.state = state;
                receiver.activity.adapter.refresh();
                return;
            }
    }
}
