// Stand-in for the ANT radio library's channel ID message: ANT message 0x51 carrying the device number, little-endian.
package com.dsi.ant.message.toant;

import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.AntMessage;

public class ChannelIdMessage extends AntMessage {
    public ChannelIdMessage(ChannelId id) {
        super(0x51, new byte[] {(byte) id.deviceNumber, (byte) (id.deviceNumber >> 8)});
    }
}
