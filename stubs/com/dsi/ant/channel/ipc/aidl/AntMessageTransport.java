// Stand-in for the ANT radio library's channel message transport: records each message sent to the simulated radio.
package com.dsi.ant.channel.ipc.aidl;

import android.os.Bundle;
import android.os.RemoteException;

import com.dsi.ant.message.ipc.AntMessageParcel;

import java.util.List;

public class AntMessageTransport {
    public final List<AntMessageParcel> messages;

    public AntMessageTransport(List<AntMessageParcel> messages) {
        this.messages = messages;
    }

    public void sendMessage(AntMessageParcel message, Bundle result) throws RemoteException {
        messages.add(message);
    }
}
