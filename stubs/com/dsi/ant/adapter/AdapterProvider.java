// Stand-in for the ANT radio library's adapter provider handle.
package com.dsi.ant.adapter;

public class AdapterProvider {
    public final int value;

    public AdapterProvider(int value) {
        this.value = value;
    }
}
