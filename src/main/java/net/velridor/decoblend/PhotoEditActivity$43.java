package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$43 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$43(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // The tag must be an int array with at least two colours.
    int[] cols = (int[])v.getTag();
    this.this$0.selectColor1 = cols[0];
    this.this$0.selectColor2 = cols[1];

    // All items are reset first so only the clicked one stays highlighted.
    for (int i = 0; i < this.this$0.itemLayout.getChildCount(); i++) {
      this.this$0.itemLayout.getChildAt(i).setBackgroundResource(2130903155);
    }
    v.setBackgroundResource(2130903156);
    // Colours are set before the dialog opens, which uses them.
    this.this$0.showInputTextDialog();
  }
}
