package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$38 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$38(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Shows the size panel and sets all four icons to their plain image first.
    this.this$0.layoutPenSize.setVisibility(0);
    this.this$0.imagePenWidth1.setImageResource(2130837751);
    this.this$0.imagePenWidth2.setImageResource(2130837753);
    this.this$0.imagePenWidth3.setImageResource(2130837755);
    this.this$0.imagePenWidth4.setImageResource(2130837757);

    // Highlight the currently selected width
    switch(this.this$0.selectPenWidth) {

      case 5:
        this.this$0.imagePenWidth1.setImageResource(2130837752);
        break;
      case 10:
        this.this$0.imagePenWidth2.setImageResource(2130837754);
        break;
      case 15:
        this.this$0.imagePenWidth3.setImageResource(2130837756);
        break;
      case 20:
        this.this$0.imagePenWidth4.setImageResource(2130837758);
        break;
    }
  }
}
