// Stand-in for the ANT radio library's channel provider communicator (obfuscated a_2): holds the provider proxy.
package com.dsi.ant.channel.ipc.aidl;

public class a_2 {
    public final Object a;

    public a_2(Object a) {
        this.a = a;
    }
}
