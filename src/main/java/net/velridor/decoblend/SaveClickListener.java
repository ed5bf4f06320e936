/*
 * Works out a scale for the saved picture and starts a SaveImageTaskPhoto with it, the temp file
 * path, the placed items, the rotation and the chosen filter and frame.
 */
package net.velridor.decoblend;

import android.view.View;

import net.velridor.decoblend.task.SaveImageTaskPhoto;

class SaveClickListener implements View.OnClickListener
{
  final PhotoEditActivity activity;

  SaveClickListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    // Pictures within 640×960 keep their own width; larger ones are saved 640 wide.
    float scaleSize = (this.activity.defaultPictSizeX <= 640) && (this.activity.defaultPictSizeY <= 960) ? this.activity.defaultPictSizeX : 640;
    // e.g. width 1280 and canvasW 320 give scale 2.
    float scale = scaleSize / this.activity.canvasW;

    SaveImageTaskPhoto saveImageTask = new SaveImageTaskPhoto(this.activity.mContext, this.activity.tempFilepath, this.activity.touchViews, this.activity.defaultPictRotate, this.activity.selectFilterId, this.activity.selectFrameId, this.activity.canvasW, this.activity.canvasH, scale);
    saveImageTask.execute(new Void[0]);
  }
}
