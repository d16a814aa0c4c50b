// Stand-in for the ANT radio library's channel control message: ANT message 0x4B carrying the control value.
package com.dsi.ant.message.toant;

import com.dsi.ant.message.AntMessage;

public class ChannelControlMessage extends AntMessage {
    public ChannelControlMessage(int value) {
        super(0x4B, new byte[] {(byte) value});
    }
}
