// Stand-in for AndroidX activity's FullyDrawnReporter (obfuscated name).
package androidx.activity;

public class l_2 {
    public final Runnable reportFullyDrawn;
    public int reporterCount;
    public boolean reportPosted;
    public boolean reportedFullyDrawn;

    public l_2(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    /** The posted report: reports once no reporter is left. */
    public static void a(l_2 reporter) {
        synchronized (reporter) {
            reporter.reportPosted = false;
            if (reporter.reporterCount == 0 && !reporter.reportedFullyDrawn) {
                reporter.reportFullyDrawn.run();
                reporter.reportedFullyDrawn = true;
            }
        }
    }
}
