package net.velridor.decoblend;

import android.content.DialogInterface;

class PhotoEditActivity$9 implements DialogInterface.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$9(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // Cancels the dialog without further action.
    dialog.cancel();
  }
}
