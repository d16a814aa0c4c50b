// Stand-in for firebase-components' OptionalProvider (obfuscated name): handler a, provider b, d until provided.
package Y1;

import w2.a_2;

public class p_2 {
    public static final Object d = new Object();
    public a_2 a;
    public volatile Object b = d;
}
