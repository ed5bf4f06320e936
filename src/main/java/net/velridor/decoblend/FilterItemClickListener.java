/*
 * Applies the filter whose id is in the clicked view's tag to rawBitmap, shows the result and
 * highlights the clicked filter button.
 */
package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.filter.Filter;
import net.velridor.decoblend.util.Util;

class FilterItemClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  FilterItemClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    int filterId = ((Integer)v.getTag()).intValue();
    this.activity.selectFilterId = filterId;
    // Starting from rawBitmap each time makes each filter replace the previous one rather than
    // stack on it. If getImage throws, baseBitmap is still the raw image, and that is what gets
    // shown.
    this.activity.baseBitmap = this.activity.rawBitmap;

    Filter filter = new Filter(this.activity);

    try
    {
      this.activity.baseBitmap = filter.getImage(this.activity.selectFilterId, this.activity.baseBitmap, true);
    } catch (OutOfMemoryError e) {
      Util.dispToast(this.activity, this.activity.getString(R.string.msg_error_out_of_memory));
    } catch (NullPointerException e) {
      Util.dispToast(this.activity, this.activity.getString(R.string.msg_error_out_of_memory));
    }


    this.activity.imageView.setImageBitmap(this.activity.baseBitmap);

    // Every item is reset to the normal background and padding, then the clicked one gets the
    // selected background.
    for (int i = 0; i < this.activity.layoutFilterItems.getChildCount(); i++) {
      this.activity.layoutFilterItems.getChildAt(i).setBackgroundResource(R.layout.button_item_normal);
      this.activity.layoutFilterItems.getChildAt(i).setPadding(5, 5, 5, 5);
    }
    v.setBackgroundResource(R.layout.button_item_selected);
  }
}
