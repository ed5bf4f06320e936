/*
 * Copies the two-entry int array in the clicked view's tag into selectColor1 for the inner stroke
 * and selectColor2 for the outer stroke. It then closes the current mode's submenu and sets
 * penSubmenuStatus to 2.
 */
package net.velridor.decoblend;

import android.view.View;

class PenColorClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PenColorClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    int[] cols = (int[])v.getTag();
    this.activity.selectColor1 = cols[0];
    this.activity.selectColor2 = cols[1];

    this.activity.setSubMenuVisibility(this.activity.mode, "close");
    this.activity.penSubmenuStatus = 2;
  }
}
