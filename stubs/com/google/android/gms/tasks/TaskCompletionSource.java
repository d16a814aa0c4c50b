// Stand-in for Play services' TaskCompletionSource (invented name): load() completes it once.
package settings;

public class TaskCompletionSource {
    public boolean done;
    public Object result;

    /** trySetResult: false when already done. */
    public synchronized boolean load(Object result) {
        if (done) {
            return false;
        }
        this.result = result;
        done = true;
        return true;
    }
}
