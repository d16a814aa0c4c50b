// Stand-in for a merged Firebase Sessions transformer (obfuscated name): a kind and its owner.
package F2;

public class k_2 {
    public final int kind;
    public final Object owner;

    public k_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
