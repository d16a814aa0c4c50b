// Stand-in for the ANT radio library's AntChannel: a channel of the SimulatedAntRadio; broadcast payloads are kept in order.
package com.dsi.ant.channel;

import android.os.Bundle;
import android.os.RemoteException;

import com.dsi.ant.channel.ipc.aidl.AntChannelCommunicatorAidl;

import java.util.List;

public class AntChannel {
    public final AntEventHandler eventHandler = new AntEventHandler();
    public final AntChannelCommunicatorAidl communicator;
    public boolean eventHandlerSet;
    public final List<byte[]> payloads;

    public AntChannel(AntChannelCommunicatorAidl communicator, List<byte[]> payloads) {
        this.communicator = communicator;
        this.payloads = payloads;
    }

    // Checks a command's result bundle; the simulated radio fails no command.
    public static void checkResult(Bundle result) throws RemoteException, AntCommandFailedException {
    }

    public void setBroadcastData(byte[] data) throws RemoteException {
        payloads.add(data.clone());
    }
}
