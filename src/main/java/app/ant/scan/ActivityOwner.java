package app.ant.scan;

import android.app.AlertDialog;
import android.widget.Toast;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

/**
 * Base of the monitor's ANT+ access-result receivers: the monitor they report to, and what a
 * failed request shows.
 */
public class ActivityOwner {
    public final MonitorActivity activity;

    public ActivityOwner(MonitorActivity activity) {
        this.activity = activity;
    }

    /** A missing plugin offers the store or closes the monitor; other failures toast. */
    public final void onAccessFailed(RequestAccessResult result) {
        if (result == RequestAccessResult.DEPENDENCY_NOT_INSTALLED) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activityContext);
            builder.setTitle("Missing Dependency");
            builder.setMessage("The required service\n\"" + AntPluginPcc.getMissingDependencyName() + "\"\n was not found. You need to install the ANT+ Plugins service or you may need to update your existing version if you already have it. Do you want to launch the Play Store to get it?");
            builder.setCancelable(false);
            builder.setPositiveButton("Go to Store", new MissingDependencyClickListener(this, 0));
            builder.setNegativeButton("Cancel", new MissingDependencyClickListener(this, 1));
            builder.create().show();
        } else if (activity.notificationsEnabled) {
            Toast.makeText(activity.activityContext, "Sensor connection failed: " + result, Toast.LENGTH_SHORT).show();
        }
    }
}
