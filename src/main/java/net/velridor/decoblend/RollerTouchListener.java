/*
 * Paints a roller stroke in mode 5 by stamping images from selectRollerBitmap into one ARGB_4444
 * bitmap the size of baseBitmap. A press creates a view tagged "roller", adds it to frameCanvas
 * and stamps the first image at the finger. Moves stamp the next image whenever the finger travels
 * far enough. Release appends the view to touchViews. State between events is kept in the
 * activity's roller fields.
 */
package net.velridor.decoblend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.Util;

class RollerTouchListener implements View.OnTouchListener
{
  final PhotoEditActivity activity;

  RollerTouchListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    if (this.activity.mode != 5) {
      return false;
    }
    Matrix matrix = new Matrix();

    switch(event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        this.activity.rollerView = new TouchView(this.activity.frameCanvas, this.activity.mContext);
        this.activity.rollerView.setTag("roller");
        this.activity.rollerView.disableTouch();
        this.activity.frameCanvas.addView(this.activity.rollerView);


        try
        {
          this.activity.rollerBitmap = Bitmap.createBitmap(this.activity.baseBitmap.getWidth(), this.activity.baseBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
          Util.dispToast(this.activity, this.activity.getString(R.string.msg_error_out_of_memory));
          // On failure the new view is removed and the event is not consumed, so no stroke starts.
          this.activity.frameCanvas.removeView(this.activity.rollerView);
          return false;
        }


        this.activity.rollerCanvas = new Canvas(this.activity.rollerBitmap);
        this.activity.rollerLastBitmapPos = 0;
        this.activity.rollerLastX = event.getX();
        this.activity.rollerLastY = event.getY();
        // Subtracting half the stamp's size centres it on the touch point.
        matrix.setTranslate(event.getX() - this.activity.selectRollerBitmap[this.activity.rollerLastBitmapPos].getWidth() / 2, event.getY() - this.activity.selectRollerBitmap[this.activity.rollerLastBitmapPos].getHeight() / 2);
        this.activity.rollerCanvas.drawBitmap(this.activity.selectRollerBitmap[this.activity.rollerLastBitmapPos], matrix, null);
        this.activity.rollerView.setImage(this.activity.rollerBitmap);
        this.activity.rollerLastBitmapPos = (this.activity.rollerLastBitmapPos + 1);
        break;

      case MotionEvent.ACTION_MOVE:

        // The spacing is the roller scale times 100 pixels, so a scale of 0.8 gives 80 and 0.5
        // gives 50.
        int thr = (int)(100.0F * this.activity.selectRollerSize);

        // Stamp the next roller image once the finger has moved far enough
        if ((Math.abs(this.activity.rollerLastX - event.getX()) > thr) || (Math.abs(this.activity.rollerLastY - event.getY()) > thr))
        {

          Matrix newMatrix = new Matrix();
          newMatrix.setTranslate(event.getX() - this.activity.selectRollerBitmap[this.activity.rollerLastBitmapPos].getWidth() / 2, event.getY() - this.activity.selectRollerBitmap[this.activity.rollerLastBitmapPos].getHeight() / 2);
          this.activity.rollerCanvas.drawBitmap(this.activity.selectRollerBitmap[this.activity.rollerLastBitmapPos], newMatrix, null);
          this.activity.rollerView.setImage(this.activity.rollerBitmap);

          // Positions cycle 0,1,2,3, then back to 0, so four stamp images are indexed. After the
          // press, the cycle continues from 1.
          if (this.activity.rollerLastBitmapPos >= 3) {
            this.activity.rollerLastBitmapPos = 0;
          } else {
            this.activity.rollerLastBitmapPos = (this.activity.rollerLastBitmapPos + 1);
          }
          // The last position moves only when a stamp is drawn, so distance is measured from the
          // previous stamp, not the previous event.
          this.activity.rollerLastX = event.getX();
          this.activity.rollerLastY = event.getY();
        }
        break;

      case MotionEvent.ACTION_UP:
        // Only release adds the stroke to touchViews. Its "roller" tag keeps
        // BringItemToFrontTouchListener from reordering it.
        this.activity.touchViews.add(this.activity.rollerView);
        break;
    }
    return true;
  }
}
