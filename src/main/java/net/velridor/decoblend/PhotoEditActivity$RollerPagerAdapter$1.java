package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.util.BitmapUtils;

class PhotoEditActivity$RollerPagerAdapter$1 implements View.OnClickListener
{
  final PhotoEditActivity$RollerPagerAdapter this$1;

  PhotoEditActivity$RollerPagerAdapter$1(PhotoEditActivity$RollerPagerAdapter adapter)
  {
    this.this$1 = adapter;
  }

  public void onClick(View v)
  {
    int rId = ((Integer)v.getTag()).intValue();
    this.this$1.this$0.selectRollerId = rId;

    // Same factor as the roller move threshold, e.g. 0.8 loads 80-pixel stamps.
    int size = (int)(100.0F * this.this$1.this$0.selectRollerSize);
    // Loading replaces the images used by the next roller stroke.
    this.this$1.this$0.selectRollerBitmap = BitmapUtils.loadStamp(this.this$1.this$0, this.this$1.this$0.selectRollerId, size);
    this.this$1.this$0.setSubMenuVisibility(this.this$1.this$0.mode, "close");
    this.this$1.this$0.rollerSubmenuStatus = 2;
  }
}
