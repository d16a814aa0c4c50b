// Stand-in for the ANT radio library's ChannelType.
package com.dsi.ant.message;

public enum ChannelType { BIDIRECTIONAL_MASTER }
