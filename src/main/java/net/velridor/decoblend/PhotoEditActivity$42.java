package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$42 implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PhotoEditActivity$42(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 3.
    this.activity.setTextItem(3);
  }
}
