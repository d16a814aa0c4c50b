/*
 * Callback contract that receives a permission request's code, the permissions asked for and their
 * grant results.
 */
package app.monitor.tasks;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
