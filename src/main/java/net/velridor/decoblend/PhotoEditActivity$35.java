package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$35 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$35(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Width preset 10; its highlighted icon is shown and the size panel hidden.
    this.this$0.selectPenWidth = 10;
    this.this$0.imagePenWidthSelect.setImageResource(2130837754);
    this.this$0.layoutPenSize.setVisibility(8);
  }
}
