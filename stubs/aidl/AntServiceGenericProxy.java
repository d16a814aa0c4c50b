// Stand-in for the ANT radio library's IAntServiceGenericAidl proxy over a service binder.
package aidl;

import android.os.IBinder;

public class AntServiceGenericProxy implements AntServiceGenericAidl {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
