// Stand-in for the ANT radio library's AntChannelProviderCommunicatorAidl: holds the provider proxy.
package com.dsi.ant.channel.ipc.aidl;

public class AntChannelProviderCommunicatorAidl {
    public final Object channelProvider;

    public AntChannelProviderCommunicatorAidl(Object channelProvider) {
        this.channelProvider = channelProvider;
    }
}
