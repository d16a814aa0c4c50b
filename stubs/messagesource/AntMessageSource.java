// Stand-in for the ANT radio library's message interface: an ANT message id and its content.
package messagesource;

public interface AntMessageSource {
    int getMessageType();

    byte[] getMessageData();
}
