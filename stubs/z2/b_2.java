// Stand-in for a Firebase AutoValue class (obfuscated name): a name, a code and a long value.
package z2;

public class b_2 {
    public final String name;
    public final int code;
    public final long value;

    public b_2(String name, int code, long value) {
        this.name = name;
        this.code = code;
        this.value = value;
    }
}
