// Stand-in for datatransport's Encoding (obfuscated name).
package K0;

public class b_2 {
    public final String name;

    public b_2(String name) {
        this.name = name;
    }
}
