// Stand-in for the ANT radio library's ChannelId.
package com.dsi.ant.message;

public class ChannelId {
    public final int deviceNumber;

    public ChannelId(int deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
}
