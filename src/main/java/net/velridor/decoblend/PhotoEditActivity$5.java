package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.task.SaveImageTaskPhoto;

class PhotoEditActivity$5 implements View.OnClickListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$5(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public void onClick(View v)
  {
    // Pictures within 640×960 keep their own width; larger ones are saved 640 wide.
    float scaleSize = (this.this$0.defaultPictSizeX <= 640) && (this.this$0.defaultPictSizeY <= 960) ? this.this$0.defaultPictSizeX : 640;
    // e.g. width 1280 and canvasW 320 give scale 2.
    float scale = scaleSize / this.this$0.canvasW;

    SaveImageTaskPhoto saveImageTask = new SaveImageTaskPhoto(this.this$0.mContext, this.this$0.tempFilepath, this.this$0.touchViews, this.this$0.defaultPictRotate, this.this$0.selectFilterId, this.this$0.selectFrameId, this.this$0.canvasW, this.this$0.canvasH, scale);
    saveImageTask.execute(new Void[0]);
  }
}
