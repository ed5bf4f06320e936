/*
 * Blur editor view. It shows the base bitmap while the blur level is 0, and otherwise shows
 * BitmapUtil.composeBlur over the base, filter and screen bitmaps. In pen and eraser modes,
 * touches become smoothed paths that are painted into the screen bitmap through screenCanvas, in
 * image coordinates found by undoing mMatrix. In scale mode, one finger pans, two fingers
 * pinch-zoom and a double tap toggles zoom, and cutting() clamps the matrix after each change.
 * setBitmaps must run before drawing or painting, because it sets mInit, creates screenCanvas and
 * fits the image through setFrame.
 */
package net.velridor.bokeh.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import net.velridor.bokeh.CFilter;
import net.velridor.bokeh.util.BitmapUtil;
import net.velridor.bokeh.util.PaintSetting;

public class BlurView extends ImageView implements View.OnTouchListener {
	public static final int BLUR_LEVEL_0 = 0;
	public static final int BLUR_LEVEL_1 = 1;
	public static final int BLUR_LEVEL_2 = 2;
	public static final int BLUR_LEVEL_3 = 3;
	public static final int MODE_PEN = 1;
	public static final int MODE_ERASER = 2;
	public static final int MODE_SCALE = 3;

	public static final int BITMAP_TYPE_BASE = 0;
	public static final int BITMAP_TYPE_FILTER = 1;
	public static final int BITMAP_TYPE_SCREEN = 2;
	public static final int PEN_SIZE_DEFAULT = 50;
	//point dist
	private static final float TOUCH_TOLERANCE = 4;
    private static final String TAG = "BlurView";

    private static final float GUIDE_STROKE_WIDTH = 2;

	private Paint mPaintPen;
	private Paint mPaintEraser;
	private Paint mPaintGuide;
	private Paint mPaintGuideInner;

	/**
	 * Last touch in image coordinates. It is also the centre of the pen guide circle.
	 */
	private PointF point = new PointF(0,0);
	/**
	 * mX and mY hold the last accepted stroke point, where the next curve segment starts.
	 */
	private float mY;
	private float mX;

	private Context mContext;

	private Canvas screenCanvas;

	private Bitmap[] mBitmaps = new Bitmap[3];

	private int mBlurLevel;
	/**
	 * Level given to setBitmaps. setOriginal(true) shows it again.
	 */
	private int mBlurLevelOriginal;
	private int mBlurLevelCurrent;
	private int mMode = MODE_PEN;

	/**
	 * Pen width in screen pixels after density scaling. Each touch divides it by the zoom so
	 * strokes keep the same on-screen width.
	 */
	private float mPenSize;

	private int mPrevMoveX;
	private int mPrevMoveY;

	/**
	 * Set only by setBitmaps. Until then onDraw draws nothing but the ImageView itself.
	 */
	private boolean mInit = false;

	private Path mPath = new Path();
	private boolean mDisplayGuide = false;

	/**
	 * Size of the base bitmap. mWidth and mHeight hold the frame size set in setFrame.
	 */
	private int mIntrinsicWidth;
	private int mIntrinsicHeight;

	private Matrix mMatrix = new Matrix();
	private float mScale;

	private int mWidth;
	private int mHeight;

	private float mDensity = 1;

	private boolean isScaling;
	private float mPrevDistance;
	/**
	 * Fit-to-frame scale from setFrame. zoomTo rejects any zoom that would go below it.
	 */
	private float mMinScale;
	private float MAX_SCALE = 4;
	private float MAX_SCALE_DPUBLE_TAP = MAX_SCALE/2;

	private GestureDetector mGestureDetector;

	/**
	 * Scratch array reused by getValue, so reading the matrix allocates nothing.
	 */
	private final float[] mMatrixValues = new float[9];

	/**
	 * Composite cached when a scale-mode touch starts, so pan and pinch frames skip recomposing.
	 * It is cleared when a finger lifts.
	 */
	private Bitmap mBitmapPreview = null;

	public BlurView(Context context) {
		super(context);
		init(context);
	}

	public BlurView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Frame diagonal, used to normalise pinch distances.
	 */
	private float dispDistance(){
		return FloatMath.sqrt(mWidth*mWidth+mHeight*mHeight);
	}

	private float distance(float x0, float x1, float y0, float y1) {
	    float dx = x0 - x1;
	    float dy = y0 - y1;
	    return FloatMath.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Each accepted point adds a quadratic curve with its control point at the previous point and
	 * its end at the midpoint. For example, from (10,10) to (20,10) it adds quadTo(10,10,15,10).
	 */
	private void touchPenMove(float x, float y, Paint paint) {
		//点をつなげてなめらかに
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
        	mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
        	mX = x;
        	mY = y;
        }
		// The whole path so far is drawn into the screen bitmap on every move, even when the move
		// was under the tolerance.
		screenCanvas.drawPath(mPath, paint);
		mDisplayGuide = true;
	}

	private void touchPenStart(float x, float y) {
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
		mDisplayGuide = true;
	}

	private void touchPenUp(Paint paint) {
		// Extends the path from the last midpoint to the last accepted point before the final
		// draw.
		mPath.lineTo(mX, mY);
		screenCanvas.drawPath(mPath, paint);
		mPath.reset();
		mDisplayGuide = false;
	}

	/**
	 * Keeps the zoomed image covering the frame: left, right, top and bottom are clamped in turn,
	 * then an image smaller than the frame is centred. Example: frame 1000 wide and dWidth 2000,
	 * so tx -1200 is below -1000 and is shifted by 200 to -1000.
	 */
	public void cutting(){

		int dWidth = (int) (mIntrinsicWidth * getScale());
		int dHeight = (int) (mIntrinsicHeight * getScale());

        if(getTranslateX()<-(dWidth-mWidth)){
        	//左に戻す
			mMatrix.postTranslate(
					-(getTranslateX()+dWidth-mWidth)
					, 0f);

        }
        if(getTranslateX()>0){
        	//右に戻す
			mMatrix.postTranslate(
					-getTranslateX()
					, 0f);
        }
        if(getTranslateY()<-(dHeight-mHeight)){
        	//上に戻す
			mMatrix.postTranslate(
					0f
					, -(getTranslateY()+dHeight-mHeight)
					);
        }
        if(getTranslateY()>0){
        	//下に戻す
			mMatrix.postTranslate(
					0f
					, -getTranslateY()
					);
        }

        // Here the first clamp raises tx to mWidth-dWidth, the second brings it to 0, and this
        // adds half the gap. So 400 in a frame of 1000 ends at 300, with integer division.
        if(dWidth<mWidth){
        	//横方向中央に
			mMatrix.postTranslate(
					(mWidth-dWidth)/2
					, 0f);
        }

        if(dHeight<mHeight){
        	//縦方向中央に
			mMatrix.postTranslate(
					0f
					, (mHeight-dHeight)/2
					);
        }

		setImageMatrix(mMatrix);
	}

    public Bitmap getBitmap(int type) {
		return mBitmaps[type];
	}

	public int getBlurLevel() {
		return mBlurLevel;
	}

	public int getMode(){
		return mMode;
	}
	public int getPenSize(){
		return (int) mPenSize;
	}

	/**
	 * Reads only MSCALE_X. All postScale calls here pass equal x and y factors.
	 */
	protected float getScale() {
		return getValue(mMatrix, Matrix.MSCALE_X);
	}
	protected float getTranslateX() {
		return getValue(mMatrix, Matrix.MTRANS_X);
	}

	protected float getTranslateY() {
		return getValue(mMatrix, Matrix.MTRANS_Y);
	}

	protected float getValue(Matrix matrix, int whichValue) {
		matrix.getValues(mMatrixValues);
		return mMatrixValues[whichValue];
	}

	public void init(Context context) {
		mContext = context;

		// mPenSize is still 0 at this point. Touches set both stroke widths again from mPenSize
		// before painting.
		mPaintPen = PaintSetting.getPen(mPenSize);
		mPaintEraser = PaintSetting.getEraser(mPenSize);
		mPaintGuide = PaintSetting.getGuide(GUIDE_STROKE_WIDTH);
		mPaintGuideInner = PaintSetting.getGuideInner(GUIDE_STROKE_WIDTH);

		// The context must be an Activity, otherwise the cast throws ClassCastException. Density
		// is needed by setPenSize just below.
		Activity a = (Activity)mContext;
		DisplayMetrics metrics = new DisplayMetrics();
		Display disp = a.getWindowManager().getDefaultDisplay();
		disp.getMetrics(metrics);
		mDensity = metrics.density; // 1.0f, 1.5f, 2.0, ...

		setScaleType(ImageView.ScaleType.MATRIX);

		mMatrix = new Matrix();

		setOnTouchListener(this);
		setPenSize(PEN_SIZE_DEFAULT);

		mGestureDetector = new GestureDetector(mSimpleOnGestureListener);
	}

	private GestureDetector.SimpleOnGestureListener mSimpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			maxZoomTo((int)e.getX(), (int)e.getY());
			cutting();
			return super.onDoubleTap(e);

		}
	};

    /**
     * Toggles zoom. At or within 0.1 of the minimum scale it zooms to MAX_SCALE/2, otherwise it
     * returns to the minimum. The factor is target over current because zoomTo multiplies.
     * Example: min 0.5 at scale 0.5 gives a factor of 4 and a scale of 2.
     */
    protected void maxZoomTo(int x, int y) {
    	if(mMinScale==getScale() || getScale()-mMinScale<=0.1f){
    		zoomTo(MAX_SCALE_DPUBLE_TAP/getScale(), x, y);
    	}else{
    		zoomTo(mMinScale/getScale(), x, y);
    	}
    }

    @Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mInit) {

			BitmapDrawable bitmapDrawable;

			//初回はブラーフィルタなしの状態で表示
			if(mBlurLevel == BLUR_LEVEL_0){
				bitmapDrawable = new BitmapDrawable(mBitmaps[BITMAP_TYPE_BASE]);
				bitmapDrawable.setBounds(0, 0, bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
			}else{
				// Pen and eraser modes compose again on every draw so that new strokes show. Scale
				// mode uses the cached preview while it exists.
				if((mMode == MODE_PEN || mMode == MODE_ERASER) || mBitmapPreview == null){

					Bitmap bitmap = BitmapUtil.composeBlur(mBitmaps[BITMAP_TYPE_BASE], mBitmaps[BITMAP_TYPE_FILTER], mBitmaps[BITMAP_TYPE_SCREEN]);
					bitmapDrawable = new BitmapDrawable(bitmap);
					bitmapDrawable.setBounds(0, 0, bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
			    } else {
			    	// Scale Mode
			    	bitmapDrawable = new BitmapDrawable(mBitmapPreview);
			        bitmapDrawable.setBounds(0, 0, bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
				}
			}
			// The drawable bounds are in bitmap pixels, so concatenating mMatrix maps the image
			// onto the view.
			canvas.concat(mMatrix);

			bitmapDrawable.draw(canvas);

            if ((mMode == MODE_PEN || mMode == MODE_ERASER) && mDisplayGuide) {
				//ペンの途中経過をガイド表示
	            float size = (float) (mPenSize/2) * (1 / getScale());
	            float strokeSize = GUIDE_STROKE_WIDTH * (1 / getScale());

	            mPaintGuide.setStrokeWidth(strokeSize);
	            canvas.drawCircle(point.x, point.y , size, mPaintGuide);

	            canvas.drawCircle(point.x, point.y , size, mPaintGuideInner);
	            canvas.save();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
	}

	/**
	 * When this returns false, the framework goes on to call the onTouchEvent override below.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return super.onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

	    //座標が画面の変化に左右されないようにスケールで割る

	    float ex = e.getX()*(1/getScale());
	    float ey = e.getY()*(1/getScale());

	    float x = -getTranslateX() * (1/ getScale());
	    float y = -getTranslateY() * (1/ getScale());

	    //移動分をプラス

	    point.set(x+ex,y+ey); // ペンを置く座標

		switch (mMode) {
			case MODE_PEN:

				// The width is divided by the zoom so the painted stroke matches the pen size on
				// screen.
				float penSize = mPenSize * (1 / getScale());
				mPaintPen.setStrokeWidth(penSize);

		        if (e.getAction() == MotionEvent.ACTION_DOWN) {
		        	//端末タッチ
		        	touchPenStart(x+ex,y+ey);
		        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
		        	//タッチ移動
		        	touchPenMove(x+ex,y+ey, mPaintPen);

		        } else if (e.getAction() == MotionEvent.ACTION_UP) {
		        	//端末離す
		        	touchPenUp(mPaintPen);

		        }
				invalidate();

				break;
			case MODE_ERASER:

				penSize = mPenSize * (1 / getScale());
				mPaintEraser.setStrokeWidth(penSize);

		        if (e.getAction() == MotionEvent.ACTION_DOWN) {
		        	//端末タッチ
		        	touchPenStart(x+ex,y+ey);
		        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
		        	//タッチ移動
		        	touchPenMove(x+ex,y+ey, mPaintEraser);
		        } else if (e.getAction() == MotionEvent.ACTION_UP) {
		        	//端末離す
		        	touchPenUp(mPaintEraser);
		        }
				invalidate();
				break;
			case MODE_SCALE:

				mGestureDetector.onTouchEvent(e);

				int pointer_count = e.getPointerCount();

				switch (e.getAction()) {
			        case MotionEvent.ACTION_DOWN:
			        case MotionEvent.ACTION_POINTER_DOWN:
			        // getAction is not masked, so a pointer-down for pointer index 1 carries that
			        // index in the bits above the low byte. This case catches it.
			        case MotionEvent.ACTION_POINTER_DOWN + 0x100:
			        	mBitmapPreview = BitmapUtil.composeBlur(mBitmaps[BITMAP_TYPE_BASE], mBitmaps[BITMAP_TYPE_FILTER], mBitmaps[BITMAP_TYPE_SCREEN]);
			            // Two or more fingers start a pinch with a baseline distance. One finger
			            // records the anchor for panning.
			            if(pointer_count>=2){
			            	mPrevDistance = distance(e.getX(0),e.getX(1),e.getY(0),e.getY(1));
			                isScaling = true;
			            }else{
			                mPrevMoveX = (int) e.getX();
			                mPrevMoveY = (int) e.getY();
			            }
			        break;
			        case MotionEvent.ACTION_UP:
			        case MotionEvent.ACTION_POINTER_UP:
			        case MotionEvent.ACTION_POINTER_UP + 0x100:
			            if (e.getPointerCount() <= 1) {
			                isScaling = false;
			            }
			            mBitmapPreview = null;
			        break;
			        case MotionEvent.ACTION_MOVE:
			        	//2本以上かつ拡縮中
			            if(pointer_count>=2 && isScaling) {
							float distance = distance(e.getX(0),e.getX(1),e.getY(0),e.getY(1));
							// The change in finger distance is divided by the diagonal and scaled
							// by 1.3, and the factor is squared. Example: diagonal 1000 and a 100
							// px spread give 1.13, then 1.2769.
							float d = (float) ((distance - mPrevDistance) / dispDistance() * 1.3);
							mPrevDistance = distance;
							float scale = 1+d;
							// Zooms about the frame centre, not about the fingers.
							zoomTo(scale*scale,mWidth/2,mHeight/2);
		                    cutting();

			            }else if(!isScaling) {

							// Pans by the finger delta times 1.15, truncated to whole pixels.
							int dX = mPrevMoveX - (int)e.getX();
							int dY = mPrevMoveY - (int)e.getY();

							mPrevMoveX = (int)e.getX();
							mPrevMoveY = (int)e.getY();
							mMatrix.postTranslate(
									-(int) (dX * 1.15)
									, -(int) (dY * 1.15)
									);

		                    cutting();
		                }


			        break;
			    }

				invalidate();

				break;
			default:

				break;
		}
		// Every event is consumed, so gestures keep arriving in all modes.
		return true;
	}

	/***
	 * ビットマップをセット
	 * @param index
	 * @param bitmap
	 */
	public void setBitmap(int index, Bitmap bitmap) {
		mBitmaps[index] = bitmap;
		invalidate();
	}

	/***
	 * ビットマップとブラーレベルをセット
	 * @param bitmaps
	 * @param blurLevel
	 */
	public void setBitmaps(Bitmap[] bitmaps, int blurLevel) {

		// Canvas needs a mutable bitmap. A copy replaces the entry in the caller's array, which is
		// then kept by reference.
		if(!bitmaps[2].isMutable()){
			bitmaps[2] = bitmaps[2].copy(bitmaps[2].getConfig(), true);

		}

		mInit = true;

		mBitmaps = bitmaps;
		mBlurLevel = blurLevel;
		mBlurLevelOriginal = blurLevel;

		screenCanvas = new Canvas(mBitmaps[BITMAP_TYPE_SCREEN]);

		Bitmap b = mBitmaps[0];

		int w = b.getWidth();
		int h = b.getHeight();

		mWidth = w;
		mHeight = h;

		mIntrinsicWidth = w;
		mIntrinsicHeight = h;

		// Uses the bitmap size as the frame, which fits the image and sets mMinScale.
		setFrame(0, 0, w, h);

		cutting();

	}

	/***
	 * ブラーレベルを設定し、フィルタ画像を作り直す
	 * @param level
	 */
	public void setBlurLevel(int level) {
		mBlurLevel = level;
		// At level 0 the old filter bitmap stays, and onDraw shows only the base.
		if (mBlurLevel > BLUR_LEVEL_0) {
			CFilter filter = new CFilter(mBitmaps[BITMAP_TYPE_BASE]);
		   mBitmaps[BITMAP_TYPE_FILTER] = filter.blur(mBlurLevel);
		}

		invalidate();

	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {

		mWidth = r-l;
		mHeight = b-t;

		int x = 0;
		int y = 0;

		mMatrix.reset();

		// Width ratio first, falling back to the height ratio if the image would be too tall.
		// Example: 1000x2000 in 500x500 gives 0.5, then 0.25.
		mScale = (float) (r) / (float) mIntrinsicWidth;

        if ((float) mIntrinsicHeight*mScale > mHeight) {

            mScale = (float) (mHeight) / (float) mIntrinsicHeight;
        	mMatrix.postScale(mScale, mScale);

        	//中央に補正
        	x = (r - mWidth)/2;

        }else{
        	mMatrix.postScale(mScale, mScale);

        	//中央に補正
        	y = (b - mHeight)/2;
        }

    	mMatrix.postTranslate(x, y);
        setImageMatrix(mMatrix);

        mMinScale = mScale;

        // A factor of 1 about the centre makes every shift zero, so this only sets the same matrix
        // again.
        zoomTo(1f, mWidth/2, mHeight/2);

        cutting();


		return super.setFrame(l, t, r, b);
	}

    public void setMode(int mode){
    	//設定メンバーを保持する
    	mMode = mode;
    }

	public void setOriginal(boolean b) {
		if (b) {
			// The current level must be saved before setBlurLevel overwrites it. Each toggle
			// builds the filter bitmap again.
			mBlurLevelCurrent = mBlurLevel;
			setBlurLevel(mBlurLevelOriginal);

		} else {
			setBlurLevel(mBlurLevelCurrent);
		}
	}

	public void setPenSize(int pensize){
    	// Converts to screen pixels, so the default 50 at density 2 becomes 100.
    	mPenSize = pensize*mDensity;
	}

	protected void zoomTo(float scale, int x, int y) {
        // A zoom that would cross either limit is dropped whole, not clamped to the limit. Growth
        // is checked against MAX_SCALE only when scale is at least 1.
        if (getScale() * scale < mMinScale) {
            return;
        }

        if (scale >= 1 && getScale() * scale > MAX_SCALE) {
            return;
        }

		mMatrix.postScale(scale, scale);
		// Keeps the frame centre fixed while scaling, then shifts so the chosen point moves toward
		// the centre.
		mMatrix.postTranslate(-(mWidth * scale - mWidth) / 2f, -(mHeight * scale - mHeight) / 2f);
        /* ピントをあわせる */
		mMatrix.postTranslate(-(x - mWidth/2) * scale, 0);
		mMatrix.postTranslate(0, -(y - mHeight/2) * scale);
        setImageMatrix(mMatrix);
	}
}
