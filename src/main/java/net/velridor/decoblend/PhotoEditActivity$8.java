package net.velridor.decoblend;

import android.content.DialogInterface;
import android.content.Intent;

class PhotoEditActivity$8 implements DialogInterface.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$8(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(DialogInterface dialog, int id)
  {
    Intent intent = new Intent(this.this$0, MainActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP closes activities above MainActivity on return.
    intent.setFlags(67108864);
    this.this$0.startActivity(intent);
  }
}
