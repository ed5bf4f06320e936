package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$30 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$30(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Selects pen item 2.
    this.this$0.setPenItem(2);
  }
}
