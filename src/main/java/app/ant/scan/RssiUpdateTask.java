/*
 * Runs on the UI thread and stores the new rssi in the first entry of activity.devices whose
 * searchResult.resultID equals resultId. It searches activity.devices, not adapter.items as the
 * state tasks do.
 */
package app.ant.scan;

public final class RssiUpdateTask implements Runnable {
    // Update the rssi of the device with the matching result id
    public final RssiCallbackReceiver callbacks;
    public final int resultId;
    public final int rssi;

    public RssiUpdateTask(RssiCallbackReceiver deviceCallbacks, int resultIdInner, int rssiInner) {callbacks = deviceCallbacks; resultId = resultIdInner; rssi = rssiInner;}

    @Override
    public void run() {
        //noinspection Convert2streamapi
        for (ScanResultEntry scanResultEntry : callbacks.activity.devices)
            if (scanResultEntry.searchResult.resultID == resultId) {
                scanResultEntry.rssi = rssi;
                callbacks.activity.adapter.refresh();
                // An unknown id changes nothing and triggers no refresh.
                return;
            }
    }
}
