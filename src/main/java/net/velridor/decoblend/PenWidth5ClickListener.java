/*
 * Sets selectPenWidth to 5 for the next pen stroke, shows the matching selected width icon and
 * hides the size chooser.
 */
package net.velridor.decoblend;

import android.view.View;

class PenWidth5ClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PenWidth5ClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.selectPenWidth = 5;
    this.activity.imagePenWidthSelect.setImageResource(R.drawable.dc_dialog_pen_think1_selected);
    this.activity.layoutPenSize.setVisibility(View.GONE);
  }
}
