// Stand-in for AppCompat's AlertController, only its AlertParams: what an AlertDialog.Builder shows.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    /**
     * Unlike AppCompat's AlertParams, this stub holds only these fields and has no apply step, so
     * nothing here builds a dialog.
     */
    public static class AlertParams {
        public final Context context;
        public CharSequence title;
        public CharSequence message;
        public View view;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public CharSequence neutralButtonText;
        public DialogInterface.OnClickListener neutralButtonListener;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
