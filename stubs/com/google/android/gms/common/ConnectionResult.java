// Stand-in for Play services' ConnectionResult: its status code o.
package com.google.android.gms.common;

public class ConnectionResult {
    public int o;
}
