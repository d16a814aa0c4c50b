// Stand-in for a library task (invented name): a kind and its scheduler.
package common;

import work.UpdateScheduler;

public class IndexedTask {
    public final int kind;
    public final UpdateScheduler scheduler;

    public IndexedTask(int kind, UpdateScheduler scheduler) {
        this.kind = kind;
        this.scheduler = scheduler;
    }
}
