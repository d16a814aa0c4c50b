// Stand-in for Crashlytics' Utils (obfuscated name).
package e2;

import java.util.concurrent.TimeUnit;

public final class E_2 {
    /** awaitEvenIfOnMainThread. */
    public static Object a(p1.m_2 task) throws Exception {
        return task.get(4, TimeUnit.SECONDS);
    }
}
