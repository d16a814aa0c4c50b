// Stand-in for protobuf-lite's Parser (obfuscated name).
package com.google.android.gms.internal.measurement;

public interface D2_2 {
}
