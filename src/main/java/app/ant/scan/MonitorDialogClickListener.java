/*
 * Handles the monitor's dialog buttons, chosen by the action fixed at construction rather than by
 * the clicked button index. Action 0 starts a fresh session by replacing every sample list and
 * zone history and zeroing the running sums and last values; action 1 dismisses, turns on demo
 * mode and connects the sensors; any other action dismisses and finishes the activity.
 */
package app.ant.scan;

import android.content.DialogInterface;

import com.daldetec.virtualpower.MonitorActivity;

import java.util.ArrayList;
import java.util.TreeMap;

public final class MonitorDialogClickListener implements DialogInterface.OnClickListener {
	public final MonitorActivity activity;
	public final int action;

    public MonitorDialogClickListener(MonitorActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

	@Override
	public final void onClick(DialogInterface dialog, int action) {
		MonitorActivity activity = this.activity;
		switch (this.action) {
		// Start: reset the session data and clear the plots.
		case 0: {
			// New lists replace the old ones rather than clearing them, so any code still holding
			// an old list keeps its data.
			activity.speedSamples = new ArrayList<>();
			activity.powerSamples = new ArrayList<>();
			activity.cadenceSamples = new ArrayList<>();
			activity.heartRateSamples = new ArrayList<>();
			activity.lastSpeedValue = 0.0F;
			activity.lastCadenceValue = 0.0F;
			activity.lastPowerValue = 0.0F;
			activity.lastHeartRateValue = 0;
			activity.zoneHistoryA = new TreeMap<>();
			activity.zoneHistoryB = new TreeMap<>();
			activity.zoneHistoryC = new TreeMap<>();
			activity.zoneHistoryD = new TreeMap<>();
			activity.zoneHistoryE = new TreeMap<>();
			activity.powerSum = 0;
			activity.speedSum = 0.0;
			activity.cadenceSum = 0.0;
			activity.heartRateSum = 0;
			activity.lastTickTime = 0;
			// The speed sensor's two series are made together.
			if (activity.speedSeries != null) {
				activity.virtualPowerSeries.clear();
				activity.speedSeries.clear();
			}
			// Each remaining series is checked on its own, so a plot series that was never created
			// is skipped.
			if (activity.cadenceSeries != null)
				activity.cadenceSeries.clear();
			if (activity.powerSeries != null)
				activity.powerSeries.clear();
			if (activity.heartRateSeries != null)
				activity.heartRateSeries.clear();

			break;
		}

		// Dismiss, switch to demo mode and connect the sensors.
		case 1: {
			dialog.dismiss();
			activity.demoMode = true;
			activity.connectSensors();
			break;
		}

		// Dismiss and finish().
		default: {
			dialog.dismiss();
			activity.finish();
			break;
		}
		}
	}
}
