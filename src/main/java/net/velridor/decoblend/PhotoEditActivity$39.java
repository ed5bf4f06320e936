package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$39 implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PhotoEditActivity$39(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 0.
    this.activity.setTextItem(0);
  }
}
