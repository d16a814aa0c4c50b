// Stand-in for a merged runnable (obfuscated name): a Play services measurement task (kind 3) or AppCompat's submenu hover task (kind 0); holds its arguments, the work itself is not stood in.
package k;

public class e_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final int kind;

    public e_2(Object a, Object b, Object c, Object d, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
