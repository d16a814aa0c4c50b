// Stand-in for Play services' TaskCompletionSource: load() completes it once.
package com.google.android.gms.tasks;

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
