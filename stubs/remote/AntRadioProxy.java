// Stand-in for the ANT radio library's client of the bound ANT Radio Service; the service is a SimulatedAntRadio.
package remote;

import android.os.IBinder;

import antservice.AntServiceManager;
import antservice.SimulatedAntRadio;
import servicetype.AntServiceType;

public class AntRadioProxy extends AntServiceManager {
    public final IBinder remote;

    public AntRadioProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder getServiceBinder(AntServiceType type) {
        SimulatedAntRadio radio = (SimulatedAntRadio) remote;
        return type == AntServiceType.ADAPTER_PROVIDER ? radio.adapterProvider : radio.channelProvider;
    }
}
