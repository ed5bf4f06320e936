package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$34 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$34(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Width preset 5; its highlighted icon is shown and the size panel hidden.
    this.this$0.selectPenWidth = 5;
    this.this$0.imagePenWidthSelect.setImageResource(2130837752);
    this.this$0.layoutPenSize.setVisibility(8);
  }
}
