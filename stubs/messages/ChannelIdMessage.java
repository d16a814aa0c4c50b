// Stand-in for the ANT radio library's channel ID message: ANT message 0x51 carrying the device number, little-endian.
package messages;

import com.dsi.ant.message.ChannelId;
import messagebase.AntMessageBase;

public class ChannelIdMessage extends AntMessageBase {
    public ChannelIdMessage(ChannelId id) {
        super(0x51, new byte[] {(byte) id.deviceNumber, (byte) (id.deviceNumber >> 8)});
    }
}
