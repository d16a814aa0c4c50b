// Stand-in for the ANT radio library's channel assignment message: ANT message 0x42 carrying the request's value.
package com.dsi.ant.message.toant;

import com.dsi.ant.message.AntMessage;
import com.dsi.ant.message.ChannelRequest;

public class ChannelConfigMessage extends AntMessage {
    public ChannelConfigMessage(ChannelRequest request) {
        super(0x42, new byte[] {(byte) request.value});
    }
}
