/*
 * Forwards each RSSI update from the search to the UI thread as an RssiUpdateTask carrying the
 * result id and signal value.
 */
package app.ant.scan;

import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.dsi.ant.plugins.antplus.pcc.MultiDeviceSearch;

public final class RssiCallbackReceiver implements MultiDeviceSearch.RssiCallback
{
  public final ScanAntDevicesActivity activity;

  public RssiCallbackReceiver(ScanAntDevicesActivity activity) {this.activity = activity;}

  @Override
  public void onRssiUpdate(final int resultId, final int rssi)
  {
    activity.runOnUiThread(new RssiUpdateTask(this, resultId, rssi));
  }
}
