// Stand-in for Play services' BaseGmsClient.PostInitCallback (obfuscated name).
package c1;

import android.os.Bundle;
import android.os.IBinder;

import o1.G_2;

public class n_2 {
    public final G_2 client;
    public final int statusCode;
    public final IBinder service;
    public final Bundle resolution;

    /**
     * Only stores these values; Play services' callback also acts on the connection result.
     */
    public n_2(G_2 client, int statusCode, IBinder service, Bundle resolution) {
        this.client = client;
        this.statusCode = statusCode;
        this.service = service;
        this.resolution = resolution;
    }
}
