// Stand-in for AndroidX fragment's BackStackRecord over a framework transaction.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentTransaction;

public class BackStackRecord {
    private final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.framework().beginTransaction();
    }

    /** Op 2 replaces, else adds. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        // Any op other than 2 becomes an add.
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public int commitInternal(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
