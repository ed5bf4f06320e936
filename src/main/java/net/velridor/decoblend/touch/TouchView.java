/*
 * Shows a movable image in a full-size layout, with a control icon on the image's bottom-right
 * corner that can be dragged to scale and rotate the image. TouchView stacks three full-size
 * children: TouchView2, which holds the bitmap, and two ImageViews that hold the control icon.
 * TouchView2 stores the unscaled top-left position (point), the angle in degrees (mAngle) and the
 * scale (mScale), and updateMatrix combines them into mMatrix. Dragging inside the rotated
 * rectangle moves the image. Dragging the icon scales and rotates the image around its center. A
 * bitmap must be set before init or either touch listener runs, because they all read its size.
 */
package net.velridor.decoblend.touch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.util.Line;
import net.velridor.decoblend.util.Util;

public class TouchView extends RelativeLayout {
    
	private static final int WC=LayoutParams.WRAP_CONTENT;
	private static final int FP=LayoutParams.FILL_PARENT;
	
    public static final int WHITE_FRAME_WIDTH_PX = 5;

	TouchView2 touchView;
    ImageView controlView;
    ImageView controlViewInv;
    RelativeLayout parent;
    private String filepath = "";
    float density = 1.0f;

    public TouchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TouchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }
    
    public TouchView(RelativeLayout parent, Context context) {
        this(context, null);
        this.parent = parent;
    }
    
    private void initView(Context context, AttributeSet attrs, int defStyle) {
    	
    	// The layout fills its parent, so touch coordinates share one frame with the full-size
    	// children.
    	setLayoutParams(new RelativeLayout.LayoutParams(FP, FP));

        touchView = new TouchView2(this, context);
        
		controlView = new ImageView(context);
		controlView.setScaleType(ScaleType.MATRIX);
		controlView.setImageResource(R.drawable.control);
		controlView.setVisibility(View.INVISIBLE);
		controlView.setLayoutParams(new FrameLayout.LayoutParams(FP, FP, Gravity.CENTER));
		
		controlViewInv = new ImageView(context);
		controlViewInv.setScaleType(ScaleType.MATRIX);
		controlViewInv.setImageResource(R.drawable.control3);
		controlViewInv.setVisibility(View.INVISIBLE);
		controlViewInv.setLayoutParams(new FrameLayout.LayoutParams(FP, FP, Gravity.CENTER));
		
		addView(touchView);
		addView(controlView);
		addView(controlViewInv);
		
		   // The context must be an Activity, or this cast fails. The screen density is used later
		   // to convert the control icon's width to pixels.
		   DisplayMetrics metrics = new DisplayMetrics();
			((Activity) context).getWindowManager()
					.getDefaultDisplay().getMetrics(metrics);
			density = metrics.density;

    }

    /**
     * Only the displayed matrix is reset to identity here; mMatrix and the position, angle and
     * scale fields keep their values.
     */
    public void disableTouch() {
    	touchView.setOnTouchListener(null);
		controlView.setVisibility(View.INVISIBLE);
		touchView.setImageMatrix(new Matrix());
    }

    public String getFilepath() { return filepath; }

    public Bitmap getImage() {
        return touchView != null ? touchView.mBitmap : null;
    }

    /**
     * Overrides View.getMatrix to return the inner image's placement matrix instead of this view's
     * own transform.
     */
    @Override
    public Matrix getMatrix() {
    	return touchView != null ? touchView.mMatrix : null;
    }

    /**
     * The control icon is tested before the rotated rectangle. As a side effect, a hit shows the
     * icon and the blue border, and a miss hides both.
     */
    public boolean isPointInside(float x, float y) {
    	PointF p = new PointF(x, y);
    	
    	boolean ret = (touchView.isPointCorner(p) ? true: touchView.isPointInside(p));
    	if(ret)
    		controlView.setVisibility(View.VISIBLE);
		else
    		controlView.setVisibility(View.INVISIBLE);

    	setDrawFrame(ret);

    	return ret;
    }

    public void release() {
    	if(touchView.mBitmap != null && !touchView.mBitmap.isRecycled()) {
    		touchView.mBitmap.recycle();
    		touchView.mBitmap = null;
    	}
    }

    public void setDrawFrame(boolean select) {
    	touchView.setDrawFrame(select);
    }

    public void setEnableTouch(boolean touch) {
    	touchView.setEnableTouch(touch);
    }

    public void setFilepath(String path) { filepath = path; }

    public void setImage(Bitmap bitmap) {
        touchView.setImage(bitmap);
    }

    /**
     * Attaches the handle's touch listener to controlView, then places the bitmap; init treats w
     * and h as the center point, not as a size.
     */
    public void setImage(Bitmap bitmap, float w, float h) {
       	touchView.setControlView(controlView);
    	touchView.setImage(bitmap, w, h);
    }

    public void setImage(boolean selected, Bitmap bitmap, float w, float h) {
       	touchView.setControlView(controlView);
    	touchView.setImage(selected, bitmap, w, h);
    }

    /**
     * This matrix is replaced on the next move or handle drag, because updateMatrix rebuilds it
     * from point, mAngle and mScale.
     */
    public void setMatrix(Matrix matrix) {
        touchView.mMatrix = matrix;
        touchView.setImageMatrix(matrix);
    }

    public void setRawImage(Bitmap raw) {
        touchView.setRawImage(raw);
    }

    public void setUseWhiteFrame(boolean white) {
    	touchView.setUseWhiteFrame(white);
    }

public static class TouchView2 extends ImageView {

	final TouchView owner;

	/**
	 * Top-left corner of the unscaled, unrotated bitmap, which is the first translation applied in
	 * updateMatrix.
	 */
	PointF point = new PointF();
	Line previousLine;
    Bitmap mBitmap = null;
    Matrix mMatrix = new Matrix();
    Bitmap rawBitmap = null;
    /**
     * mAngle is in degrees. oldDist is the distance from the center to the handle at the first
     * handle grab after init; the value 1 marks it as not yet measured.
     */
    float mAngle = 0;
    float mScale = 1.0f;
    float oldDist = 1f;
	int controlWidth = 0;
    
    int MODE_NONE = 0;
	int MODE_MOVE = 1;
	int MODE_TOUCH = 2;
	int mode = MODE_MOVE;

	/**
	 * ctrlPoint is the bottom-right corner of the scaled bitmap before rotation, where the control
	 * icon is placed.
	 */
	PointF ctrlPoint = new PointF();
	PointF start = new PointF();
    PointF current = new PointF();
    PointF last = new PointF();
    boolean useWhiteFrame = false;
    boolean enableTouch = true;
    
    public TouchView2(TouchView owner, Context context) {
        this(owner, context, null);
    }
    public TouchView2(TouchView owner, Context context, AttributeSet attrs) {
        this(owner, context, attrs, 0);
    }
    public TouchView2(TouchView owner, Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.owner = owner;

        initView(context, attrs, defStyle);
    }

    // The point is inside when it lies on the same side of every edge of the polygon.
    private boolean checkPoint(ArrayList<PointF> rects, PointF p) {
    	PointF rect1 = new PointF();
    	PointF rect2 = new PointF();
    	
    	int length = rects.size();  
    	
    	for(int i = 0; i < length; i ++){
    		rect1 = rects.get(i);
    		if(i+1 < length){
    			rect2 = rects.get(i+1);
    		}else{
    			rect2 = rects.get(0);
    		}
    		// This is the cross product of the edge vector and the vector from rect1 to p.
    		// Example: edge (0,0)->(10,0) with p=(5,5) gives 10*5=50, which counts as inside. With
    		// y pointing down and corners in the order l,t r,t r,b l,b, points inside give values
    		// of zero or more, and points on an edge count as inside.
    		float dpFac = p.x * (rect1.y - rect2.y) + rect1.x * (rect2.y - p.y) + rect2.x * (p.y - rect1.y);
    		if(dpFac < 0)
    			return false;
    	}
    	
    	return true;
    }
    
    private void initView(Context context, AttributeSet attrs, int defStyle) {
		setOnTouchListener(moveListener);
        this.setScaleType(ScaleType.MATRIX);
        this.setLayoutParams(new FrameLayout.LayoutParams(TouchView.FP, TouchView.FP, Gravity.CENTER));
    }
	
	/**
	 * x and y are the wanted center; the half-size of the bitmap is subtracted to get the top-left
	 * point.
	 */
	final void move(float x, float y) {
		float x0 = 0, y0 = 0;
		if (mBitmap != null) {
			x0 = x - mBitmap.getWidth() / 2;
			y0 = y - mBitmap.getHeight() / 2;
		}

		point.x = x0;
		point.y = y0;
		
		updateMatrix();
		
	}
	
	/**
	 * previousLine is created once per init, at the first handle grab. The value from
	 * Line.getAngle is converted from radians to degrees and added to preAngle, the angle saved at
	 * the end of the last handle drag.
	 */
	private void rotate(PointF pivot, float x, float y) {
		Line line = new Line(pivot, new PointF(x, y));
		float angle = (float)(previousLine.getAngle(line) * 180 / Math.PI);
		mAngle = angle+preAngle;
	}
    PointF center = new PointF();
	
    float preAngle = 0.0f;
    
    /**
     * Euclidean distance between the two points.
     */
    final float spacing(PointF pivot, PointF p) {
        float x = pivot.x - p.x;
        float y = pivot.y - p.y;
        return FloatMath.sqrt(x * x + y * y);
    }
	
    
    float diffX = 0.0f;
    float diffY = 0.0f;
	View.OnTouchListener moveListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(!enableTouch)
    			return false;

    		float x = event.getX();
    		float y = event.getY();
    		// The center is recomputed from point on every event; isPointInside and the icon
    		// placement read this field.
    		float cx = point.x + mBitmap.getWidth() / 2;
    		float cy = point.y + mBitmap.getHeight() / 2;
    		center.set(cx, cy);
    		
			boolean ret = false;

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
		    	// On a hit, the finger's offset from the center is kept so the image does not
		    	// jump. Example: center (100,100) and finger (110,95) give diff (10,-5); a later
		    	// finger at (150,150) moves the center to (140,155).
		    	ret = isPointInside(new PointF(x, y));
		    	if(ret) {
		    		int w = mBitmap.getWidth() / 2;
		    		int h = mBitmap.getHeight() / 2;
		    		
		    		diffX = x - point.x - w;
		    		diffY = y - point.y - h;

		    		start.set(x, y);
	    			
		    		owner.controlView.setVisibility(View.INVISIBLE);
		    		mode = MODE_MOVE;
		    	}
				break;
			case MotionEvent.ACTION_MOVE:
			   	if(mode == MODE_MOVE) {
					move(x - diffX, y - diffY);
			   		ret = true;
		    	}
				break;
			case MotionEvent.ACTION_UP:            
				if(mode == MODE_MOVE) {
					move(x - diffX, y - diffY);

					// The icon's top-left is shifted back by half its width plus the frame width
					// so that it sits centered on the corner, then rotated with the image around
					// its center.
					ctrlPoint.set(center.x + mBitmap.getWidth() * mScale / 2, 
		        			center.y + mBitmap.getHeight() * mScale / 2);

					Matrix drawMatrix = new Matrix();
					drawMatrix.postTranslate(ctrlPoint.x - (controlWidth / 2 + TouchView.WHITE_FRAME_WIDTH_PX),
								ctrlPoint.y - (controlWidth / 2 + TouchView.WHITE_FRAME_WIDTH_PX));
					drawMatrix.postRotate(mAngle, center.x, center.y);
	
					owner.controlView.setImageMatrix(drawMatrix);			
					owner.controlView.setVisibility(View.VISIBLE);

					// controlViewInv gets its top-left on the corner. isPointCorner reads the
					// translation of this matrix as the handle's hit center.
					Matrix drawMatrix2 = new Matrix();
					drawMatrix2.postTranslate(ctrlPoint.x, ctrlPoint.y);
					drawMatrix2.postRotate(mAngle, center.x, center.y);
	
					owner.controlViewInv.setImageMatrix(drawMatrix2);			
				}
				
				diffX = 0;
				diffY = 0;

	    		// With MODE_NONE, move events are ignored until a later down lands inside the
	    		// image.
	    		mode = MODE_NONE;
				
				break;
			}

			// A down outside the image returns false, so Android sends the rest of that gesture
			// elsewhere.
			return ret;
		}
		       	    	
	};
	
	/**
	 * This listener is attached to controlView, which also fills the parent, so its event
	 * coordinates match those of the image.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if(!enableTouch)
    			return false;

    		float x = event.getX();
    		float y = event.getY();

			boolean ret = false;

			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
		    		float cx = point.x + mBitmap.getWidth() / 2;
		    		float cy = point.y + mBitmap.getHeight() / 2;
		    		center.set(cx, cy);
				if(!(ret=isPointCorner(new PointF(x, y))))
					break;

				mode = MODE_TOUCH;
	    		current.set(x, y);

				// Scaling stays relative to the distance measured at the first grab since init.
				// Example: oldDist 100 and a finger 150 away give scale 1.5.
				if( oldDist == 1.0f)
					oldDist = spacing(center, current);

				if(previousLine == null) {
					previousLine = new Line(center, current);
				}

				owner.controlView.setVisibility(View.INVISIBLE);
				break;
			case MotionEvent.ACTION_MOVE:
			   	if(mode == MODE_TOUCH) {
					touch(center, x, y);
			   		ret = true;
		    	}
				break;
			case MotionEvent.ACTION_UP:            
				if(mode == MODE_TOUCH) {
					// The final angle is saved so that the next drag adds to it.
					preAngle = mAngle;		
		        	
		        	ctrlPoint.set(center.x + mBitmap.getWidth() * mScale / 2, 
		        			center.y + mBitmap.getHeight() * mScale / 2);

					Matrix drawMatrix = new Matrix();
					drawMatrix.postTranslate(ctrlPoint.x - (controlWidth / 2 + TouchView.WHITE_FRAME_WIDTH_PX),
								ctrlPoint.y - (controlWidth / 2 + TouchView.WHITE_FRAME_WIDTH_PX));
					drawMatrix.postRotate(mAngle, center.x, center.y);
	
					owner.controlView.setImageMatrix(drawMatrix);			
					owner.controlView.setVisibility(View.VISIBLE);

					Matrix drawMatrix2 = new Matrix();
					drawMatrix2.postTranslate(ctrlPoint.x, ctrlPoint.y);
					drawMatrix2.postRotate(mAngle, center.x, center.y);
	
					owner.controlViewInv.setImageMatrix(drawMatrix2);			

					// The frame width shrinks as the scale grows, so the frame looks about the
					// same size on screen. Example: scale 2 gives round(2.5)=3, scale 4 gives 1
					// raised to 2, and scale 0.5 gives round(7.5)=8. rawBitmap must be set through
					// setRawImage. setImage replaces mBitmap, so later size calculations use the
					// padded bitmap.
					if(useWhiteFrame) {
						float scale = TouchView2.this.mScale;
						
						int frame = Math.round((float)TouchView.WHITE_FRAME_WIDTH_PX);
						if(scale >= 1) {
							frame = Math.round(TouchView.WHITE_FRAME_WIDTH_PX / scale);
							if(frame <=2) frame = 2;
						} else {
							frame = Math.round((2 - scale) * TouchView.WHITE_FRAME_WIDTH_PX);
						}
						
						Bitmap b = Util.paddingBitmap(rawBitmap, frame, Color.WHITE);
						b = Util.drawShadow(b);
						setImage(b);
					}
		    	}
	    		mode = MODE_NONE;
	    		
				break;
			}

			return ret;
		}
		       	    	
	};

	/**
	 * Scale and angle are both taken from the same finger position relative to the pivot before
	 * the matrix is rebuilt.
	 */
	final void touch(PointF pivot, float x, float y) {
		scale(pivot, x, y);
		rotate(pivot, x, y);
		updateMatrix();
	}
	
	/**
	 * Rotation and a uniform scale share the center as pivot, so their order does not change the
	 * result. The owner's parent must be set, because it is invalidated here.
	 */
	private void updateMatrix() {
		
		mMatrix = new Matrix();
		
		float x = point.x;
		float y = point.y;
		float w = mBitmap.getWidth() / 2;
		float h = mBitmap.getHeight() / 2;
		float pX = x + w;
		float pY = y + h;

		mMatrix.postTranslate(x, y);
		mMatrix.postRotate(mAngle, pX, pY);
		mMatrix.postScale(mScale, mScale, pX, pY);
		
		setImageMatrix(mMatrix);

		owner.parent.invalidate();
	}

	/**
	 * The clamped value is only used as a test. The raw ratio is stored only when it lies strictly
	 * between 0.5 and 5. Example: 0.4 and 5.2 both leave mScale unchanged.
	 */
	private void scale(PointF pivot, float x, float y) {
		float dist = spacing(pivot, new PointF(x, y));
		float s = dist / oldDist;
		float min = Math.min(Math.max(0.1f, s), 5.0f);
		if(0.5f < min && min < 5.0f)
			mScale = s;
	}
	
	/**
	 * Resets the position, scale, angle and the handle reference state, with x and y as the
	 * center. mBitmap must already be set, because ctrlPoint reads its size.
	 */
	public void init(float x, float y) {
		float x0 = 0, y0 = 0;
		if (mBitmap != null) {
			x0 = x - mBitmap.getWidth() / 2;
			y0 = y - mBitmap.getHeight() / 2;
		}

		point = new PointF(x0, y0);
		ctrlPoint = new PointF(x + mBitmap.getWidth() / 2, y
				+ mBitmap.getHeight() / 2);
		center = new PointF(x, y);
    	mMatrix = new Matrix();
    	mScale = 1.0f;
    	mAngle = 0;
    	preAngle = 0.0f;
    	oldDist = 1f;
    	previousLine = null;

		BitmapFactory.Options opt = new BitmapFactory.Options(); 
    	BitmapFactory.decodeResource(getResources(), R.drawable.control, opt); 

    	// The icon's outWidth times the density, rounded to the nearest pixel, gives the icon's
    	// width and the hit diameter.
    	controlWidth = (int)(opt.outWidth * owner.density + 0.5f);

    	Matrix drawMatrix = new Matrix();
    	drawMatrix.postTranslate(ctrlPoint.x - (controlWidth / 2 + TouchView.WHITE_FRAME_WIDTH_PX),
    			ctrlPoint.y - (controlWidth / 2 + TouchView.WHITE_FRAME_WIDTH_PX));
		
		owner.controlView.setImageMatrix(drawMatrix);			
		
    	Matrix drawMatrix2 = new Matrix();
    	
    	drawMatrix2.postTranslate(ctrlPoint.x, ctrlPoint.y);
		
		owner.controlViewInv.setImageMatrix(drawMatrix2);			

		updateMatrix();
	}

	
	/**
	 * Integer division halves controlWidth; for example, 61 gives a hit radius of 30 pixels around
	 * the handle.
	 */
	public boolean isPointCorner(PointF v) {
		float[] value = new float[9];
		owner.controlViewInv.getImageMatrix().getValues(value);
   		float x = value[Matrix.MTRANS_X];
		float y = value[Matrix.MTRANS_Y];
		
   		float vx = v.x - x;
		float vy = v.y - y;
		
		return controlWidth/2 >= (float)Math.sqrt(vx*vx+vy*vy);
	}
	
	/**
	 * Same radius test, measured from a given pivot instead of the handle's matrix.
	 */
	public boolean isPointCorner(PointF pivot, float x, float y) {
		float vx = x - pivot.x;
		float vy = y - pivot.y;
		
		return controlWidth/2 >= (float)Math.sqrt(vx*vx+vy*vy);
	}
		
	/**
	 * Builds the four corners of the scaled bitmap around the center field, rotates them by
	 * mAngle, and tests the point against that polygon. The center is only as current as the last
	 * touch event or init.
	 */
	public boolean isPointInside(PointF p) {
		ArrayList<PointF> rects = new ArrayList<PointF>();
		
		float w = mBitmap.getWidth() * mScale / 2;
		float h = mBitmap.getHeight() * mScale / 2;

		float l = center.x - w;
		float r = center.x + w;
		float t = center.y - h;
		float b = center.y + h;

		float[] rect = new float[]{l, t, r, t, r, b, l, b};
		float[] rots = new float[8];

		Matrix matrix = new Matrix();
		matrix.setRotate(mAngle, center.x, center.y);

		matrix.mapPoints(rots, rect);

		int r2 = rots.length / 2;
		for(int i = 0; i < r2; i ++){
			rects.add(new PointF(rots[i*2],rots[i*2+1]));
		}

		return checkPoint(rects, p);
	}

	public void release() {
		if(!mBitmap.isRecycled())
			mBitmap.recycle();
		mBitmap = null;
	}
	
	/**
	 * The argument is not read; the handle listener always goes onto the owner's controlView.
	 */
	public void setControlView(ImageView view) {
		owner.controlView.setOnTouchListener(touchListener);
	}
	
	/**
	 * Only the displayed bitmap gets the border; mBitmap stays unbordered, so size and hit
	 * calculations ignore the border.
	 */
	public void setDrawFrame(boolean select) {
		if(select) {
			owner.controlView.setVisibility(View.VISIBLE);
			Bitmap b = Util.borderBitmap(mBitmap, 10, 200, Color.BLUE);
	    	this.setImageBitmap(b);
		} else {
			owner.controlView.setVisibility(View.INVISIBLE);
	    	this.setImageBitmap(mBitmap);
		}
	}

    public void setEnableTouch(boolean touch) {
    	enableTouch = touch;
    }

	public void setImage(Bitmap bitmap) {
		mBitmap = bitmap;
    	this.setImageBitmap(mBitmap);
	}

	public void setImage(Bitmap bitmap, float width, float height) {
		mBitmap = bitmap;
    	this.setImageBitmap(mBitmap);
    	init(width, height);
	}

	/**
	 * mBitmap keeps the plain bitmap even when a bordered copy is displayed.
	 */
	public void setImage(boolean select, Bitmap bitmap, float width, float height) {
		mBitmap = bitmap;
    	if(select) {
    		owner.controlView.setVisibility(View.VISIBLE);
    		bitmap = Util.borderBitmap(bitmap, 10, 200, Color.BLUE); 
    	}
    	this.setImageBitmap(bitmap);
    	init(width, height);
	}

	public void setRawImage(Bitmap bitmap) {
		rawBitmap = bitmap;
	}

	public void setUseWhiteFrame(boolean white) {
		useWhiteFrame = white;
	}
}
}
