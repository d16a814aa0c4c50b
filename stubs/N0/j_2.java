// Stand-in for datatransport's TransportContext (obfuscated name).
package N0;

import K0.c;

public class j_2 {
    public final String backendName;
    public final c priority;

    public j_2(String backendName, c priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    /** withPriority. */
    public j_2 b(c priority) {
        // Unlike datatransport's TransportContext, no extras are carried over.
        return new j_2(backendName, priority);
    }
}
