// Stand-in for kotlinx coroutines' SafeCollector (obfuscated name).
package i3;

import P2.c;

public class h_2 implements c {
    public final h3.c collector;
    public final Object context;

    public h_2(h3.c collector, Object context) {
        this.collector = collector;
        this.context = context;
    }

    /** Nothing is intercepted here. */
    @Override
    public void o() {
    }
}
