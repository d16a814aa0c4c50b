// Stand-in for the ANT radio library's ChannelType.
package channelconfig;

public enum ChannelType { BIDIRECTIONAL_MASTER }
