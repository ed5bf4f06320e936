package net.velridor.decoblend;

import android.content.DialogInterface;

class PhotoEditActivity$9 implements DialogInterface.OnClickListener
{
  final PhotoEditActivity activity;

  PhotoEditActivity$9(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Cancels the dialog without further action.
    dialog.cancel();
  }
}
