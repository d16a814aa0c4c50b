// Stand-in for protobuf-lite's ProtobufList (obfuscated name).
package com.google.android.gms.internal.measurement;

public interface q2_2 {
}
