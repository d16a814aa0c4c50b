package app.ant.scan;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.util.Log;
import android.view.View;

import com.daldetec.virtualpower.MonitorActivity;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import com.dsi.ant.AntService;
import app.monitor.tasks.MonitorUpdateTask;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

/** ServiceConnection shared by several bindings; kind selects which
 * one this instance serves. */
public final class MonitorServiceConnection implements ServiceConnection {
	public final int kind;
	public final Object target;

	public MonitorServiceConnection(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		Object target = this.target;
		switch (kind) {
		// Keep the remote interface and post a follow-up task on the main looper one second later.
		case 0: {
			AntService binder = new AntService(service);
			((MonitorActivity) target).antRadioService = binder;

			// The one-second delay runs the follow-up on the main thread after the service
			// handle is stored.
			new Handler(Looper.getMainLooper()).postDelayed(new MonitorUpdateTask(14, this), 1000);

			break;
		}

		// Bind the BLE data service, initialize Bluetooth, then connect each sensor whose
		// address is set.
		case 1: {
			LeServiceBinder binder = ((LeServiceBinder) service);
			MonitorActivity activity = (MonitorActivity) target;
			activity.bleService = binder.service;
			// finish() does not return here, so the connect calls below still run after a failed
			// initialize.
			if (!activity.bleService.initialize()) {
				Log.e("MonitorActivity", "Unable to initialize Bluetooth");
				activity.finish();
			}
			// Each address must be non-null; only an empty string skips the connect.
			if (!activity.speedAddress.isEmpty()) {
				Log.d("MonitorActivity", "connect speed sensor " + activity.speedAddress);

				activity.bleService.connect(activity.speedAddress, DeviceType.BIKE_SPD);
			}
			if (!activity.cadenceAddress.isEmpty()) {
				Log.d("MonitorActivity", "connect cadence sensor " + activity.cadenceAddress);
				activity.bleService.connect(activity.cadenceAddress, DeviceType.BIKE_CADENCE);
			}
			if (!activity.powerAddress.isEmpty()) {
				Log.d("MonitorActivity", "connect power sensor " + activity.powerAddress);
				activity.bleService.connect(activity.powerAddress, DeviceType.BIKE_POWER);
			}
			if (!activity.heartRateAddress.isEmpty()) {
				Log.d("MonitorActivity", "connect hr sensor " + activity.heartRateAddress);
				activity.bleService.connect(activity.heartRateAddress, DeviceType.HEARTRATE);
			}
			break;
		}

		// Bind the BLE Advertisement Service.
		case 2: {
			Log.d("MonitorActivity", "BLE Advertisement Service connected");

			AdvertisingBinder binder = ((AdvertisingBinder) service);
			MonitorActivity activity = (MonitorActivity) target;
			activity.bleAdvertService = binder.service;

			activity.statusImage.setVisibility(View.VISIBLE);
			break;
		}

		// Session lifecycle client: keep the messenger and hand the queued messages to a
		// background task.
		default: {
			F2.W client = (F2.W) target;
			// The raw casts assume client.p is a LinkedBlockingDeque; anything else throws
			// ClassCastException.
			Log.d("SessionLifecycleClient", "Connected to SessionLifecycleService. Queue size " + ((LinkedBlockingDeque) client.p).size());

			// Stored before draining, so the handed-off messages can be sent through the new
			// messenger.
			client.o = new Messenger(service);

			ArrayList snapshot = new ArrayList<>();
			((LinkedBlockingDeque) client.p).drainTo(snapshot);

			e3.v_2.i(
					e3.v_2.a((N2.i_2) client.n),
					new F2.V_2(client, snapshot, null));
			break;
		}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		Object target = this.target;
		switch (kind) {
		case 0:
			break;
		case 1: {
			MonitorActivity activity = (MonitorActivity) target;
			// Clears the service and the BLE sensors' connected flags so a later bind starts from idle.
			activity.bleService = null;
			activity.bleSpeedConnected = false;
			activity.blePowerConnected = false;
			activity.bleCadenceConnected = false;
			activity.bleHeartRateConnected = false;
			break;
		}

		// Clear reference on disconnect.
		case 2: {
			Log.d("MonitorActivity", "BLE Advertisement Service disconnected");

			MonitorActivity activity = (MonitorActivity) target;
			activity.bleAdvertService = null;
			activity.statusImage.setVisibility(View.GONE);
			break;
		}

		default: {
			Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService");

			F2.W client = (F2.W) target;
			client.o = null;
			break;
		}
		}
	}
}
