package net.velridor.decoblend;

import android.view.View;

class PhotoEditActivity$31 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$31(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Selects pen item 3.
    this.this$0.setPenItem(3);
  }
}
