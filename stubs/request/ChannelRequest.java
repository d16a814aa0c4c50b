// Stand-in for the ANT radio library's channel configuration request.
package request;

public class ChannelRequest {
    public final int value;

    public ChannelRequest(int value) {
        this.value = value;
    }
}
