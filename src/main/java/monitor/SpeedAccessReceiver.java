package monitor;

import android.os.Handler;
import android.os.Looper;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

import java.math.BigDecimal;

import app.ant.scan.ActivityOwner;
import app.ant.scan.MonitorSpeedReceiver;
import app.monitor.tasks.MonitorUpdateTask;

/**
 * Access result of the monitor's ANT+ speed sensor: subscribes its calculated speed, and for a
 * combined speed and cadence sensor also requests the cadence side (MonitorUpdateTask 16).
 */
public final class SpeedAccessReceiver extends ActivityOwner implements AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc> {
    public SpeedAccessReceiver(MonitorActivity activity) {
        super(activity);
    }

    @Override
    public final void onResultReceived(AntPlusBikeSpeedDistancePcc pcc, RequestAccessResult result, DeviceState initialDeviceState) {
        if (result != RequestAccessResult.SUCCESS) {
            onAccessFailed(result);
            return;
        }
        activity.onSensorConnected(1);
        // The wheel circumference in metres times 3.6, so the plugin's speed (circumference x
        // revolutions / seconds) is in km/h.
        pcc.subscribeCalculatedSpeedEvent(new MonitorSpeedReceiver(this, BigDecimal.valueOf(activity.wheelSizeMm * 36L).movePointLeft(4)));
        if (pcc.isSpeedAndCadenceCombinedSensor()) {
            new Handler(Looper.getMainLooper()).post(new MonitorUpdateTask(16, this));
        }
    }
}
