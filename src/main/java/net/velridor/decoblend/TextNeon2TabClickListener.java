/*
 * Text tab handler: it ignores the clicked view and hands a fixed index to the activity's
 * setTextItem.
 */
package net.velridor.decoblend;

import android.view.View;

class TextNeon2TabClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  TextNeon2TabClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 3.
    this.activity.setTextItem(3);
  }
}
