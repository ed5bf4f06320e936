package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$41 implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PhotoEditActivity$41(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 2.
    this.activity.setTextItem(2);
  }
}
