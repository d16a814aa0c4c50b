/*
 * Opens a confirmation dialog when a device row in the scan list is tapped. It offers to connect
 * when the row's state is DEAD and to disconnect otherwise. The positive button is wired to a
 * DeviceDialogClickListener with mode 0 or 1, and the negative button to a DismissClickListener.
 */
package app.ant.scan;

import android.content.DialogInterface;
import android.view.View;

import com.daldetec.virtualpower.R;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;

import androidx.appcompat.app.AlertController.AlertParams;
import androidx.appcompat.app.AlertDialog;

public final class DeviceRowClickListener implements View.OnClickListener {
    public final DeviceListAdapter holder;
    public final int position;
    public final String deviceName;
    public final String deviceType;

    public DeviceRowClickListener(DeviceListAdapter holder, int position, String deviceName, String deviceType) {
        this.holder = holder;
        this.position = position;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
    }

    @Override
    public final void onClick(View v) {
        DeviceListAdapter outerHolder = holder;
        AlertDialog.Builder builder = new AlertDialog.Builder(outerHolder.activity);
        // Any state other than DEAD counts as active, including a null state, which therefore gets
        // the disconnect dialog.
        boolean active = outerHolder.items.get(position).state != DeviceState.DEAD;
        // The message, title and negative button are written straight onto the builder's
        // AlertParams rather than set through builder calls.
        AlertParams controller = builder.P;
        // The name and type are joined by a space and passed as the format argument of the message
        // string; for example, name "A" and type "Power" give "A Power".
        String label = deviceName + " " + deviceType;
        if (!active) {
            int position = this.position;
            DeviceRowClickListener listener = this;
            int mode = 0;
            DialogInterface.OnClickListener confirmListener = new DeviceDialogClickListener(listener, position, mode);
            builder.setPositiveButton(R.string.dialog_connect, confirmListener);
            controller.message = holder.activity.getString(R.string.dialog_connect_message, label);
            controller.title = controller.context.getText(R.string.dialog_connect_title);
        } else {
            builder.setPositiveButton(R.string.dialog_disconnect, new DeviceDialogClickListener(this, position, 1));
            controller.message = outerHolder.activity.getString(R.string.dialog_disconnect_message, label);
            controller.title = controller.context.getText(R.string.dialog_disconnect_title);
        }

        DismissClickListener cancelListener = new DismissClickListener(5);
        controller.negativeButtonText = controller.context.getText(R.string.dialog_cancel);
        controller.negativeButtonListener = cancelListener;
        builder.create().show();
    }
}
