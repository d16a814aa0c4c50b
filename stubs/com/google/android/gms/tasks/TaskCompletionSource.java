// Stand-in for Play services' TaskCompletionSource: trySetResult() completes it once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    public boolean done;
    public TResult result;

    /** Sets the result once: false when already done. */
    public synchronized boolean trySetResult(TResult result) {
        if (done) {
            return false;
        }
        this.result = result;
        done = true;
        return true;
    }
}
