/*
 * Text tab handler: it ignores the clicked view and hands a fixed index to the activity's
 * setTextItem.
 */
package net.velridor.decoblend;

import android.view.View;

class TextPastelTabClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  TextPastelTabClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Selects text item 0.
    this.activity.setTextItem(0);
  }
}
