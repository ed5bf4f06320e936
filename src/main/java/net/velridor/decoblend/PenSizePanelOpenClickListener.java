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
    this.activity.layoutPenSize.setVisibility(0);
    this.activity.imagePenWidth1.setImageResource(2130837751);
    this.activity.imagePenWidth2.setImageResource(2130837753);
    this.activity.imagePenWidth3.setImageResource(2130837755);
    this.activity.imagePenWidth4.setImageResource(2130837757);

    // Highlight the currently selected width
    switch(this.activity.selectPenWidth) {

      case 5:
        this.activity.imagePenWidth1.setImageResource(2130837752);
        break;
      case 10:
        this.activity.imagePenWidth2.setImageResource(2130837754);
        break;
      case 15:
        this.activity.imagePenWidth3.setImageResource(2130837756);
        break;
      case 20:
        this.activity.imagePenWidth4.setImageResource(2130837758);
        break;
    }
  }
}
