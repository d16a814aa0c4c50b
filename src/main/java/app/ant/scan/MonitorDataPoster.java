package app.ant.scan;

import com.daldetec.virtualpower.MonitorActivity;

import java.math.BigDecimal;

/** Runnable that hands one sensor value, given as a string, to the
 * activity. The action selects which kind of sample it is. */
public final class MonitorDataPoster implements Runnable {
	public final int action;
	public final MonitorActivity activity;
	public final String value;

	public MonitorDataPoster(MonitorActivity activity, String value, int action) {
		this.action = action;
		this.activity = activity;
		this.value = value;
	}

	@Override
	public final void run() {
		String value = this.value;
		MonitorActivity activity = this.activity;
		switch (action) {
		// Scaled by wheelSizeMm / 1000 before it is added.
		case 0: {
			// new BigDecimal throws NumberFormatException on a null-free but non-numeric string,
			// and nothing here catches it.
			activity.addSpeedSample(new BigDecimal(value)
					.multiply(BigDecimal.valueOf(activity.wheelSizeMm / 1000.0)));
			break;
		}

		// Speed sample.
		case 1: {
			BigDecimal decimal = new BigDecimal(value);
			activity.powerSamples.add(decimal.floatValue());
			break;
		}

		// Cadence sample.
		case 2: {
			BigDecimal decimal = new BigDecimal(value);
			activity.cadenceSamples.add(decimal.floatValue());
			break;
		}

		// Heart-rate sample.
		default: {
			// Any action other than 0, 1 or 2 lands here, and the value must parse as a plain int
			// or this throws.
			int intVal = Integer.parseInt(value);
			activity.heartRateSamples.add(intVal);
			break;
		}
		}
	}
}
