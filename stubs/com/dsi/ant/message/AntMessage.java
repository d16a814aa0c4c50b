// Stand-in for the ANT radio library's AntMessage, the base of its messages: an ANT message id and its content.
package com.dsi.ant.message;

public abstract class AntMessage {
    private int id;
    private byte[] content;

    protected AntMessage() {
    }

    protected AntMessage(int id, byte[] content) {
        this.id = id;
        this.content = content;
    }

    public int getMessageId() {
        return id;
    }

    public byte[] getMessageContent() {
        return content;
    }
}
