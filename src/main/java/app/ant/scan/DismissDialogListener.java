/*
 * Button click handler that closes the dialog: actions 0 and 1 both call dismiss, while any other
 * action value leaves the click with no effect.
 */
package app.ant.scan;

import android.content.DialogInterface;

/** Shared dismiss-only listener for AlertDialog buttons that
 * involve no other work. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
	public final int action;

	public DismissDialogListener(int action) {
		this.action = action;
	}

	@Override
    public final void onClick(DialogInterface dialog, int which) {
		switch (this.action) {
        case 0: {
            dialog.dismiss();
        break;
                    }
        case 1: {
            dialog.dismiss();
        break;
                    }
        }
    }
}
