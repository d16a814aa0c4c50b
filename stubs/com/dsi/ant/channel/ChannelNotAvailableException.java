// Stand-in for the ANT radio library's ChannelNotAvailableException.
package com.dsi.ant.channel;

public class ChannelNotAvailableException extends Exception {
}
