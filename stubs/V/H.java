// Stand-in for DataStore's SingleProcessDataStore (obfuscated name): its data flow p.
package V;

import P2.c;
import V2.p_2;

public abstract class H {
    public h3.b_2 p;

    /** updateData. */
    public abstract Object n(p_2 transform, c continuation);
}
