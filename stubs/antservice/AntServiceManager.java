// Stand-in for the ANT radio library's AntService: the installed service's version and its provider binders.
package antservice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

import servicetype.AntServiceType;

public abstract class AntServiceManager {
    public static int serviceVersion;
    public Object adapterProviderHandle;
    public Object channelProviderHandle;

    // As on a phone: the versionCode of the installed ANT Radio Service package, 0 when it is absent.
    public static int readServiceVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.dsi.ant.service.socket", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public abstract IBinder getServiceBinder(AntServiceType type) throws RemoteException;
}
