// Stand-in for the ANT radio library's IAntChannelProviderAidl proxy over the channel provider binder.
package aidl;

import android.os.IBinder;

public class AntChannelProviderProxy {
    public IBinder remote;

    public AntChannelProviderProxy(IBinder remote) {
        this.remote = remote;
    }
}
