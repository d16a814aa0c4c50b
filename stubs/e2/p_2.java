// Stand-in for Crashlytics' CrashlyticsController (obfuscated name): its background worker e.
package e2;

public class p_2 {
    public Worker e;

    /** Crashlytics' CrashlyticsBackgroundWorker. */
    public interface Worker {
        /** submit. */
        void t(Object task);

        /** submitTask. */
        p1.m_2 u(Object task);
    }
}
