package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.filter.Filter;
import net.velridor.decoblend.util.Util;

class PhotoEditActivity$44 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$44(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    int filterId = ((Integer)v.getTag()).intValue();
    this.this$0.selectFilterId = filterId;
    // Filters always start from the raw bitmap, so choosing one replaces the last instead of
    // stacking.
    this.this$0.baseBitmap = this.this$0.rawBitmap;

    Filter filter = new Filter(this.this$0);

    try
    {
      // If the filter throws, baseBitmap stays the raw bitmap and that is what gets shown.
      this.this$0.baseBitmap = filter.getImage(this.this$0.selectFilterId, this.this$0.baseBitmap, true);
    } catch (OutOfMemoryError e) {
      Util.dispToast(this.this$0, this.this$0.getString(2131099661));
    } catch (NullPointerException e) {
      Util.dispToast(this.this$0, this.this$0.getString(2131099661));
    }


    this.this$0.imageView.setImageBitmap(this.this$0.baseBitmap);

    for (int i = 0; i < this.this$0.layoutFilterItems.getChildCount(); i++) {
      this.this$0.layoutFilterItems.getChildAt(i).setBackgroundResource(2130903155);
      // Padding is reset on every item, including the one highlighted next.
      this.this$0.layoutFilterItems.getChildAt(i).setPadding(5, 5, 5, 5);
    }
    v.setBackgroundResource(2130903156);
  }
}
