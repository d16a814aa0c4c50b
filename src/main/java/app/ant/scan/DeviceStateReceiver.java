package app.ant.scan;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

//--------\--------\--------\--------\--------\--------\--------\--------\--------\--------\--------\--------\--------/|
// FILE:        app/ant/scan/DeviceStateReceiver.java                                                                  |
//--------------------------------------------------------------------------------------------------------------------|
public final class DeviceStateReceiver implements AntPluginPcc.IDeviceStateChangeReceiver
{
  /**
   * Held so the callback can hop to the UI thread and reach the adapter.
   */
  public final ScanAntDevicesActivity activity;

  public DeviceStateReceiver(ScanAntDevicesActivity activity) {this.activity = activity;}

  /**
   * The plugin may call this off the UI thread, so the state is applied through a posted
   * DeviceStateUpdateTask rather than touching the adapter here.
   */
  @Override
  public void onDeviceStateChange(final DeviceState deviceState)
  {
    // Set on ui thread
    activity.runOnUiThread(new DeviceStateUpdateTask(this, deviceState));
  }
}
