// Stand-in for AppCompat's AlertDialog, only its Builder: builds a framework AlertDialog from its params.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.positiveButtonText = P.context.getText(textId);
            P.positiveButtonListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            P.neutralButtonText = P.context.getText(textId);
            P.neutralButtonListener = listener;
            return this;
        }

        /**
         * Returns a framework AlertDialog, while AppCompat's Builder returns its own AlertDialog,
         * themed by AppCompat.
         */
        public android.app.AlertDialog create() {
            return new android.app.AlertDialog.Builder(P.context).setTitle(P.title).setMessage(P.message).setView(P.view)
                    .setPositiveButton(P.positiveButtonText, P.positiveButtonListener)
                    .setNegativeButton(P.negativeButtonText, P.negativeButtonListener)
                    .setNeutralButton(P.neutralButtonText, P.neutralButtonListener).create();
        }
    }
}
