package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$40 implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PhotoEditActivity$40(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 1.
    this.activity.setTextItem(1);
  }
}
