/*
 * Click handler for a dialog about a missing ANT+ dependency: action 0 opens the store listing for
 * the package the ANT+ plugin reports as missing, and any other action dismisses the dialog and
 * finishes the owner's activity.
 */
package app.ant.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daldetec.virtualpower.MonitorActivity;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;

public final class MissingDependencyClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public final ActivityOwner owner;

	public MissingDependencyClickListener(ActivityOwner owner, int action) {
		this.action = action;
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.action) {
			// Open the store page of the missing ANT+ dependency.
			case 0: {
				ActivityOwner owner = this.owner;
				MonitorActivity activity = owner.activity;

				// Unlike the default branch, this path calls neither dismiss nor finish.
				Intent startStore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AntPluginPcc.getMissingDependencyPackageName()));
				startStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				activity.activityContext.startActivity(startStore);

				break;
			}
			default: {
				ActivityOwner owner = this.owner;
				dialog.dismiss();
				owner.activity.finish();
				break;
			}
		}
	}
}
