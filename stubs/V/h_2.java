// Stand-in for DataStore's DataStore (obfuscated name).
package V;

import P2.c;
import V2.p_2;

public interface h_2 {
    /** updateData. */
    Object n(p_2 transform, c continuation);

    /** getData. */
    h3.b_2 q();
}
