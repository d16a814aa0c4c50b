// Stand-in for the ANT radio library's channel event dispatcher: hands messages from the radio to the installed callback.
package com.dsi.ant.channel;

import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

public class AntEventHandler {
    public IAntChannelEventHandler callback;

    // Driver hook: a message arriving from the radio.
    public void deliver(MessageFromAntType type, byte[] data) {
        AntMessageParcel message = new AntMessageParcel();
        message.messageId = type.id;
        message.messageContent = data;
        callback.onReceiveMessage(type, message);
    }
}
