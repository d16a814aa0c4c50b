// Stand-in for a Play services measurement filter proto (obfuscated name).
package com.google.android.gms.internal.measurement;

public class n1 {
}
