// Stand-in for the ANT+ plugin library's EventFlag; the simulated sensors raise no flags.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum EventFlag { UNRECOGNIZED }
