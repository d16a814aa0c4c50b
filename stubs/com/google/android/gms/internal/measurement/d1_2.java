// Stand-in for a protobuf-lite message class (obfuscated name).
package com.google.android.gms.internal.measurement;

public class d1_2 {
}
