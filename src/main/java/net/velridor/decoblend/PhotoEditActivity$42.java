package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$42 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$42(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 3.
    this.this$0.setTextItem(3);
  }
}
