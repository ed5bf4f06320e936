/*
 * Shows the composite that BitmapUtil.compose builds from the filter and screen bitmaps at a
 * draggable position, with a mode flag and an alpha level, or the base bitmap when hidden.
 * setBaseBitmap and setBitmaps put the base into both the base and filter slots, and setBitmap can
 * replace any slot later. Nothing is drawn until the filter and screen slots are both non-null.
 * Dragging moves the position, and every setter invalidates the view.
 */
package net.velridor.bokeh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import net.velridor.bokeh.util.BitmapUtil;

public class BokehView extends ImageView implements View.OnTouchListener {
	public static final int BITMAP_TYPE_BASE = 0;
	public static final int BITMAP_TYPE_FILTER = 1;
	public static final int BITMAP_TYPE_SCREEN = 2;
	public static final int BITMAP_TYPE_FILTER_RAW = 3;

	/**
	 * Slots indexed by the BITMAP_TYPE_ constants. Any other index passed to getBitmap or
	 * setBitmap throws ArrayIndexOutOfBoundsException.
	 */
	private Bitmap[] mBitmaps = new Bitmap[4];

	private Context mContext;

	private double mAlpha;
	private boolean mHide = false;
	private boolean mMode = false;
	/**
	 * setPosition keeps the caller's PointF by reference, so later drags change that same object.
	 */
	private PointF mPoint = new PointF(0,0);
	private float mPrevMoveX;
	private float mPrevMoveY;

	public BokehView(Context context) {
		super(context);
		init(context);
	}

	public BokehView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public double getAlphaLevel() {
		return mAlpha;
	}

	public Bitmap getBitmap(int type) {
		return mBitmaps[type];
	}

	public boolean getHide() {
		return mHide;
	}

	public boolean getMode() {
		return mMode;
	}

	public PointF getPosition() {
		return mPoint;
	}

	public void init(Context context) {
		mContext = context;

		setOnTouchListener(this);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Hidden mode still needs the filter and screen slots present before the base is shown.
		if (mBitmaps[BITMAP_TYPE_FILTER] != null && mBitmaps[BITMAP_TYPE_SCREEN] != null) {

			if (mHide) {
				BitmapDrawable bitmapDrawable = new BitmapDrawable(mBitmaps[BITMAP_TYPE_BASE]);
				bitmapDrawable.setBounds(0, 0, bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
				bitmapDrawable.draw(canvas);

			} else {
				Bitmap bitmap = BitmapUtil.compose(mBitmaps[BITMAP_TYPE_FILTER], mBitmaps[BITMAP_TYPE_SCREEN], mPoint.x, mPoint.y, mMode, mAlpha);
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
				bitmapDrawable.setBounds(0, 0, bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
				bitmapDrawable.draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// When this returns false, the framework goes on to call the onTouchEvent override below.
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Any finger going down resets the drag anchor. The + 0x100 case is the unmasked
		// pointer-down for pointer index 1.
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN + 0x100) {
			mPrevMoveX = event.getX();
			mPrevMoveY = event.getY();

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float dX = mPrevMoveX - event.getX();
			float dY = mPrevMoveY - event.getY();

			mPrevMoveX = event.getX();
			mPrevMoveY = event.getY();

			// Moves by 0.95 of the finger delta, so a 100 px drag right adds 95 to x. The position
			// has no bounds.
			mPoint.set(mPoint.x-(dX*0.95f), mPoint.y-(dY*0.95f));

		}

		// Redraws on every event, including up.
		invalidate();
		return true;
	}

	public void setAlphaLevel(double level) {
		mAlpha = level;
		invalidate();
	}

	public void setBaseBitmap(Bitmap bitmap) {
		mBitmaps[BITMAP_TYPE_BASE] = bitmap;
		mBitmaps[BITMAP_TYPE_FILTER] = bitmap;
		invalidate();
	}

	public void setBitmap(int type, Bitmap bitmap) {
		mBitmaps[type] = bitmap;
		invalidate();
	}

	public void setBitmaps(Bitmap[] bitmaps) {
		mBitmaps[BITMAP_TYPE_BASE] = bitmaps[0];
		mBitmaps[BITMAP_TYPE_FILTER] = bitmaps[0];
		mBitmaps[BITMAP_TYPE_SCREEN] = bitmaps[1];

		// Blank bitmap the size of the first input, stored only in the FILTER_RAW slot.
		Bitmap bitmap = Bitmap.createBitmap(bitmaps[0].getWidth(), bitmaps[0].getHeight(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bitmap);
		// TRANSPARENT with the default mode sets every pixel to zero alpha.
		canvas.drawColor(Color.TRANSPARENT);
		canvas.save();

		mBitmaps[BITMAP_TYPE_FILTER_RAW] = bitmap;

		invalidate();
	}

	public void setHide(boolean hide) {
		mHide = hide;
		invalidate();
	}

	public void setMode(boolean mode) {
		mMode = mode;
		invalidate();
	}

	public void setPosition(PointF point) {
		mPoint = point;
		invalidate();
	}

	public void setScreenBitmap(Bitmap bitmap) {
		mBitmaps[BITMAP_TYPE_SCREEN] = bitmap;
		invalidate();
	}
}
