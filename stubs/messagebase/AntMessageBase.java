// Stand-in for the ANT radio library's message base class.
package messagebase;

import messagesource.AntMessageSource;

public abstract class AntMessageBase implements AntMessageSource {
    private int type;
    private byte[] data;

    protected AntMessageBase() {
    }

    protected AntMessageBase(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public int getMessageType() {
        return type;
    }

    @Override
    public byte[] getMessageData() {
        return data;
    }
}
