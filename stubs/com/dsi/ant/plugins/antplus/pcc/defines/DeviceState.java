// Stand-in for the ANT+ plugin library's DeviceState.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum DeviceState { DEAD, CLOSED, SEARCHING, TRACKING, PROCESSING_REQUEST, UNRECOGNIZED }
