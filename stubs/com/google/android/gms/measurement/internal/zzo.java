// Stand-in for Play services measurement's app info (obfuscated name).
package com.google.android.gms.measurement.internal;

public class zzo {
}
