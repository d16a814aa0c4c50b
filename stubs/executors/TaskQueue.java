// Stand-in for a library task queue (invented name).
package executors;

import common.IndexedTask;

public interface TaskQueue {
    void enqueue(IndexedTask task);
}
