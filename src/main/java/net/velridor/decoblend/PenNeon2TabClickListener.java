/*
 * Tab click handler in the photo editor's pen menu; the pen change itself is done by the
 * activity's setPenItem.
 */
package net.velridor.decoblend;

import android.view.View;

class PenNeon2TabClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PenNeon2TabClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects pen item 3.
    this.activity.setPenItem(3);
  }
}
