// Stand-in for Crashlytics' log task (obfuscated name).
package e2;

public class n_2 {
    public final p_2 controller;
    public final long timestamp;
    public final String message;

    public n_2(p_2 controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }
}
