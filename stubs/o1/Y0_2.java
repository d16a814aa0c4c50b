// Stand-in for Play services' BaseConnectionCallbacks failure listener (obfuscated name).
package o1;

import com.google.android.gms.common.ConnectionResult;

public interface Y0_2 {
    void a(ConnectionResult result);
}
