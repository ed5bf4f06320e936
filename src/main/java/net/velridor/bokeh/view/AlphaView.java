/*
 * Draws a composite of two bitmaps that BitmapUtil.compose builds from a position, a mode flag and
 * an alpha level. setBitmaps supplies all the inputs at once and records that alpha as the
 * original. setAlphaLevel changes the alpha later. setOriginal(true) swaps the original alpha in
 * and keeps the current one aside, and setOriginal(false) puts it back.
 */
package net.velridor.bokeh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import net.velridor.bokeh.util.BitmapUtil;

public class AlphaView extends ImageView {

	private Context mContext;
	private PointF mPos;
	private boolean mMode = false;
	private double mAlpha;
	/**
	 * Alpha given to setBitmaps. setOriginal(true) shows this value again.
	 */
	private double mAlphaOriginal;
	/**
	 * Alpha saved by setOriginal(true) so that setOriginal(false) can restore it. If false comes
	 * first, mAlpha becomes the default 0.0.
	 */
	private double mAlphaCurrent;
	private Bitmap[] mBitmaps = new Bitmap[2];

	public AlphaView(Context context) {
		super(context);
		init(context);
	}

	public AlphaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public double getAlphaLevel() {
		return mAlpha;
	}

	public void init(Context context) {
		mContext = context;
		mBitmaps[0] = null;
		mBitmaps[1] = null;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn until setBitmaps supplies an array whose first two entries are
		// non-null. mPos is also set only there.
		if (mBitmaps[0] != null && mBitmaps[1] != null) {

			Bitmap bitmap = BitmapUtil.compose(mBitmaps[0], mBitmaps[1], mPos.x, mPos.y, mMode, mAlpha);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
			bitmapDrawable.setBounds(0, 0, bitmapDrawable.getBitmap().getWidth(), bitmapDrawable.getBitmap().getHeight());
			bitmapDrawable.draw(canvas);

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the full size from both specs whatever their mode, so the view fills whatever
		// space its parent offers.
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
	}

	public void setAlphaLevel(double level) {
		mAlpha = level;
		invalidate();
	}

	public void setBitmaps(Bitmap[] bitmaps, PointF pos, boolean mode, double alphaLevel) {

		// The caller's array is kept by reference, so later changes to its entries affect what is
		// drawn.
		mBitmaps = bitmaps;
		mPos = pos;
		mMode = mode;
		mAlpha = alphaLevel;
		mAlphaOriginal = alphaLevel;
		invalidate();
	}

	public void setOriginal(boolean b) {

		if (b) {
			// The current alpha must be saved before it is overwritten, or the edited value is
			// lost.
			mAlphaCurrent = mAlpha;
			mAlpha = mAlphaOriginal;
		} else {
			mAlpha = mAlphaCurrent;
		}
		invalidate();
	}

}
