/*
 * A tap on a colour swatch takes its two colours from the view's tag, marks only that swatch as
 * selected within itemLayout, and opens the text input dialog.
 */
package net.velridor.decoblend;

import android.view.View;

class TextColorClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  TextColorClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // The tag must be an int[] holding at least two colours.
    int[] cols = (int[])v.getTag();
    this.activity.selectColor1 = cols[0];
    this.activity.selectColor2 = cols[1];

    for (int i = 0; i < this.activity.itemLayout.getChildCount(); i++) {
      this.activity.itemLayout.getChildAt(i).setBackgroundResource(R.layout.button_item_normal);
    }
    v.setBackgroundResource(R.layout.button_item_selected);
    this.activity.showInputTextDialog();
  }
}
