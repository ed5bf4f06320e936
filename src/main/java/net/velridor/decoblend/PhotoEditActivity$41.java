package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$41 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$41(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 2.
    this.this$0.setTextItem(2);
  }
}
