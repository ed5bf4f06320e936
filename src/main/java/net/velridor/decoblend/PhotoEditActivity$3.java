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

class PhotoEditActivity$3 implements View.OnTouchListener
{
  final PhotoEditActivity this$0;

  PhotoEditActivity$3(PhotoEditActivity activity)
  {
    this.this$0 = activity;
  }

  public boolean onTouch(View v, MotionEvent event)
  {
    // Returning false for other modes leaves the event to other listeners.
    if (this.this$0.mode != 2) {
      return false;
    }
    // With both colours 0 no stroke is started and the event is passed on.
    if ((this.this$0.selectColor1 == 0) && (this.this$0.selectColor2 == 0)) {
      return false;
    }
    Paint paintOutside = null;

    // A second, blurred outline is only drawn for two-colour pens
    if (this.this$0.selectColor1 != this.this$0.selectColor2)
    {

      paintOutside = new Paint();
      paintOutside.setColor(this.this$0.selectColor2);
      paintOutside.setStyle(Paint.Style.STROKE);
      paintOutside.setStrokeCap(Paint.Cap.ROUND);
      paintOutside.setStrokeJoin(Paint.Join.ROUND);
      // The outline is half again as wide as the inner stroke, e.g. width 10 gives 15, and its
      // blur keeps the edge soft.
      paintOutside.setStrokeWidth(this.this$0.selectPenWidth + this.this$0.selectPenWidth / 2);
      paintOutside.setAntiAlias(true);
      paintOutside.setMaskFilter(new BlurMaskFilter(8.0F, BlurMaskFilter.Blur.NORMAL));
    }


    Paint paintInside = new Paint();
    paintInside.setColor(this.this$0.selectColor1);
    paintInside.setStyle(Paint.Style.STROKE);
    paintInside.setStrokeCap(Paint.Cap.ROUND);
    paintInside.setStrokeJoin(Paint.Join.ROUND);
    paintInside.setStrokeWidth(this.this$0.selectPenWidth);
    paintInside.setAntiAlias(true);

    switch(event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        this.this$0.path = new Path();
        this.this$0.path.moveTo(event.getX(), event.getY());
        this.this$0.lastX = event.getX();
        this.this$0.lastY = event.getY();
        // Each stroke gets a fresh overlay; touch is disabled so it does not take later events
        // from this listener.
        this.this$0.penView = new TouchView(this.this$0.frameCanvas, this.this$0.mContext);
        this.this$0.penView.disableTouch();
        this.this$0.frameCanvas.addView(this.this$0.penView);
        this.this$0.sameColor = false;

        // Set at finger-down only: true when a two-colour pen matches the colours of the previous
        // stroke.
        if ((this.this$0.selectColor1 != this.this$0.selectColor2) && (this.this$0.selectColor1 == this.this$0.selectColor1Prev) && (this.this$0.selectColor2 == this.this$0.selectColor2Prev))
        {
          this.this$0.sameColor = true;
        }

        break;

      case MotionEvent.ACTION_MOVE:
      case MotionEvent.ACTION_UP:
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
          // Smooths the path by using the previous point as control and the midpoint as end, e.g.
          // last (0,0) and now (10,4) ends the curve at (5,2).
          this.this$0.path.quadTo(this.this$0.lastX, this.this$0.lastY, (event.getX() + this.this$0.lastX) / 2.0F, (event.getY() + this.this$0.lastY) / 2.0F);
          this.this$0.lastX = event.getX();
          this.this$0.lastY = event.getY();

        } else {
          // On lift the path is closed out to the exact lift point.
          this.this$0.path.lineTo(event.getX(), event.getY());
        }
        try {
          // The whole path is rendered again at base bitmap size on every move.
          Bitmap pen = BitmapUtils.drawPen(this.this$0.baseBitmap.getWidth(), this.this$0.baseBitmap.getHeight(), paintInside, paintOutside, this.this$0.path);
          this.this$0.penView.setImage(pen);
        } catch (OutOfMemoryError e) {
          Util.dispToast(this.this$0, this.this$0.getString(2131099661));
          // On out-of-memory the event is still consumed and nothing below runs for it.
          return true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP)
        {
          boolean merged = false;
          // Same two-colour pen as the previous stroke: merge into the last pen layer
          if (this.this$0.sameColor)
          {
            if (this.this$0.touchViews.size() > 0) {
              int position = this.this$0.touchViews.size() - 1;
              TouchView last = (TouchView)this.this$0.touchViews.get(position);

              if ((last.getTag() instanceof DataImage))
              {

                // The previous layer is replaced by one bitmap holding both strokes.
                this.this$0.touchViews.remove(position);
                Bitmap newBitmap = this.this$0.penView.getImage();
                DataImage dataExt = new DataImage();
                DataImage dataNow = (DataImage)last.getTag();

                Paint paint = new Paint();
                // LIGHTEN keeps the brighter value per channel, so overlapping strokes do not
                // darken each other.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
                Canvas canvas = new Canvas(newBitmap);
                // The previous layer was cropped, so it is drawn back at its stored left/top
                // offset.
                canvas.drawBitmap(last.getImage(), dataNow.getLeft(), dataNow.getTop(), paint);

                this.this$0.penView.setImage(newBitmap);
                // The merged layer stays full size and uncropped, with a fresh DataImage.
                this.this$0.penView.setTag(new DataImage());
                this.this$0.touchViews.add(this.this$0.penView);
                this.this$0.penView = null;
                this.this$0.redraw();
                merged = true;
              }
            }
          }
          if (!merged)
          {
            Bitmap penImage = this.this$0.penView.getImage();

            BitmapCrop imageTool = new BitmapCrop(penImage);
            // Cropping trims the stroke to its bounding box; only a non-null crop is kept in
            // touchViews.
            Bitmap cropImage = imageTool.crop();
            if (cropImage != null)
            {
              PointF pos = imageTool.getLeftTop();
              int sizeW = imageTool.getWidth();
              int sizeH = imageTool.getHeight();

              // Position is the crop centre, e.g. left 40 and width 100 give x 90.
              this.this$0.penView.setImage(cropImage, (int)pos.x + sizeW / 2, (int)pos.y + sizeH / 2);
              DataImage data = new DataImage();
              data.setTop((int)pos.y);
              data.setLeft((int)pos.x);

              this.this$0.penView.setTag(data);
              this.this$0.touchViews.add(this.this$0.penView);
            }
            this.this$0.penView = null;
          }
        }
        // Updated on every move and lift, so the next finger-down compares against this stroke's
        // colours.
        this.this$0.selectColor1Prev = this.this$0.selectColor1;
        this.this$0.selectColor2Prev = this.this$0.selectColor2;
        break;
    }
    return true;
  }
}
