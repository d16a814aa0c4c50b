// Stand-in for the ANT radio library's channel configuration request.
package com.dsi.ant.message;

public class ChannelRequest {
    public final int value;

    public ChannelRequest(int value) {
        this.value = value;
    }
}
