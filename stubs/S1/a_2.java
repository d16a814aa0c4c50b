// Stand-in for a merged Play services measurement task (obfuscated name): holds its arguments; the work itself is not stood in.
package S1;

public class a_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int kind;
    public final boolean flag;

    public a_2(Object a, Object b, int kind, boolean flag) {
        this.a = a;
        this.b = b;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
    }
}
