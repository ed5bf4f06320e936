/*
 * Loads an image file in the background and builds the three bitmaps a Gesture view draws with:
 * the upright source image, a copy filtered with EFFECT_ID_1 (blackwhite), and a transparent
 * ARGB_4444 layer the size of the display area. onPreExecute shows a progress dialog, and
 * doInBackground writes into the caller's own bitmap array and records any failure in mError.
 * onPostExecute then dismisses the dialog and either shows a toast for the error or hands the
 * array to the view.
 */
package net.velridor.splash.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import net.velridor.splash.Const;
import net.velridor.splash.R;
import net.velridor.splash.filter.Filter;
import net.velridor.bokeh.util.Util;
import net.velridor.splash.view.Gesture;

public class LoadTask extends AsyncTask<Object, Integer, Void> {
	private static final int RESULT_SUCCESS = 0;
	private static final int RESULT_ERROR_UNKNOWN = 1;
	private static final int RESULT_ERROR_OUT_OF_MEMORY = 2;
	private static final int RESULT_ERROR_NULL_POINTER_EXCEPTION = 3;

	private Context mContext;
	private String mFilePath;
	private Gesture mGestureView;
	private Bitmap[] mBitmaps = new Bitmap[3];
	private int[] mDisplayInfo = new int[3];
	private ProgressDialog mDialog;
	private int mError = RESULT_SUCCESS;
	private boolean mShortDisplay = false;

	public LoadTask(Context context, String filePath, int[] displayInfo, Gesture view, Bitmap[] bitmaps, boolean shortDisplayFlag) {
		mContext = context;
		mFilePath = filePath;
		mDisplayInfo = displayInfo;
		mBitmaps = bitmaps;
		mGestureView = view;
		mShortDisplay = shortDisplayFlag;
	}

	@Override
	protected Void doInBackground(Object... arg0) {
		// displayInfo is read as [orientation degrees, width, height, screen width], the first
		// four entries BitmapUtil.getDisplayImageInfo produces.
		int o = mDisplayInfo[0];
		int w = mDisplayInfo[1];
		int h = mDisplayInfo[2];
		int sw = mDisplayInfo[3];

		//画像幅が画面幅より小さい場合は画面幅に合わせる
		if(w < sw) {
			// Height is scaled by the same factor to keep the aspect ratio: a 400x300 image on a
			// 720-wide screen becomes 720x540; multiplying before dividing keeps integer division
			// from truncating the ratio.
			h = (h * sw) / w;
			w = sw;
		}

		// At 90 or 270 degrees the file is stored sideways, so it is decoded with width and height
		// swapped and rotated upright below.
		if(90 != o && 270 != o) {
			try {
				mBitmaps[0] = Util.loadImage(mContext, mFilePath, w, h);
			}
			catch(Exception e) { // 入力・出力エラーを見る
				mError = RESULT_ERROR_UNKNOWN;
				return null;
			}
			catch(OutOfMemoryError e) {
				mError = RESULT_ERROR_OUT_OF_MEMORY;
				return null;
			}
		}
		else {
			try {
				mBitmaps[0] = Util.loadImage(mContext, mFilePath, h, w);
			}
			catch(Exception e) { // 入力・出力エラーを見る
				mError = RESULT_ERROR_UNKNOWN;
				return null;
			}
			catch(OutOfMemoryError e) {
				mError = RESULT_ERROR_OUT_OF_MEMORY;
				return null;
			}
		}
			
		try {
			//回転方向揃え
			if(0 < o) {
				// Rotation comes before filtering so the filtered copy matches the upright source
				// pixel for pixel.
				mBitmaps[0] = Util.rotateBitmap(mBitmaps[0], o);
			}
				
			//グレースケール作成
			Filter filter = new Filter(mContext);
			mBitmaps[1] = filter.getImage(Const.EFFECT_ID_1, mBitmaps[0]);
	
			//筆描画パネル作成
			mBitmaps[2] = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
			// The layer starts fully transparent, so only strokes drawn later cover the images
			// beneath it.
			Canvas canvas = new Canvas(mBitmaps[2]);
			canvas.drawColor(Color.TRANSPARENT);
			canvas.save();
		}
		catch(Exception e) {
			mError = RESULT_ERROR_UNKNOWN;
			return null;
		}
		catch(OutOfMemoryError e) {
			mError = RESULT_ERROR_OUT_OF_MEMORY;
			return null;
		}
		
		return null;
	}

	@Override
	protected void onPreExecute() {
		mDialog = new ProgressDialog(mContext);
		mDialog.setMessage(mContext.getResources().getString(R.string.msg_loading));
		mDialog.show();
	}


	protected void onPostExecute(Void v) {
		// Returns without touching the dialog or view once the hosting activity is destroyed; the
		// cast requires mContext to be an Activity.
		if(((Activity) mContext).isDestroyed()) {
			return;
		}
		if(null != mDialog) {
			mDialog.dismiss();
		}

		if(RESULT_SUCCESS != mError) {
			if(RESULT_ERROR_OUT_OF_MEMORY == mError) { //メモリ不足
				Toast.makeText(mContext, R.string.msg_error_out_of_memory, Toast.LENGTH_LONG).show();
			}
			else {
				Toast.makeText(mContext, R.string.msg_load_fail, Toast.LENGTH_LONG).show();
			}
		}
		else {
			// Only a fully successful load reaches the view; on error the partly filled array is
			// not passed on.
			mGestureView.setBitmaps(mBitmaps, mShortDisplay);
		}
	}
}
