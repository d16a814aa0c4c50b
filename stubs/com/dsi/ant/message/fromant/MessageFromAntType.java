// Stand-in for the ANT radio library's MessageFromAntType: the data messages a channel receives, with their ANT ids.
package com.dsi.ant.message.fromant;

public enum MessageFromAntType {
    BROADCAST_DATA(0x4E), ACKNOWLEDGED_DATA(0x4F);

    public final int id;

    MessageFromAntType(int id) {
        this.id = id;
    }
}
