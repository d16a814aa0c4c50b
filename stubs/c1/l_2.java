// Stand-in for Play services' BaseGmsClient.GmsCallbacks (obfuscated name).
package c1;

import o1.G_2;

public class l_2 {
    public final G_2 client;
    public final int connectionId;

    public l_2(G_2 client, int connectionId) {
        this.client = client;
        this.connectionId = connectionId;
    }
}
