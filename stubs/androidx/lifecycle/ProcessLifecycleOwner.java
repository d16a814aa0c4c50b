// Stand-in for AndroidX lifecycle's ProcessLifecycleOwner: its counters and registry.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int resumedCounter;
    public int startedCounter;
    public boolean pauseSent = true;
    public boolean stopSent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
