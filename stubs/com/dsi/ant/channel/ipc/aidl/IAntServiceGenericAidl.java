// Stand-in for the ANT radio library's IAntServiceGenericAidl interface and its AIDL proxy (Stub.Proxy) over a service binder.
package com.dsi.ant.channel.ipc.aidl;

import android.os.IBinder;
import android.os.IInterface;

public interface IAntServiceGenericAidl extends IInterface {
    abstract class Stub {
        public static class Proxy implements IAntServiceGenericAidl {
            public IBinder mRemote;

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
