/*
 * Dialog button handler that cancels its dialog; cancelling also runs any cancel listener set on
 * that dialog.
 */
package net.velridor.decoblend;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
  final PhotoEditActivity activity;

  CancelClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Cancels the dialog without further action.
    dialog.cancel();
  }
}
