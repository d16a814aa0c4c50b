// Stand-in for Play services' BaseGmsClient (obfuscated name).
package o1;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.atomic.AtomicInteger;

public class G_2 {
    /** The service id. */
    public int p;
    public Context b;
    public final Object g = new Object();
    /** The service broker. */
    public c1.f h;
    /** The connection id. */
    public final AtomicInteger s = new AtomicInteger();
    public Handler e;
    /** The connection-failed listener. */
    public Y0_2 o;
}
