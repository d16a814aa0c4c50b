// Stand-in for AndroidX core's ContextCompat/ActivityCompat permission calls; requests use code 1.
package permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

public class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
