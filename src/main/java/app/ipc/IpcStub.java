/*
 * Abstract Binder base for IpcInterface implementations, with a zero constant.
 */
package app.ipc;

import android.os.Binder;

public abstract class IpcStub extends Binder implements IpcInterface {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
