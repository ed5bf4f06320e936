/*
 * Loads an image file off the UI thread, rotates it upright and makes a blurred version at the
 * given level. It then passes the sharp, blurred and caller-supplied screen bitmaps to a BlurView.
 * A loading dialog shows from onPreExecute until onPostExecute, which does nothing if the activity
 * is already destroyed.
 */
package net.velridor.bokeh.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import net.velridor.bokeh.CFilter;
import net.velridor.bokeh.R;
import net.velridor.bokeh.util.Util;
import net.velridor.bokeh.view.BlurView;

public class BlurLoadTask extends AsyncTask<Void, Void, Void> {
	private Context mContext;
	private ProgressDialog mDialog;
	private BlurView mGestureView;
	/**
	 * Slot 0 is the sharp image, slot 1 is its blurred version and slot 2 is the screen bitmap set
	 * in the constructor.
	 */
	private Bitmap[] mBitmaps = new Bitmap[3];
	private int mLevel;
	private String mFilePath;
	private int mDegrees;
	private int mWidth;
	private int mHeight;

	public BlurLoadTask(Context context, BlurView view, final String filePath,
			int degrees, int width, int height, final int level,
			final Bitmap screen) {
		mContext = context;
		mGestureView = view;
		mLevel = level;
		mFilePath = filePath;
		mDegrees = degrees;
		mWidth = width;
		mHeight = height;
		mBitmaps[2] = screen;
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
		CFilter filter = new CFilter(mBitmaps[0]);
		// Only the blurred result is stored here; slot 0 keeps the same bitmap reference that was
		// given to the filter.
		mBitmaps[1] = filter.blur(mLevel);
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
		if(((Activity) mContext).isDestroyed()){
			return;
		}
		if(mDialog != null){
			mDialog.dismiss();
		}
		mGestureView.setBitmaps(mBitmaps, mLevel);
	}

}
