// Stand-in for AndroidX collection's ArrayMap (obfuscated name), a HashMap.
package q;

import java.util.HashMap;

public class b_2 extends HashMap<Object, Object> {
}
