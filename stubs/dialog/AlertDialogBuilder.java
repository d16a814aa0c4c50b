// Stand-in for AppCompat's AlertDialog.Builder: builds a framework AlertDialog from its params.
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import compat.AlertParams;

public class AlertDialogBuilder {
    public final Object params;

    public AlertDialogBuilder(Context context) {
        params = new AlertParams(context);
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        AlertParams p = (AlertParams) params;
        p.positiveButtonText = p.context.getText(textId);
        p.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        AlertParams p = (AlertParams) params;
        p.neutralButtonText = p.context.getText(textId);
        p.neutralButtonListener = listener;
        return this;
    }

    public AlertDialog create() {
        AlertParams p = (AlertParams) params;
        return new AlertDialog.Builder(p.context).setTitle(p.title).setMessage(p.message).setView(p.view)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
                .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
                .setNeutralButton(p.neutralButtonText, p.neutralButtonListener).create();
    }
}
