// Stand-in for a Kotlin continuation frame (obfuscated name): label t, result r, collector q, context o.
package h3;

import P2.c;

public class a_2 implements c {
    public final Object owner;
    public final c completion;
    public int t;
    public Object r;
    public c q;
    public Object o;

    public a_2(Object owner, c completion) {
        this.owner = owner;
        this.completion = completion;
    }

    /** Nothing is intercepted here. */
    @Override
    public void o() {
    }
}
