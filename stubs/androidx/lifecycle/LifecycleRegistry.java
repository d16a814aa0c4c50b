// Stand-in for AndroidX lifecycle's LifecycleRegistry: keeps the last event (no observers).
package androidx.lifecycle;

public class LifecycleRegistry extends Lifecycle {
    public Event lastEvent;

    public void handleLifecycleEvent(Event event) {
        lastEvent = event;
    }
}
