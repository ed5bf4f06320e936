/*
 * Dialog button handler that dismisses its dialog; unlike cancel, dismissing does not run a cancel
 * listener.
 */
package net.velridor.decoblend;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
  final PhotoEditActivity activity;

  DismissClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int id)
  {
    // Only closes the dialog.
    dialog.dismiss();
  }
}
