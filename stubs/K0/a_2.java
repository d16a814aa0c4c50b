// Stand-in for datatransport's Event (obfuscated name).
package K0;

public class a_2 {
    public final Object payload;
    public final c priority;

    public a_2(Object payload, c priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
