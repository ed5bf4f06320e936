/*
 * Sets selectPenWidth to 15 for the next pen stroke, shows the matching selected width icon and
 * hides the size chooser.
 */
package net.velridor.decoblend;

import android.view.View;

class PenWidth15ClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PenWidth15ClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.selectPenWidth = 15;
    this.activity.imagePenWidthSelect.setImageResource(R.drawable.dc_dialog_pen_think3_selected);
    this.activity.layoutPenSize.setVisibility(View.GONE);
  }
}
