// Stand-in for the ANT radio library's IAntChannelProviderAidl and its AIDL proxy (Stub.Proxy) over the channel provider binder.
package com.dsi.ant.channel.ipc.aidl;

import android.os.IBinder;

public interface IAntChannelProviderAidl {
    abstract class Stub {
        public static class Proxy implements IAntChannelProviderAidl {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }
        }
    }
}
