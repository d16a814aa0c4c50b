/*
 * Click listener that dismisses the dialog when it was built with index 0 to 4. The index only
 * picks a case, and every listed case does the same thing. An index outside that range makes
 * onClick do nothing itself.
 */
package app.ant.scan;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
  public final int buttonIndex;

  public DismissClickListener(int i) {buttonIndex = i;}

  @Override
  public void onClick(final DialogInterface dialog, final int which)
  {
    switch (buttonIndex)
    {
      case 0:
        dialog.dismiss();
        break;

      case 1:
        dialog.dismiss();
        break;

      case 2:
        dialog.dismiss();
        break;
      case 3:
        dialog.dismiss();
        break;
      case 4:
        dialog.dismiss();
        break;
    }
  }

  private void ignoreClick(final DialogInterface dialog, final int which)
  {
    //do nothing
  }
}
