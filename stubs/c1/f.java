// Stand-in for Play services' IGmsServiceBroker (obfuscated name).
package c1;

import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface f {
    /** getService. */
    void x(l_2 callbacks, GetServiceRequest request) throws RemoteException;
}
