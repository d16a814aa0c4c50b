// Stand-in for AndroidX concurrent's CallbackToFutureAdapter.Completer (obfuscated name): its future in o.
package D2;

public class d_2 {
    public Object o;
}
