// Stand-in for the ANT radio library's AntChannelProvider: acquires channels from the SimulatedAntRadio behind the binder.
package com.dsi.ant.channel;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dsi.ant.SimulatedAntRadio;
import com.dsi.ant.channel.ipc.aidl.AntChannelProviderCommunicatorAidl;
import com.dsi.ant.channel.ipc.aidl.IAntChannelProviderAidl;

public class AntChannelProvider {
    public final AntChannelProviderCommunicatorAidl communicator;

    public AntChannelProvider(IBinder binder) {
        communicator = new AntChannelProviderCommunicatorAidl(new IAntChannelProviderAidl.Stub.Proxy(binder));
    }

    public AntChannel acquireChannel(Context context) throws RemoteException, ChannelNotAvailableException {
        // Calls the simulated provider in the same process directly instead of making a binder
        // transaction, and ignores the context.
        return ((SimulatedAntRadio.ChannelProvider) ((IAntChannelProviderAidl.Stub.Proxy) communicator.channelProvider).mRemote).acquire();
    }
}
