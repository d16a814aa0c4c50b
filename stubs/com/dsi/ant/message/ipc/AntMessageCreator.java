// Stand-in for the ANT radio library's AntMessageParcel CREATOR: reads what AntMessageParcel.writeToParcel writes.
package com.dsi.ant.message.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Skips two leading ints, then reads id and content; kind is ignored.
 */
public class AntMessageCreator implements Parcelable.Creator<AntMessageParcel> {
    public AntMessageCreator(int kind) {
    }

    @Override
    public AntMessageParcel createFromParcel(Parcel in) {
        AntMessageParcel message = new AntMessageParcel();
        in.readInt();
        in.readInt();
        message.messageId = in.readInt();
        message.messageContent = in.createByteArray();
        return message;
    }

    @Override
    public AntMessageParcel[] newArray(int size) {
        return new AntMessageParcel[size];
    }
}
