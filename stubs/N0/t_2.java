// Stand-in for datatransport's TransportRuntime (obfuscated name): its uploader d.
package N0;

public class t_2 {
    public static volatile t_2 instance;
    public Uploader d;

    /** getInstance. */
    public static t_2 a() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    /** datatransport's Uploader. */
    public interface Uploader {
        /** logAndUpdateState. */
        void a(j_2 context, int attemptNumber);
    }
}
