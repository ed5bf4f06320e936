/*
 * Draws freehand pen strokes while the activity is in mode 2. A press starts a Path and adds a new
 * untouchable TouchView to frameCanvas. Each move extends the path and re-renders it into a bitmap
 * the size of baseBitmap. Release completes the path and stores the stroke in touchViews. The
 * path, penView and lastX/lastY live in activity fields, so move and up rely on a preceding down
 * having set them.
 */
package net.velridor.decoblend;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import net.velridor.decoblend.data.DataImage;
import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.BitmapCrop;
import net.velridor.decoblend.util.BitmapUtils;
import net.velridor.decoblend.util.Util;

class PenTouchListener implements View.OnTouchListener
{
  final PhotoEditActivity activity;

  PenTouchListener(PhotoEditActivity activity)
  {
    this.activity = activity;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    if (this.activity.mode != 2) {
      return false;
    }
    // With both colors 0 nothing is drawn and the event is not consumed.
    if ((this.activity.selectColor1 == 0) && (this.activity.selectColor2 == 0)) {
      return false;
    }
    Paint paintOutside = null;

    // A second, blurred outline is only drawn for two-colour pens
    if (this.activity.selectColor1 != this.activity.selectColor2)
    {

      paintOutside = new Paint();
      paintOutside.setColor(this.activity.selectColor2);
      paintOutside.setStyle(Paint.Style.STROKE);
      paintOutside.setStrokeCap(Paint.Cap.ROUND);
      paintOutside.setStrokeJoin(Paint.Join.ROUND);
      // The outer stroke is half again as wide as the inner one, so it shows around it, and the
      // blur radius of 8 softens its edge.
      paintOutside.setStrokeWidth(this.activity.selectPenWidth + this.activity.selectPenWidth / 2);
      paintOutside.setAntiAlias(true);
      paintOutside.setMaskFilter(new BlurMaskFilter(8.0F, BlurMaskFilter.Blur.NORMAL));
    }


    Paint paintInside = new Paint();
    paintInside.setColor(this.activity.selectColor1);
    paintInside.setStyle(Paint.Style.STROKE);
    paintInside.setStrokeCap(Paint.Cap.ROUND);
    paintInside.setStrokeJoin(Paint.Join.ROUND);
    paintInside.setStrokeWidth(this.activity.selectPenWidth);
    paintInside.setAntiAlias(true);

    // getAction is compared unmasked, so pointer actions carrying an index match no case, yet the
    // event is still consumed.
    switch(event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        this.activity.path = new Path();
        this.activity.path.moveTo(event.getX(), event.getY());
        this.activity.lastX = event.getX();
        this.activity.lastY = event.getY();
        // Each stroke gets its own view, added to frameCanvas now but to touchViews only on
        // release.
        this.activity.penView = new TouchView(this.activity.frameCanvas, this.activity.mContext);
        this.activity.penView.disableTouch();
        this.activity.frameCanvas.addView(this.activity.penView);
        this.activity.sameColor = false;

        // sameColor marks a two-color stroke whose pair equals the previous stroke's pair.
        if ((this.activity.selectColor1 != this.activity.selectColor2) && (this.activity.selectColor1 == this.activity.selectColor1Prev) && (this.activity.selectColor2 == this.activity.selectColor2Prev))
        {
          this.activity.sameColor = true;
        }

        break;

      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
          // The previous point is the control point and the midpoint to the new point is the end,
          // which smooths the line. For example, last (0,0) and new (10,4) curve through control
          // (0,0) to (5,2).
          this.activity.path.quadTo(this.activity.lastX, this.activity.lastY, (event.getX() + this.activity.lastX) / 2.0F, (event.getY() + this.activity.lastY) / 2.0F);
          this.activity.lastX = event.getX();
          this.activity.lastY = event.getY();

        } else {
          // Release draws a straight segment to the final point.
          this.activity.path.lineTo(event.getX(), event.getY());
        }
        try {
          // The whole path is re-rendered on every event. On out-of-memory a toast is shown and
          // the rest of this event is skipped.
          Bitmap pen = BitmapUtils.drawPen(this.activity.baseBitmap.getWidth(), this.activity.baseBitmap.getHeight(), paintInside, paintOutside, this.activity.path);
          this.activity.penView.setImage(pen);
        } catch (OutOfMemoryError e) {
          Util.dispToast(this.activity, this.activity.getString(R.string.msg_error_out_of_memory));
          return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
          boolean merged = false;
          // Same two-colour pen as the previous stroke: merge into the last pen layer
          if (this.activity.sameColor)
          {
            if (this.activity.touchViews.size() > 0) {
              int position = this.activity.touchViews.size() - 1;
              TouchView last = (TouchView)this.activity.touchViews.get(position);

              // A merge needs the topmost entry to be a DataImage-tagged pen layer; otherwise the
              // stroke is stored on its own below.
              if ((last.getTag() instanceof DataImage))
              {

                this.activity.touchViews.remove(position);
                Bitmap newBitmap = this.activity.penView.getImage();
                DataImage dataExt = new DataImage();
                DataImage dataNow = (DataImage)last.getTag();

                // LIGHTEN keeps the lighter value per channel. The old cropped layer is drawn into
                // the new full-size stroke at its stored left/top, so both end up in one bitmap.
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                Canvas canvas = new Canvas(newBitmap);
                canvas.drawBitmap(last.getImage(), dataNow.getLeft(), dataNow.getTop(), paint);

                this.activity.penView.setImage(newBitmap);
                // The merged layer stays full size, so it gets a fresh DataImage without the
                // left/top that the cropped path sets.
                this.activity.penView.setTag(new DataImage());
                this.activity.touchViews.add(this.activity.penView);
                this.activity.penView = null;
                this.activity.redraw();
                merged = true;
              }
            }
          }
          if (!merged)
          {
            Bitmap penImage = this.activity.penView.getImage();

            // BitmapCrop trims the full-size stroke to its drawn area. getLeftTop gives where that
            // area sat, and it is stored in the tag so a later merge can place it back.
            BitmapCrop imageTool = new BitmapCrop(penImage);
            Bitmap cropImage = imageTool.crop();
            // When crop returns null, the stroke is not added to touchViews.
            if (cropImage != null)
            {
              PointF pos = imageTool.getLeftTop();
              int sizeW = imageTool.getWidth();
              int sizeH = imageTool.getHeight();

              // The centre passed is the crop's top-left plus half its size. For example, a crop
              // at (40,60) sized 100x50 is centred at (90,85), where it was drawn.
              this.activity.penView.setImage(cropImage, (int)pos.x + sizeW / 2, (int)pos.y + sizeH / 2);
              DataImage data = new DataImage();
              data.setTop((int)pos.y);
              data.setLeft((int)pos.x);

              this.activity.penView.setTag(data);
              this.activity.touchViews.add(this.activity.penView);
            }
            this.activity.penView = null;
          }
        }
        // Recorded on every move and up, so the next press compares against this stroke's colors.
        this.activity.selectColor1Prev = this.activity.selectColor1;
        this.activity.selectColor2Prev = this.activity.selectColor2;
        break;
    }
    return true;
  }
}
