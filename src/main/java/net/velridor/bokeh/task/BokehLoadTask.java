/*
 * Loads an image file off the UI thread, taking its rotation and size from a three-element
 * display-info array. It builds a screen bitmap of the same size and, on success, gives both to a
 * BokehView at full alpha. Failures in the background are stored in mError instead of thrown.
 * onPostExecute dismisses the loading dialog and turns any failure into a toast.
 */
package net.velridor.bokeh.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import net.velridor.bokeh.R;
import net.velridor.bokeh.util.BitmapUtil;
import net.velridor.bokeh.util.Util;
import net.velridor.bokeh.view.BokehView;

public class BokehLoadTask extends AsyncTask<Void, Void, Void> {
	private static final int RESULT_SUCCESS = 0;
	private static final int RESULT_ERROR_UNKNOWN = 1;
	private static final int RESULT_ERROR_OUT_OF_MEMORY = 2;

	private Context mContext;
	private ProgressDialog mDialog;
	private BokehView mGestureView;
	private Bitmap[] mBitmaps = new Bitmap[3];
	private int mScreenResId;
	private String mFilePath;
	private int mError;
	/**
	 * Expected to hold degrees, width and height in that order. The constructor replaces this
	 * array with the caller's.
	 */
	private int[] mDisplayInfo = new int[3];

	public BokehLoadTask(Context context, final String filePath, int[] info,
			int resId, BokehView view) {
		mError = RESULT_SUCCESS;
		mContext = context;
		mFilePath = filePath;
		mDisplayInfo = info;
		mScreenResId = resId;
		mGestureView = view;
	}

	@Override
	protected Void doInBackground(Void... params) {
		mContext.getResources();
		int degrees = mDisplayInfo[0];
		int width = mDisplayInfo[1];
		int height = mDisplayInfo[2];
		try{
			// load image
			if(degrees == 90 || degrees == 270) {
				mBitmaps[0] = Util.loadImage(mContext, mFilePath, height, width);
			} else {
				mBitmaps[0] = Util.loadImage(mContext, mFilePath, width, height);
			}
			if(degrees > 0) {
				mBitmaps[0] = Util.rotateBitmap(mBitmaps[0], degrees);
			}
			mBitmaps[1] = BitmapUtil.getScreenBitmap(mContext, mScreenResId, mBitmaps[0].getWidth(), mBitmaps[0].getHeight());
		}catch(Exception e){
			mError = RESULT_ERROR_UNKNOWN;
		}catch(OutOfMemoryError e){
			mError = RESULT_ERROR_OUT_OF_MEMORY;
		}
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
		// Out-of-memory gets its own text. Any other failure shows the generic load-failure
		// message and leaves the view unchanged.
		if(mError != RESULT_SUCCESS){
			if (mError == RESULT_ERROR_OUT_OF_MEMORY) {
				Toast.makeText(mContext, R.string.msg_error_out_of_memory, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(mContext, R.string.msg_load_fail, Toast.LENGTH_LONG).show();
			}
		}else{
			mGestureView.setBitmaps(mBitmaps);
			mGestureView.setAlphaLevel(1.0);
		}
	}

}
