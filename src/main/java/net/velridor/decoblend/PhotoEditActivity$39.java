package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$39 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$39(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 0.
    this.this$0.setTextItem(0);
  }
}
