/*
 * Dialog button handler that leaves the photo editor for the top screen, using the stored editor
 * activity both as the intent's context and to start MainActivity.
 */
package net.velridor.decoblend;

import android.content.DialogInterface;
import android.content.Intent;

class BackToMainClickListener implements DialogInterface.OnClickListener
{
  final PhotoEditActivity activity;

  BackToMainClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int id)
  {
    Intent intent = new Intent(this.activity, MainActivity.class);
    // FLAG_ACTIVITY_CLEAR_TOP closes activities above MainActivity on return.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    this.activity.startActivity(intent);
  }
}
