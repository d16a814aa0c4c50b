// Stand-in for Firebase Sessions' task that sends the queued lifecycle messages (obfuscated name).
package F2;

import java.util.ArrayList;

public class V_2 {
    public V_2(W client, ArrayList messages, Object continuation) {
    }
}
