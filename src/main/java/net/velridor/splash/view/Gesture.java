package net.velridor.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import net.velridor.splash.Const;
import net.velridor.splash.data.HistoryData;
import net.velridor.splash.util.PaintSetting;

/**
 * The splash canvas: the effect image, with the photo showing through wherever the drawing layer
 * is painted. Pen paints the layer, eraser clears it, and hand zooms and pans. Bitmaps are
 * {photo, effect, layer}, all one size; the array is the caller's, so a new effect put into it
 * shows at the next draw, and the layer is drawn on in place.
 */
public class Gesture extends View {

	private static final int BITMAP_PHOTO = 0;
	private static final int BITMAP_EFFECT = 1;
	private static final int BITMAP_LAYER = 2;

	private Bitmap[] mBitmaps;
	private Canvas mLayerCanvas;
	private final Matrix mMatrix = new Matrix();
	private final Paint mLayerPaint = new Paint();
	private final Paint mGuide = PaintSetting.getGuide(2);
	private final Paint mGuideInner = PaintSetting.getGuideInner(2);
	private final ArrayList<HistoryData> mHistory = new ArrayList<HistoryData>();

	private int mMode = Const.MODE_PEN;
	private float mDensity;
	private float mPenSize;
	private boolean mPenSizePreview;
	private Display mDisplay;
	private boolean mShortDisplay;

	private Path mPath;
	private Paint mPaint;
	private float mLastX;
	private float mLastY;
	private float mPrevDistance;
	private float mMinScale;

	public Gesture(Context context) {
		this(context, null);
	}

	public Gesture(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = context.getResources().getDisplayMetrics().density;
		mLayerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		setPenSize(Const.PEN_SIZE_DEFAULT);
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setPenSize(int size) {
		mPenSize = size * mDensity;
	}

	/** Shows the pen size as a circle in the middle of the canvas while it is being set. */
	public void setPenSizePreview(boolean preview) {
		mPenSizePreview = preview;
		invalidate();
	}

	public void setDisplay(Display display) {
		mDisplay = display;
	}

	public void setBitmaps(Bitmap[] bitmaps, boolean shortDisplay) {
		if (!bitmaps[BITMAP_LAYER].isMutable()) {
			bitmaps[BITMAP_LAYER] = bitmaps[BITMAP_LAYER].copy(Bitmap.Config.ARGB_4444, true);
		}
		mBitmaps = bitmaps;
		mLayerCanvas = new Canvas(bitmaps[BITMAP_LAYER]);
		mShortDisplay = shortDisplay;
		mHistory.clear();
		fit();
		invalidate();
	}

	/** Takes back the last stroke: the layer is cleared and the strokes before it drawn again. */
	public void undo() {
		if (mHistory.isEmpty()) {
			return;
		}
		mHistory.remove(mHistory.size() - 1);
		mBitmaps[BITMAP_LAYER].eraseColor(Color.TRANSPARENT);
		for (HistoryData history : mHistory) {
			Paint paint = history.getPaint();
			paint.setStrokeWidth(history.getStrokeWidth());
			mLayerCanvas.drawPath(history.getPath(), paint);
		}
		invalidate();
	}

	/** Fits the image to the view, or before layout to the screen between the bars, and centres it. */
	private void fit() {
		if (mBitmaps == null) {
			return;
		}
		float width = getWidth();
		float height = getHeight();
		if ((width == 0 || height == 0) && mDisplay != null) {
			int bars = mShortDisplay ? Const.DISPLAY_SPLASH_SHORT_TOP_DP + Const.DISPLAY_SPLASH_SHORT_BOTTOM_DP
					: Const.DISPLAY_SPLASH_TOP_DP + Const.DISPLAY_SPLASH_BOTTOM_DP;
			width = mDisplay.getWidth();
			height = mDisplay.getHeight() - bars * mDensity;
		}
		Bitmap photo = mBitmaps[BITMAP_PHOTO];
		mMinScale = Math.min(width / photo.getWidth(), height / photo.getHeight());
		mMatrix.setScale(mMinScale, mMinScale);
		mMatrix.postTranslate((width - photo.getWidth() * mMinScale) / 2, (height - photo.getHeight() * mMinScale) / 2);
	}

	private float getScale() {
		float[] values = new float[9];
		mMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmaps != null) {
			canvas.save();
			canvas.concat(mMatrix);
			canvas.drawBitmap(mBitmaps[BITMAP_PHOTO], 0, 0, null);
			int layer = canvas.saveLayer(0, 0, mBitmaps[BITMAP_PHOTO].getWidth(), mBitmaps[BITMAP_PHOTO].getHeight(), null);
			canvas.drawBitmap(mBitmaps[BITMAP_EFFECT], 0, 0, null);
			canvas.drawBitmap(mBitmaps[BITMAP_LAYER], 0, 0, mLayerPaint);
			canvas.restoreToCount(layer);
			canvas.restore();
		}
		if (mPenSizePreview) {
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, mPenSize / 2, mGuide);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, mPenSize / 2, mGuideInner);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mBitmaps == null) {
			return false;
		}
		if (mMode == Const.MODE_PEN || mMode == Const.MODE_ERASER) {
			draw(event);
		} else if (mMode == Const.MODE_SCALE_MOVE) {
			move(event);
		}
		invalidate();
		return true;
	}

	/** A stroke on the layer, in the image's own pixels; each finished stroke can be undone. */
	private void draw(MotionEvent event) {
		Matrix inverse = new Matrix();
		mMatrix.invert(inverse);
		float[] point = { event.getX(), event.getY() };
		inverse.mapPoints(point);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			float width = mPenSize / getScale();
			mPaint = mMode == Const.MODE_PEN ? PaintSetting.getPen(width) : PaintSetting.getEraser(width);
			mPath = new Path();
			mPath.moveTo(point[0], point[1]);
			mPath.lineTo(point[0], point[1]);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mPath == null) {
				return;
			}
			mPath.quadTo(mLastX, mLastY, (point[0] + mLastX) / 2, (point[1] + mLastY) / 2);
			break;
		case MotionEvent.ACTION_UP:
			if (mPath == null) {
				return;
			}
			mPath.lineTo(point[0], point[1]);
			mLayerCanvas.drawPath(mPath, mPaint);
			mHistory.add(new HistoryData(mPath, mPaint, mPaint.getStrokeWidth()));
			mPath = null;
			return;
		default:
			return;
		}
		mLayerCanvas.drawPath(mPath, mPaint);
		mLastX = point[0];
		mLastY = point[1];
	}

	/** One finger pans; two pinch between the fitted size and MAX_SCALE times it. */
	private void move(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastX = event.getX();
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mPrevDistance = distance(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			mLastX = event.getX(remaining);
			mLastY = event.getY(remaining);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float distance = distance(event);
				float scale = distance / mPrevDistance;
				float next = getScale() * scale;
				if (next < mMinScale) {
					scale = mMinScale / getScale();
				} else if (next > mMinScale * Const.MAX_SCALE) {
					scale = mMinScale * Const.MAX_SCALE / getScale();
				}
				mMatrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mPrevDistance = distance;
			} else {
				mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
				mLastX = event.getX();
				mLastY = event.getY();
			}
			break;
		default:
			break;
		}
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
