/*
 * Opens the screen for a tapped main-menu row, chosen by the row position captured when
 * MenuAdapter bound it. Positions 0 to 5 each start one activity through an explicit intent from
 * the adapter's activity. Any other position only shows a short toast.
 */
package app.ant.scan;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daldetec.virtualpower.AboutActivity;
import com.daldetec.virtualpower.CurveActivity;
import com.daldetec.virtualpower.MonitorActivity;
import com.daldetec.virtualpower.ScanAntDevicesActivity;
import com.daldetec.virtualpower.ScanBleDevicesActivity;
import com.daldetec.virtualpower.SettingsActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final int position;
    public final MenuAdapter adapter;

    public MenuClickListener(MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position was fixed at bind time, so changing the order of titles in MenuAdapter
        // without changing this chain would open the wrong screen.
        if (position == 0) {
            Intent powerMonitorActivity = new Intent(adapter.activity, MonitorActivity.class);
            adapter.activity.startActivity(powerMonitorActivity);
        } else if (position == 1) {
            Intent powerMonitorActivity = new Intent(adapter.activity, ScanAntDevicesActivity.class);
            adapter.activity.startActivity(powerMonitorActivity);
        } else if (position == 2) {
            Intent powerMonitorActivity = new Intent(adapter.activity, ScanBleDevicesActivity.class);
            adapter.activity.startActivity(powerMonitorActivity);
        } else if (position == 3) {
            Intent powerMonitorActivity = new Intent(adapter.activity, CurveActivity.class);
            adapter.activity.startActivity(powerMonitorActivity);
        } else if (position == 4) {
            Intent powerMonitorActivity = new Intent(adapter.activity, SettingsActivity.class);
            adapter.activity.startActivity(powerMonitorActivity);
        } else if (position == 5) {
            Intent powerMonitorActivity = new Intent(adapter.activity, AboutActivity.class);
            adapter.activity.startActivity(powerMonitorActivity);
        } else {
            // MenuAdapter gives rows past position 5 a listener too, so their taps land here and
            // show the toast.
            Toast.makeText(adapter.activity, "This menu item is not implemented", Toast.LENGTH_SHORT).show();
        }
    }
}
