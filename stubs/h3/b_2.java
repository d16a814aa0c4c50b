// Stand-in for kotlinx coroutines' Flow (obfuscated name).
package h3;

import P2.c;

public interface b_2 {
    /** collect. */
    Object s(h3.c collector, c continuation);
}
