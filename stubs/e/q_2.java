// Stand-in for AppCompat's AppCompatDelegate.SerialExecutor (obfuscated name).
package e;

public interface q_2 {
    /** scheduleNext. */
    void a();
}
