package net.velridor.decoblend;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.Util;

/**
 * Handles roller strokes while mode is 5, stamping roller images along the finger path.
 */
class PhotoEditActivity$4 implements View.OnTouchListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$4(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    if (this.this$0.mode != 5) {
      return false;
    }
    Matrix matrix = new Matrix();

    switch(event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        this.this$0.rollerView = new TouchView(this.this$0.frameCanvas, this.this$0.mContext);
        this.this$0.rollerView.setTag("roller");
        this.this$0.rollerView.disableTouch();
        this.this$0.frameCanvas.addView(this.this$0.rollerView);


        try
        {
          // ARGB_4444 uses half the memory of ARGB_8888 for a full base-size layer.
          this.this$0.rollerBitmap = Bitmap.createBitmap(this.this$0.baseBitmap.getWidth(), this.this$0.baseBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        } catch (OutOfMemoryError e) {
          Util.dispToast(this.this$0, this.this$0.getString(2131099661));
          this.this$0.frameCanvas.removeView(this.this$0.rollerView);
          return false;
        }


        this.this$0.rollerCanvas = new Canvas(this.this$0.rollerBitmap);
        this.this$0.rollerLastBitmapPos = 0;
        this.this$0.rollerLastX = event.getX();
        this.this$0.rollerLastY = event.getY();
        // Each stamp is centred on the touch point by shifting half its width and height.
        matrix.setTranslate(event.getX() - this.this$0.selectRollerBitmap[this.this$0.rollerLastBitmapPos].getWidth() / 2, event.getY() - this.this$0.selectRollerBitmap[this.this$0.rollerLastBitmapPos].getHeight() / 2);
        this.this$0.rollerCanvas.drawBitmap(this.this$0.selectRollerBitmap[this.this$0.rollerLastBitmapPos], matrix, null);
        this.this$0.rollerView.setImage(this.this$0.rollerBitmap);
        // The first stamp uses image 0, so the next stamp starts at image 1.
        this.this$0.rollerLastBitmapPos = (this.this$0.rollerLastBitmapPos + 1);
        break;

      case MotionEvent.ACTION_MOVE:

        // Spacing equals the stamp size in pixels, e.g. selectRollerSize 0.5 gives 50.
        int thr = (int)(100.0F * this.this$0.selectRollerSize);

        // Stamp the next roller image once the finger has moved far enough
        if ((Math.abs(this.this$0.rollerLastX - event.getX()) > thr) || (Math.abs(this.this$0.rollerLastY - event.getY()) > thr))
        {

          Matrix newMatrix = new Matrix();
          newMatrix.setTranslate(event.getX() - this.this$0.selectRollerBitmap[this.this$0.rollerLastBitmapPos].getWidth() / 2, event.getY() - this.this$0.selectRollerBitmap[this.this$0.rollerLastBitmapPos].getHeight() / 2);
          this.this$0.rollerCanvas.drawBitmap(this.this$0.selectRollerBitmap[this.this$0.rollerLastBitmapPos], newMatrix, null);
          this.this$0.rollerView.setImage(this.this$0.rollerBitmap);

          // Index cycles 0 to 3, so selectRollerBitmap must hold at least four images.
          if (this.this$0.rollerLastBitmapPos >= 3) {
            this.this$0.rollerLastBitmapPos = 0;
          } else {
            this.this$0.rollerLastBitmapPos = (this.this$0.rollerLastBitmapPos + 1);
          }
          this.this$0.rollerLastX = event.getX();
          this.this$0.rollerLastY = event.getY();
        }
        break;

      case MotionEvent.ACTION_UP:
        // The layer joins touchViews only on lift.
        this.this$0.touchViews.add(this.this$0.rollerView);
        break;
    }
    return true;
  }
}
