// Stand-in for Firebase Sessions' SessionLifecycleClient (obfuscated name): its context, messenger and queued messages.
package F2;

public class W {
    public Object n;
    public Object o;
    public Object p;
}
