package callback;

import android.util.Log;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.channel.IAntChannelEventHandler;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

import app.runner.IntDispatchTask;

/**
 * Messages from the monitor's ANT+ channel (kind 18): each is logged; a pairing request (lead byte
 * 0x01, then the device number as little-endian 16 bits, the layout of the acknowledgment) is shown
 * and acknowledged.
 */
public final class ChannelEventCallback implements IAntChannelEventHandler {
    public final int kind;
    public final Object target;

    public ChannelEventCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antParcel) {
        MonitorActivity activity = (MonitorActivity) target;
        byte[] data = antParcel.getMessageContent();
        Log.d("MonitorActivity", "ANT+ message " + messageType + ": " + MonitorActivity.toHexString(data));
        if (data.length >= 3 && data[0] == 0x01) {
            int deviceNumber = (data[1] & 0xFF) | ((data[2] & 0xFF) << 8);
            activity.runOnUiThread(new IntDispatchTask(deviceNumber, 2, activity));
            activity.sendPairingAck(deviceNumber);
        }
    }
}
