// Stand-in for the ANT radio library's ChannelId.
package channelconfig;

public class ChannelId {
    public final int deviceNumber;

    public ChannelId(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
}
