package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$31 implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PhotoEditActivity$31(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects pen item 3.
    this.activity.setPenItem(3);
  }
}
