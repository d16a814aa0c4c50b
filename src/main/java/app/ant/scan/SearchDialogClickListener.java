/*
 * Click handler for search dialogs. Index 0 (the spinner's Cancel) dismisses
 * activity.progressDialog; any other index dismisses the clicked dialog. Both paths then finish
 * the activity.
 */
package app.ant.scan;

import android.content.DialogInterface;

public final class SearchDialogClickListener implements DialogInterface.OnClickListener{
  public final int buttonIndex;
  public final MultiDeviceSearchCallbacks owner;

  public SearchDialogClickListener(MultiDeviceSearchCallbacks owner, int i) {
    buttonIndex = i;
    this.owner = owner;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    switch (buttonIndex) {
      case 0:
        owner.activity.progressDialog.dismiss();
        owner.activity.finish();
        break;
      default:
        dialog.dismiss();
        owner.activity.finish();
        break;
    }
  }
}
