// Stand-in for the ANT radio library's service binder kinds.
package com.dsi.ant;

public enum AntServiceType { ADAPTER_PROVIDER, CHANNEL_PROVIDER }
