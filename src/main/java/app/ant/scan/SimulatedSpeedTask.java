package app.ant.scan;

import android.util.Log;

import com.daldetec.virtualpower.MonitorActivity;

import java.math.BigDecimal;
import java.util.Random;
import java.util.TimerTask;

import app.monitor.tasks.MonitorUpdateTask;

/** Timer tasks for the demo mode: generate simulated samples, stop the
 * demo, or hop back to the UI thread. */
public final class SimulatedSpeedTask extends TimerTask {
	public final MonitorActivity activity;
	public final int action;

	public SimulatedSpeedTask(MonitorActivity activity, int action) {
		super();
		this.action = action;
		this.activity = activity;
	}

	@Override
	public final void run() {
		MonitorActivity activity = this.activity;
		switch (action) {
			case 0: {
				// Alternate the plot title every tick.
				if (activity.demoRemainingSeconds % 2 == 0) {
					activity.timelinePlot.setTitle(activity.demoTitle);
				} else {
					activity.timelinePlot.setTitle(activity.demoSubtitle);
				}

				activity.demoRemainingSeconds = activity.demoRemainingSeconds - 1;

				// One time in three, move the power a fifth of the way toward a random value in 28-34.
				if (new Random().nextInt(3) == 1) {
					// Example: at power 30 and a target of 33 the new value is 30 + 3/5 = 30.6.
					activity.demoPower = activity.demoPower + ((new Random().nextFloat() * 6F + 28F) - activity.demoPower) / 5F;
				}
				// Nudge the power back when it leaves the 20-35 range.
				if (activity.demoPower < 20) {
					activity.demoPower += new Random().nextFloat() * 1;
				} else if (activity.demoPower > 35) {
					activity.demoPower -= new Random().nextFloat() * 0.5F;
				}
				// While no sprint offset is left, start a sprint with a 1 in 50 chance.
				if (activity.demoSpeed <= 0) {
					// Rolled again every tick while demoSpeed stays at or below zero.
					activity.autoPower = (new Random().nextInt(50) == 1);
				}
				if (activity.autoPower) {
					// The sprint lasts 10 to 29 ticks and aims for an offset of 5 to 15.
					activity.demoElapsedSeconds = new Random().nextInt(20) + 10;
					activity.demoCadence = 5 + new Random().nextFloat() * 10;
					activity.autoPower = false;

					Log.d("MonitorActivity", "Sprint for " + activity.demoElapsedSeconds
							+ "sec");
				}
				// During a sprint: rise up to the sprint target, then wobble; after it, decay while positive.
				if (activity.demoElapsedSeconds > 0) {
					activity.demoElapsedSeconds = (activity.demoElapsedSeconds - 1);
					if (activity.demoSpeed < activity.demoCadence) {
						activity.demoSpeed = activity.demoSpeed + new Random().nextFloat() * 3;
						Log.d("MonitorActivity", "Sprint increase");
					} else {
						activity.demoSpeed = activity.demoSpeed - new Random().nextFloat() * 0.5F;
					}
				} else {
					if (activity.demoSpeed > 0) {
						activity.demoSpeed = activity.demoSpeed - new Random().nextFloat() * 0.5F;
						Log.d("MonitorActivity", "Sprint decrease");
					}
				}
				// Keep the sprint offset at -5 or above.
				activity.demoSpeed = Math.max(activity.demoSpeed, -5);
				// Report the sum as the new sample.
				float speedAndPower = activity.demoSpeed + activity.demoPower;
				activity.addSpeedSample(BigDecimal.valueOf(speedAndPower));
				break;
			}

			// Stop the demo timer, report zero and stop advertising.
			case 1: {
				// Nulling the timer after cancel makes a repeated stop skip the cancel.
				if (activity.demoTimer != null) {
					activity.demoTimer.cancel();
					activity.demoTimer = null;
				}

				activity.addSpeedSample(BigDecimal.valueOf(0));
				activity.stopAntAdvertising();
				break;
			}

			// Continue on the UI thread.
			default: {
				// Re-posts this task wrapped in a MonitorUpdateTask, so the follow-up work runs on the
				// UI thread.
				activity.runOnUiThread(new MonitorUpdateTask(15, this));
				break;
			}
		}
	}
}
