// Stand-in for the ANT Radio Service on a phone (com.dsi.ant.service.socket): the in-process binder the monitor's bind gets; it keeps what is sent.
package com.dsi.ant;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.channel.ChannelNotAvailableException;
import com.dsi.ant.channel.ipc.aidl.AntChannelCommunicatorAidl;
import com.dsi.ant.channel.ipc.aidl.AntMessageTransport;
import com.dsi.ant.message.ipc.AntMessageParcel;

import java.util.ArrayList;
import java.util.List;

public class SimulatedAntRadio extends Binder {
    public int freeChannels;
    // Every message sent to a channel and every broadcast payload set on one, in order.
    public final List<AntMessageParcel> messages = new ArrayList<>();
    public final List<byte[]> payloads = new ArrayList<>();
    public final List<AntChannel> channels = new ArrayList<>();
    public final Binder adapterProvider = new Binder();
    public final ChannelProvider channelProvider = new ChannelProvider();

    public SimulatedAntRadio(int freeChannels) {
        this.freeChannels = freeChannels;
    }

    public class ChannelProvider extends Binder {
        // Transaction 3 answers the number of free channels.
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 3) return super.onTransact(code, data, reply, flags);
            data.enforceInterface("com.dsi.ant.channel.ipc.aidl.IAntChannelProviderAidl");
            reply.writeNoException();
            reply.writeInt(freeChannels);
            return true;
        }

        public AntChannel acquire() throws ChannelNotAvailableException {
            if (freeChannels <= 0) throw new ChannelNotAvailableException();
            AntChannel channel = new AntChannel(new AntChannelCommunicatorAidl(new AntMessageTransport(messages)), payloads);
            channels.add(channel);
            return channel;
        }
    }
}
