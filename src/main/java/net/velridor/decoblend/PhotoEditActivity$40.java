package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$40 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$40(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 1.
    this.this$0.setTextItem(1);
  }
}
