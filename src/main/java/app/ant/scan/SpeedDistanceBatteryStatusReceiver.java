/*
 * Receives battery events for the speed/distance sensor subscribed after a successful access. Only
 * the BatteryStatus is passed on, to the UI thread.
 */
package app.ant.scan;

import app.runner.DispatchTask;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusBikeSpdCadCommonPcc;

import java.math.BigDecimal;
import java.util.EnumSet;

public final class SpeedDistanceBatteryStatusReceiver implements AntPlusBikeSpdCadCommonPcc.IBatteryStatusReceiver
{
  public final SpeedDistanceAccessResultReceiver owner;

  public SpeedDistanceBatteryStatusReceiver(SpeedDistanceAccessResultReceiver owner) {this.owner = owner;}

  @Override
  public void onNewBatteryStatus(final long estBatteryLifeFractional, final EnumSet<EventFlag> eventFlags,
                                 final BigDecimal batteryVoltageV, final BatteryStatus batteryStatus)
  {
    // The estimated life, event flags and voltage are dropped; only batteryStatus goes into
    // DispatchTask code 14.
    Runnable task = new DispatchTask(this, 14, batteryStatus);
    owner.activity.runOnUiThread(task);
  }
}
