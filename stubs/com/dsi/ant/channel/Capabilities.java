// Stand-in for the ANT radio library's Capabilities.
package com.dsi.ant.channel;

public class Capabilities {
}
