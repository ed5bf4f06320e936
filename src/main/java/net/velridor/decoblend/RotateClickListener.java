/*
 * Handles a dialog button by calling init(true) on the shared activity; the dialog and button id
 * are ignored, so every button given this listener acts the same. An IllegalArgumentException
 * shows the no-images message and opens MainActivity.
 */
package net.velridor.decoblend;

import android.content.DialogInterface;
import android.content.Intent;

import net.velridor.decoblend.util.Util;

class RotateClickListener implements DialogInterface.OnClickListener
{
  final PhotoEditActivity activity;

  RotateClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int id)
  {
    try
    {
      // Reinitialises; IllegalArgumentException from init sends the user back to MainActivity.
      this.activity.init(true);
    } catch (IllegalArgumentException e) {
      Util.dispToast(this.activity, this.activity.getString(R.string.msg_error_no_images));
      Intent intent = new Intent(this.activity, MainActivity.class);
      // FLAG_ACTIVITY_CLEAR_TOP closes activities above MainActivity.
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      this.activity.startActivity(intent);
    }
  }
}
