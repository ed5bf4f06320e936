/*
 * Loads an image file off the UI thread, rotates it upright, and can blend in a blurred copy
 * through a mask the caller passes in. It then builds a screen bitmap the same size as the result.
 * onPreExecute shows a loading dialog, doInBackground fills mBitmaps, and onPostExecute hands both
 * bitmaps to the AlphaView with the stored position, mode and alpha.
 */
package net.velridor.bokeh.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;

import net.velridor.bokeh.CFilter;
import net.velridor.bokeh.R;
import net.velridor.bokeh.util.BitmapUtil;
import net.velridor.bokeh.util.Util;
import net.velridor.bokeh.view.AlphaView;

public class AlphaLoadTask extends AsyncTask<Void, Void, Void> {
	private Context mContext;
	private ProgressDialog mDialog;
	private AlphaView mGestureView;
	/**
	 * Slot 0 holds the processed image and slot 1 holds the screen bitmap sized to match it.
	 */
	private Bitmap[] mBitmaps = new Bitmap[2];
	private int mResId;
	private boolean mMode;
	private double mAlpha;
	private PointF mPos;
	private String mFilePath;
	private int mDegrees;
	private int mWidth;
	private int mHeight;
	private int mBlur;
	private Bitmap mScreenBitmap;

	public AlphaLoadTask(Context context, AlphaView view, final String filePath,
			int degrees, int width, int height, int resId,
			boolean mode, double alpha, PointF pos, int blur, Bitmap screen) {
		mContext = context;
		mGestureView = view;
		mResId = resId;
		mMode = mode;
		mAlpha = alpha;
		mPos = pos;
		mFilePath = filePath;
		mDegrees = degrees;
		mWidth = width;
		mHeight = height;
		mBlur = blur;
		mScreenBitmap = screen;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// load image
		if(mDegrees == 90 || mDegrees == 270) {
			mBitmaps[0] = Util.loadImage(mContext, mFilePath, mHeight, mWidth);
		} else {
			mBitmaps[0] = Util.loadImage(mContext, mFilePath, mWidth, mHeight);
		}
		if(mDegrees > 0) {
			mBitmaps[0] = Util.rotateBitmap(mBitmaps[0], mDegrees);
		}
		if(mBlur > 0) {
			// The blur runs on a mutable ARGB_8888 copy, so the unblurred image is still there to
			// be composeBlur's first input.
			Bitmap bitmapCopy = mBitmaps[0].copy(Bitmap.Config.ARGB_8888, true);
			Bitmap blurBitmap = new CFilter(bitmapCopy).blur(mBlur);
			mBitmaps[0] = BitmapUtil.composeBlur(mBitmaps[0], blurBitmap, mScreenBitmap);
			blurBitmap.recycle();
			// The caller's mask is recycled here, so the caller must not use it again after a load
			// with blur.
			mScreenBitmap.recycle();
		} 
		mBitmaps[1] = BitmapUtil.getScreenBitmap(mContext, mResId, mBitmaps[0].getWidth(), mBitmaps[0].getHeight());
		return null;
	}

	@Override
	protected void onPreExecute() {
		mDialog = new ProgressDialog(mContext);
		mDialog.setMessage(mContext.getResources().getString(R.string.msg_loading));
		mDialog.show();
	}

	@Override
	protected void onPostExecute(Void result) {
		// The context must be an Activity because of this cast. If the activity was destroyed
		// during loading, neither the dialog nor the view is touched.
		if(((Activity) mContext).isDestroyed()){
			return;
		}
		if(mDialog != null){
			mDialog.dismiss();
		}
		mGestureView.setBitmaps(mBitmaps, mPos, mMode, mAlpha);
	}

}
