// Stand-in for the ANT radio library's AntChannelProvider: acquires channels from the SimulatedAntRadio behind the binder.
package com.dsi.ant.channel;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dsi.ant.channel.ipc.aidl.a_2;

import aidl.AntChannelProviderProxy;
import com.dsi.ant.SimulatedAntRadio;

public class AntChannelProvider {
    public final a_2 a;

    public AntChannelProvider(IBinder binder) {
        a = new a_2(new AntChannelProviderProxy(binder));
    }

    public AntChannel a(Context context) throws RemoteException, ChannelNotAvailableException {
        return ((SimulatedAntRadio.ChannelProvider) ((AntChannelProviderProxy) a.a).remote).acquire();
    }
}
