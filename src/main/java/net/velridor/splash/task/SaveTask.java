/*
 * Rebuilds the edited picture at save resolution and writes it to storage in the background. The
 * source file is reloaded within 768x1024, rotated upright and filtered with the chosen effect.
 * The on-screen drawing layer is stretched to the same size and used as a mask by
 * BitmapUtil.compose, so strokes reveal the unfiltered image through the filtered one. The result
 * is saved and media-scanned, then onPostExecute either shows an error toast or opens a share
 * screen in another package with the saved path.
 */
package net.velridor.splash.task;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.Toast;

import net.velridor.splash.R;
import net.velridor.splash.filter.Filter;
import net.velridor.splash.util.BitmapUtil;
import net.velridor.decoblend.util.MediaScannerNotifier;
import net.velridor.bokeh.util.Util;

public class SaveTask extends AsyncTask<Object, Integer, String> {
	private static final int RESULT_SUCCESS = 0;
	private static final int RESULT_ERROR_UNKNOWN = 1;
	private static final int RESULT_ERROR_OUT_OF_MEMORY = 2;
	private static final int RESULT_ERROR_NULL_POINTER_EXCEPTION = 3;

	private Context mContext;
	private String mFilePath;
	private Bitmap mScreenBitmap;
	private int mEffectId;
	private String mSaveFileName;
	private ProgressDialog mDialog;
	private int mError = RESULT_SUCCESS;

	public SaveTask(Context context, String filePath, Bitmap screenBitmap, int effectId) {
		mContext = context;
		mFilePath = filePath;
		mScreenBitmap = screenBitmap;
		mEffectId = effectId;
		// The file name is fixed when the task is created, from milliseconds since boot.
		mSaveFileName = String.valueOf(SystemClock.elapsedRealtime());
	}

	private Bitmap createSaveBitmap(final String filePath, final int effectId) throws Exception {
		Bitmap srcBitmap = null;
		Bitmap effectBitmap = null;
		Bitmap screenBitmap = null;
		
		// The target size is capped at 768x1024 whatever the screen size; the array holds
		// [degrees, width, height, ...].
		int[] displayInfo = BitmapUtil.getDisplayImageInfo(mContext, mFilePath, 768, 1024);
		int o = displayInfo[0];
		int w = displayInfo[1];
		int h = displayInfo[2];

		try {
			if(90 != o && 270 != o) {
				srcBitmap = Util.loadImage(mContext, mFilePath, w, h);
			}
			else {
				srcBitmap = Util.loadImage(mContext, mFilePath, h, w);
			}
		}
		catch(OutOfMemoryError e) {
			// Each failure is rethrown as a new exception of the same broad kind so doInBackground
			// can map it to an error code; the original message and cause are not carried over.
			throw new OutOfMemoryError();
		}
		catch(NullPointerException e) {
			throw new NullPointerException();
		}
		catch(Exception e) {
			throw new Exception();
		}
	
		//回転方向揃え
		if(0 < o) {
			srcBitmap = Util.rotateBitmap(srcBitmap, o);
		}

		//エフェクト適用
		Filter filter = new Filter(mContext);
		effectBitmap = filter.getImage(effectId, srcBitmap);

		//筆記パネルリサイズ
		screenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(screenBitmap);
		// The screen layer may differ in size from w x h; the src and dst rects scale it onto the
		// saved image so its strokes line up with the picture.
		Rect src = new Rect(0, 0, mScreenBitmap.getWidth(), mScreenBitmap.getHeight());
		Rect dst = new Rect(0, 0, w, h);
		canvas.drawBitmap(mScreenBitmap, src, dst, null);
		// Drops this task's reference to the screen bitmap once it has been copied into
		// screenBitmap.
		mScreenBitmap = null;

		//合成画像生成
		Bitmap saveBitmap = BitmapUtil.compose(srcBitmap, effectBitmap, screenBitmap);

		return saveBitmap;
	}

	@Override
	protected void onPreExecute() {
		mDialog = new ProgressDialog(mContext);
		mDialog.setMessage(mContext.getResources().getString(R.string.msg_saving));
		mDialog.show();
	}


	@Override
	protected String doInBackground(Object... arg0) {
		// onPostExecute decides by mError, not by result, so a path saved before a later failure
		// is still reported as a failure.
		String result = "";

		try {
			Bitmap saveBitmap = createSaveBitmap(mFilePath, mEffectId);

			result = Util.saveImageData(mContext, saveBitmap, mSaveFileName);

			//メディアスキャン
			new MediaScannerNotifier(mContext, result, null);
		}
		catch(OutOfMemoryError e) {
			mError = RESULT_ERROR_OUT_OF_MEMORY;
		}
		catch(NullPointerException e) {
			mError = RESULT_ERROR_NULL_POINTER_EXCEPTION;
		}
		catch(Exception e) {
			mError = RESULT_ERROR_UNKNOWN;
		}

		return result;
	}

	protected void onPostExecute(String result) {
		if(null != mDialog) {
			mDialog.dismiss();
		}

		// Out-of-memory gets its own message; the unknown and null-pointer codes both show the
		// generic save-failure message.
		if(RESULT_SUCCESS != mError) {
			if(RESULT_ERROR_OUT_OF_MEMORY == mError) { //メモリ不足
				Toast.makeText(mContext, R.string.msg_error_out_of_memory, Toast.LENGTH_LONG).show();
			}
			else {
				Toast.makeText(mContext, R.string.msg_saved_fail, Toast.LENGTH_LONG).show();
			}
		}
		else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Targets an activity in a separate package by explicit component name; "filepath"
			// carries the saved file and "ie_prev_activity" is passed as 4.
			intent.setComponent(new ComponentName("net.velridor.decoblend", "net.velridor.decoblend.ShareActivity"));
			intent.putExtra("filepath", result);
			intent.putExtra("ie_prev_activity", 4);
			mContext.startActivity(intent);
		}
	}
}
