/*
 * Handles a tap on a roller item by storing its tag id on the activity, loading that stamp at a
 * scaled size, and closing the submenu.
 */
package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.util.BitmapUtils;

class PhotoEditActivity$RollerPagerAdapter$1 implements View.OnClickListener
{
  final RollerPagerAdapter this$1;

  PhotoEditActivity$RollerPagerAdapter$1(RollerPagerAdapter adapter)
  {
    this.this$1 = adapter;
  }

  public void onClick(View v)
  {
    // The view's tag must be an Integer, or the cast fails.
    int rId = ((Integer)v.getTag()).intValue();
    this.this$1.photoEditActivity.selectRollerId = rId;

    // A roller size of 0.5 gives 50, and fractions are truncated.
    int size = (int)(100.0F * this.this$1.photoEditActivity.selectRollerSize);
    // This reads the id stored just above, so the two lines must keep this order.
    this.this$1.photoEditActivity.selectRollerBitmap = BitmapUtils.loadStamp(this.this$1.photoEditActivity, this.this$1.photoEditActivity.selectRollerId, size);
    this.this$1.photoEditActivity.setSubMenuVisibility(this.this$1.photoEditActivity.mode, "close");
    this.this$1.photoEditActivity.rollerSubmenuStatus = 2;
  }
}
