package app.ant.scan;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

//--------\--------\--------\--------\--------\--------\--------\--------\--------\--------\--------\--------\--------/|
// FILE:        app/ant/scan/PowerStateReceiver.java                                                                   |
//--------------------------------------------------------------------------------------------------------------------|
public final class PowerStateReceiver implements AntPluginPcc.IDeviceStateChangeReceiver
{
  /**
   * Held so the callback can hop to the UI thread and reach the adapter.
   */
  public final ScanAntDevicesActivity activity;

  public PowerStateReceiver(ScanAntDevicesActivity activity) {this.activity = activity;}

  /**
   * The plugin may call this off the UI thread, so the state is applied through a posted
   * PowerStateUpdateTask rather than touching the adapter here.
   */
  @Override
  public void onDeviceStateChange(final DeviceState deviceState)
  {
    // Set on ui thread
    activity.runOnUiThread(new PowerStateUpdateTask(this, deviceState));
  }
}
