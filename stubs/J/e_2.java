// Stand-in for a Crashlytics transport holder (obfuscated name): the transport context in p.
package J;

public class e_2 {
    public Object p;
}
