package app.ant.scan;

import android.app.AlertDialog;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;

/**
 * Runnable for several MonitorActivity actions, selected by action:
 * the session start dialog, stopping, and the ANT+ access requests.
 */
public final class MonitorActionRunnable implements Runnable {
	public final int action;
	public final MonitorActivity activity;

	public MonitorActionRunnable(MonitorActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		MonitorActivity activity = this.activity;
		switch (action) {
		case 0: { // showSessionStartDialog
        	AlertDialog.Builder builder = new AlertDialog.Builder(activity.activityContext);
            builder.setTitle("Motion detected");
			builder.setMessage("Start session?");
			
        	// Not cancelable, so the user must pick Start or Cancel.
        	builder.setCancelable(false);
        	builder.setPositiveButton("Start", new MonitorDialogClickListener(activity, 0));
        	builder.setNegativeButton("Cancel", new DismissDialogListener(0));
        	builder.create().show();
			break;
		}
		case 1: {
            activity.stopAntAdvertising();
            break;
        }

        // Request access to the ANT+ bike speed/distance sensor.
        case 2: {
            activity.speedPccRelease = AntPlusBikeSpeedDistancePcc.requestAccess(
					activity.activityContext,
					activity.speedCadenceDeviceId,
					0,
                    true,
					activity.speedAccessReceiver,
					activity.speedStateReceiver);
            break;
        }

		// Request access to the ANT+ bike speed/distance sensor.
		case 3: {
            // Same sensor type as case 2 but with speedDeviceId and false as the fourth argument,
            // writing the same speedPccRelease field.
            this.activity.speedPccRelease = AntPlusBikeSpeedDistancePcc.requestAccess(
                    this.activity.activityContext,
					activity.speedDeviceId,
                    0,
                    false,
                    this.activity.speedAccessReceiver,
                    this.activity.speedStateReceiver );
			break;
		}

        // Request access to the ANT+ bike cadence sensor.
        case 4: {
            activity.cadencePccRelease = AntPlusBikeCadencePcc.requestAccess(
                    activity.activityContext,
                    activity.cadenceDeviceId,
                    0,
                    false,
                    activity.cadenceAccessReceiver,
                    activity.cadenceStateReceiver);
            break;
        }

        // Request access to the ANT+ bike power sensor.
        case 5: {
            activity.powerPccRelease = AntPlusBikePowerPcc.requestAccess(
                    activity.activityContext,
                    activity.powerDeviceId,
                    0,
                    activity.powerAccessReceiver,
                    activity.powerStateReceiver);
            break;
        }

        // Request access to the ANT+ heart-rate sensor.
        default: {
            // Every action above 5 falls through to the heart-rate request, stored in
            // heartRatePccRelease.
            activity.heartRatePccRelease = AntPlusHeartRatePcc.requestAccess(
                    activity.activityContext,
                    activity.heartRateDeviceId,
                    0,
                    activity.heartRateAccessReceiver,
                    activity.heartRateStateReceiver);
            break;
        }
        }
	}
}
