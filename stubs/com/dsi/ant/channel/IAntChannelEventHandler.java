// Stand-in for the ANT radio library's IAntChannelEventHandler: receives the messages arriving on a channel.
package com.dsi.ant.channel;

import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.ipc.AntMessageParcel;

public interface IAntChannelEventHandler {
    void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antParcel);
}
