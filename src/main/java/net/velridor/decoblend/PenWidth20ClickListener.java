/*
 * Sets selectPenWidth to 20 for the next pen stroke, shows the matching selected width icon and
 * hides the size chooser.
 */
package net.velridor.decoblend;

import android.view.View;

class PenWidth20ClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PenWidth20ClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.selectPenWidth = 20;
    this.activity.imagePenWidthSelect.setImageResource(R.drawable.dc_dialog_pen_think4_selected);
    this.activity.layoutPenSize.setVisibility(View.GONE);
  }
}
