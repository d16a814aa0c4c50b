// Stand-in for the ANT radio library's channel communicator: a lock, the event handler and the message transport.
package com.dsi.ant.channel.ipc.aidl;

import com.dsi.ant.channel.AntEventHandler;
import com.dsi.ant.channel.Capabilities;

public class AntChannelCommunicatorAidl {
    public final Object o = new Object();
    public AntEventHandler n;
    public final Object u;

    public AntChannelCommunicatorAidl(Object u) {
        this.u = u;
    }

    public Capabilities f() {
        return new Capabilities();
    }
}
