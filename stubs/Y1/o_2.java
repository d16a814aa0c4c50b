// Stand-in for firebase-components' LazySet (obfuscated name): providers a, values b (null until read).
package Y1;

import java.util.Set;

public class o_2 {
    public Set<Object> a;
    public volatile Set<Object> b;
}
