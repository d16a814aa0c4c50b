// Stand-in for the ANT radio library's AntService: the installed service's version and its provider binders; the bound service is a SimulatedAntRadio.
package com.dsi.ant;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.RemoteException;

public class AntService {
    public static int serviceVersion;
    public Object adapterProviderHandle;
    public Object channelProviderHandle;
    public final IBinder remote;

    public AntService(IBinder remote) {
        this.remote = remote;
    }

    // As on a phone: the versionCode of the installed ANT Radio Service package, 0 when it is absent.
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.dsi.ant.service.socket", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public IBinder getServiceBinder(AntServiceType type) throws RemoteException {
        SimulatedAntRadio radio = (SimulatedAntRadio) remote;
        return type == AntServiceType.ADAPTER_PROVIDER ? radio.adapterProvider : radio.channelProvider;
    }
}
