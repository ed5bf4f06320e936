package net.velridor.decoblend;

import android.content.DialogInterface;

class PhotoEditActivity$7 implements DialogInterface.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$7(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(DialogInterface dialog, int id)
  {
    // Only closes the dialog.
    dialog.dismiss();
  }
}
