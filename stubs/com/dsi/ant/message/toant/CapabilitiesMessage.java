// Stand-in for the ANT radio library's capabilities message: ANT message 0x54, no content.
package com.dsi.ant.message.toant;

import com.dsi.ant.channel.Capabilities;
import com.dsi.ant.message.AntMessage;

public class CapabilitiesMessage extends AntMessage {
    public CapabilitiesMessage() {
        super(0x54, new byte[0]);
    }

    public CapabilitiesMessage(Capabilities capabilities) {
        this();
    }
}
