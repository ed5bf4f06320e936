/*
 * Tab click handler in the photo editor's pen menu that hands its fixed index to setPenItem.
 */
package net.velridor.decoblend;

import android.view.View;

class PenNeonTabClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PenNeonTabClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects pen item 2.
    this.activity.setPenItem(2);
  }
}
