package com.dsi.ant.message.ipc;

import messagebase.AntMessageBase;
import messagesource.AntMessageSource;
import messagecreator.AntMessageCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class AntMessageParcel extends AntMessageBase implements Parcelable {
    public static final Parcelable.Creator<AntMessageParcel> CREATOR = new AntMessageCreator(0);
    public int messageType;
    public byte[] messageData;

    public AntMessageParcel(AntMessageSource antMessageSource) {
        int type = antMessageSource.getMessageType();
        byte[] data = antMessageSource.getMessageData();
        this.messageType = type;
        this.messageData = data;
    }

    public AntMessageParcel() {
    }

    @Override // messagebase.AntMessageBase
    public final byte[] getMessageData() {
        return this.messageData;
    }

    @Override // messagebase.AntMessageBase
    public final int getMessageType() {
        return this.messageType;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(1);
        dest.writeInt(this.messageData.length);
        dest.writeInt(this.messageType);
        dest.writeByteArray(this.messageData);
    }
}
