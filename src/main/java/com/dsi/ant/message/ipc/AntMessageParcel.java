/*
 * Wraps an AntMessage's id and content bytes in a Parcelable object. The getters return the two
 * stored fields, and CREATOR rebuilds the object on the reading side. writeToParcel emits a marker
 * int, then the content length, then the id, then the content bytes.
 */
package com.dsi.ant.message.ipc;

import com.dsi.ant.message.AntMessage;

import android.os.Parcel;
import android.os.Parcelable;

public class AntMessageParcel extends AntMessage implements Parcelable {
    public static final Parcelable.Creator<AntMessageParcel> CREATOR = new AntMessageCreator(0);
    public int messageId;
    public byte[] messageContent;

    public AntMessageParcel(AntMessage antMessage) {
        this.messageId = antMessage.getMessageId();
        this.messageContent = antMessage.getMessageContent();
    }

    public AntMessageParcel() {
    }

    @Override // com.dsi.ant.message.AntMessage
    public final byte[] getMessageContent() {
        return this.messageContent;
    }

    @Override // com.dsi.ant.message.AntMessage
    public final int getMessageId() {
        return this.messageId;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The layout is the int 1, the content length, the message id, and then the byte array,
        // which writeByteArray prefixes with its own length again.
        dest.writeInt(1);
        dest.writeInt(this.messageContent.length);
        dest.writeInt(this.messageId);
        dest.writeByteArray(this.messageContent);
    }
}
