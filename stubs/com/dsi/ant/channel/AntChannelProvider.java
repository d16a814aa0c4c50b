// Stand-in for the ANT radio library's AntChannelProvider: acquires channels from the SimulatedAntRadio behind the binder.
package com.dsi.ant.channel;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dsi.ant.SimulatedAntRadio;
import com.dsi.ant.channel.ipc.aidl.IAntChannelProviderAidl;
import com.dsi.ant.channel.ipc.aidl.a_2;

public class AntChannelProvider {
    public final a_2 a;

    public AntChannelProvider(IBinder binder) {
        a = new a_2(new IAntChannelProviderAidl.Stub.Proxy(binder));
    }

    public AntChannel a(Context context) throws RemoteException, ChannelNotAvailableException {
        return ((SimulatedAntRadio.ChannelProvider) ((IAntChannelProviderAidl.Stub.Proxy) a.a).mRemote).acquire();
    }
}
