// Stand-in for datatransport's TransportFactoryImpl (obfuscated name).
package N0;

import K0.a_2;
import K0.b_2;
import K0.e_2;
import F2.k_2;

public interface s_2 extends e_2 {
    /** getTransport. */
    Transport a(String name, b_2 encoding, k_2 transformer);

    /** datatransport's Transport. */
    interface Transport {
        /** schedule. */
        void h(a_2 event, Object callback);
    }
}
