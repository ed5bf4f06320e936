package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$30 implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PhotoEditActivity$30(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects pen item 2.
    this.activity.setPenItem(2);
  }
}
