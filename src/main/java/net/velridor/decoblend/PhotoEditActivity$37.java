package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$37 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$37(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Width preset 20; its highlighted icon is shown and the size panel hidden.
    this.this$0.selectPenWidth = 20;
    this.this$0.imagePenWidthSelect.setImageResource(2130837758);
    this.this$0.layoutPenSize.setVisibility(8);
  }
}
