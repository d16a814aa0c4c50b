/*
 * Runs on the UI thread to apply a cadence sensor's new state to its row in the scan list and then
 * redraw the list.
 */
package app.ant.scan;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

import java.util.ArrayList;
import java.util.Iterator;

public final class CadenceStateUpdateTask implements Runnable {
    public final CadenceStateReceiver receiver;
    public final DeviceState state;

    public CadenceStateUpdateTask(CadenceStateReceiver receiver, DeviceState state) {
        this.receiver = receiver;
        this.state = state;
    }

    @Override
    public final void run() {
        // Walks the rows in order and stops at the first whose device number equals the activity's
        // cadenceDeviceNumber; if none matches, nothing changes and no refresh happens.
        ArrayList look = receiver.activity.adapter.items;
        Iterator iter = look.iterator();
        while (iter.hasNext()) {
            ScanResultEntry next = (ScanResultEntry) iter.next();
            int num = next.searchResult.getAntDeviceNumber();
            if (num == this.receiver.activity.cadenceDeviceNumber) {
                next.state = state;
                this.receiver.activity.adapter.refresh();
                return;
            }
        }
    }
}
