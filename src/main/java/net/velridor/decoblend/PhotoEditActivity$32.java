package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$32 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$32(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // The tag must be an int array with at least two colours.
    int[] cols = (int[])v.getTag();
    this.this$0.selectColor1 = cols[0];
    this.this$0.selectColor2 = cols[1];

    this.this$0.setSubMenuVisibility(this.this$0.mode, "close");
    this.this$0.penSubmenuStatus = 2;
  }
}
