package net.velridor.decoblend;

import android.content.DialogInterface;

class PhotoEditActivity$7 implements DialogInterface.OnClickListener
{
  final PhotoEditActivity activity;

  PhotoEditActivity$7(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int id)
  {
    // Only closes the dialog.
    dialog.dismiss();
  }
}
