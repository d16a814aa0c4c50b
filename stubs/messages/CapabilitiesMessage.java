// Stand-in for the ANT radio library's capabilities message: ANT message 0x54, no content.
package messages;

import com.dsi.ant.channel.Capabilities;

import messagebase.AntMessageBase;

public class CapabilitiesMessage extends AntMessageBase {
    public CapabilitiesMessage() {
        super(0x54, new byte[0]);
    }

    public CapabilitiesMessage(Capabilities capabilities) {
        this();
    }
}
