/*
 * Text tab handler: it ignores the clicked view and hands a fixed index to the activity's
 * setTextItem.
 */
package net.velridor.decoblend;

import android.view.View;

class TextBasicTabClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  TextBasicTabClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 1.
    this.activity.setTextItem(1);
  }
}
