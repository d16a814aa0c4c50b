// Stand-in for the ANT radio library's channel communicator: a lock, the event handler and the message transport.
package com.dsi.ant.channel.ipc.aidl;

import com.dsi.ant.channel.AntEventHandler;
import com.dsi.ant.channel.Capabilities;

public class AntChannelCommunicatorAidl {
    public final Object eventHandlerLock = new Object();
    public AntEventHandler eventHandler;
    public final Object transport;

    public AntChannelCommunicatorAidl(Object transport) {
        this.transport = transport;
    }

    public Capabilities getCapabilities() {
        return new Capabilities();
    }
}
