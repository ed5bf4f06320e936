/*
 * Opens the pen width panel with the current width marked; resetting every icon before the switch
 * means a highlight left from an earlier opening never remains.
 */
package net.velridor.decoblend;

import android.view.View;

class PenSizePanelOpenClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  PenSizePanelOpenClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Shows the size panel and sets all four icons to their plain image first.
    this.activity.layoutPenSize.setVisibility(View.VISIBLE);
    this.activity.imagePenWidth1.setImageResource(R.drawable.dc_dialog_pen_think1);
    this.activity.imagePenWidth2.setImageResource(R.drawable.dc_dialog_pen_think2);
    this.activity.imagePenWidth3.setImageResource(R.drawable.dc_dialog_pen_think3);
    this.activity.imagePenWidth4.setImageResource(R.drawable.dc_dialog_pen_think4);

    // Highlight the currently selected width
    switch(this.activity.selectPenWidth) {

      // The presets 5, 10, 15 and 20 map to icons 1 to 4, the same widths the width click
      // listeners set; any other width leaves all icons plain.
      case 5:
        this.activity.imagePenWidth1.setImageResource(R.drawable.dc_dialog_pen_think1_selected);
        break;
      case 10:
        this.activity.imagePenWidth2.setImageResource(R.drawable.dc_dialog_pen_think2_selected);
        break;
      case 15:
        this.activity.imagePenWidth3.setImageResource(R.drawable.dc_dialog_pen_think3_selected);
        break;
      case 20:
        this.activity.imagePenWidth4.setImageResource(R.drawable.dc_dialog_pen_think4_selected);
        break;
    }
  }
}
