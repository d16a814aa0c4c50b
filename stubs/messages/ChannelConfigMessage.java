// Stand-in for the ANT radio library's channel assignment message: ANT message 0x42 carrying the request's value.
package messages;

import messagebase.AntMessageBase;
import com.dsi.ant.message.ChannelRequest;

public class ChannelConfigMessage extends AntMessageBase {
    public ChannelConfigMessage(ChannelRequest request) {
        super(0x42, new byte[] {(byte) request.value});
    }
}
