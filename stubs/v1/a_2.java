// Stand-in for an R8 API outline of AndroidX core: the system's BluetoothManager.
package v1;

import android.bluetooth.BluetoothManager;
import android.content.Context;

public class a_2 {
    public static Object b(Context context) {
        return context.getSystemService(BluetoothManager.class);
    }
}
