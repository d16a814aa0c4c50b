// Stand-in for the ANT+ plugin library's BatteryStatus.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum BatteryStatus { NEW, GOOD, OK, LOW, CRITICAL, INVALID, UNRECOGNIZED }
