// Stand-in for Crashlytics' uncaught exception task (obfuscated name).
package e2;

/**
 * Only holds its arguments, unlike Crashlytics' report-writing task.
 */
public class l_2 {
    public final p_2 controller;
    public final long timestamp;
    public final Throwable error;
    public final Thread thread;
    public final M0.s_2 settingsProvider;

    public l_2(p_2 controller, long timestamp, Throwable error, Thread thread, M0.s_2 settingsProvider) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
        this.settingsProvider = settingsProvider;
    }
}
