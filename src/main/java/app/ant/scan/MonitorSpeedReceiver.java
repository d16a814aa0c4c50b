/*
 * Receives calculated speed from the ANT+ speed/distance plugin, with the wheel circumference
 * passed to the superclass, and posts each value to the owner's activity UI thread as a
 * DispatchTask with code 8.
 */
package app.ant.scan;

import app.runner.DispatchTask;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

/** Delivers ANT+ speed calc callbacks. The receiver only marshals to
 * the UI thread and forwards the BigDecimal. */
public final class MonitorSpeedReceiver extends AntPlusBikeSpeedDistancePcc.CalculatedSpeedReceiver {
	public final ActivityOwner monitor;

    public MonitorSpeedReceiver(ActivityOwner monitor, BigDecimal wheelCircumference) {
        super(wheelCircumference);
        this.monitor = monitor;
    }

    @Override
    public final void onNewCalculatedSpeed(long estTimestamp,
                                           EnumSet<EventFlag> eventFlags,
                                           BigDecimal calculatedSpeed) {
		// The timestamp and event flags are dropped; only the speed reaches the task.
		monitor.activity.runOnUiThread(new DispatchTask(this, 8, calculatedSpeed));
    }
}
