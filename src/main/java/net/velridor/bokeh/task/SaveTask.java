/*
 * Rebuilds the edited picture at full size off the UI thread, writes it to storage and opens a
 * share screen on success. doInBackground reloads the source file at the size from
 * getDisplayImageInfo, rotates it and can blend in a blur through the caller's mask. It then
 * places the screen bitmap at the position scaled from the mask's coordinates, saves the result
 * and creates a MediaScannerNotifier for the file. Errors go into mError, and onPostExecute
 * reports them as a toast.
 */
package net.velridor.bokeh.task;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.Toast;

import net.velridor.bokeh.CFilter;
import net.velridor.bokeh.R;
import net.velridor.bokeh.util.BitmapUtil;
import net.velridor.decoblend.util.MediaScannerNotifier;
import net.velridor.bokeh.util.Util;

public class SaveTask extends AsyncTask<Void, Void, String> {
	private static final int RESULT_SUCCESS = 0;
	private static final int RESULT_ERROR_UNKNOWN = 1;
	private static final int RESULT_ERROR_OUT_OF_MEMORY = 2;
	private static final int RESULT_ERROR_NULL_POINTER_EXCEPTION = 3;

	private Context mContext;
	private ProgressDialog mDialog;
	private String mFilePath;
	private int mError;
	private int mResId;
	private PointF mPoint;
	private int mBlur;
	private Bitmap mScreenBitmap;
	private boolean mMode;
	private double mAlpha;
	private String mSaveFileName;

	public SaveTask(Context context, final String filePath, int[] info, int resId,
			PointF point, int blur, Bitmap screen, boolean mode, double alpha) {
		mError = RESULT_SUCCESS;
		mContext = context;
		mFilePath = filePath;
		mResId = resId;
		mPoint = point;
		mBlur = blur;
		mScreenBitmap = screen;
		mMode = mode;
		mAlpha = alpha;
		// The saved file is named after the milliseconds since boot, taken when the task is
		// constructed.
		mSaveFileName = String.valueOf(SystemClock.elapsedRealtime());
	}

	@Override
	protected String doInBackground(Void... params) {
		String saveFilePath = "";
		// Returns degrees, width and height in that order.
		int[] info = BitmapUtil.getDisplayImageInfo(mContext, mFilePath, 768, 1024, 1f);
		int degrees = info[0];
		int width = info[1];
		int height = info[2];

		Bitmap imageBitmap;
		try{
			// load image
			if(degrees == 90 || degrees == 270) {
				imageBitmap = Util.loadImage(mContext, mFilePath, height, width);
			} else {
				imageBitmap = Util.loadImage(mContext, mFilePath, width, height);
			}
			if(degrees > 0) {
				imageBitmap = Util.rotateBitmap(imageBitmap, degrees);
			}
			// This width is read before any resizing. mPoint is in the mask's coordinate space, so
			// this width later sets the scale factor.
			float screenBitmapWidth = mScreenBitmap.getWidth();
			if(mBlur > 0) {
				// The mask is resized to the load size as a separate bitmap. Only that copy is
				// recycled, so mScreenBitmap itself is left alone.
				Bitmap alphaBitmap = BitmapUtil.resizeWithAlpha(mScreenBitmap, width, height);
				// blur

				Bitmap bitmapCopy = imageBitmap.copy(Bitmap.Config.ARGB_8888, true);
				Bitmap blurBitmap = new CFilter(bitmapCopy).blur(mBlur);

				imageBitmap = BitmapUtil.composeBlur(imageBitmap, blurBitmap, alphaBitmap);
				blurBitmap.recycle();
				alphaBitmap.recycle();

			}
			Bitmap screenBitmap = BitmapUtil.getScreenBitmap(mContext, mResId, imageBitmap.getWidth(), imageBitmap.getHeight());

			// Converts mask coordinates to image pixels. A 1536-pixel-wide image and a 768-pixel
			// mask give 2.0, which moves a point at (100, 50) to (200, 100).
			float modifier = imageBitmap.getWidth() / screenBitmapWidth;

			// compose
			Bitmap composeBitmap = BitmapUtil.compose(imageBitmap, screenBitmap, mPoint.x * modifier, mPoint.y * modifier, mMode, mAlpha);
			screenBitmap.recycle();

			// save image
			saveFilePath = Util.saveImageData(mContext, composeBitmap, mSaveFileName);
			new MediaScannerNotifier(mContext, saveFilePath, null);

		}catch(NullPointerException e){
			mError = RESULT_ERROR_NULL_POINTER_EXCEPTION;
		}catch(OutOfMemoryError e){
			mError = RESULT_ERROR_OUT_OF_MEMORY;
		}catch(Exception e){
			mError = RESULT_ERROR_UNKNOWN;
		}
		// This stays empty when any step fails; onPostExecute reads it only on success.
		return saveFilePath;
	}

	@Override
	protected void onPreExecute() {
		mDialog = new ProgressDialog(mContext);
		mDialog.setMessage(mContext.getResources().getString(R.string.msg_saving));
		mDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		if(mDialog != null){
			mDialog.dismiss();
		}
		if(mError != RESULT_SUCCESS){
			if (mError == RESULT_ERROR_OUT_OF_MEMORY) {
				Toast.makeText(mContext, R.string.msg_error_out_of_memory, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(mContext, R.string.msg_saved_fail, Toast.LENGTH_LONG).show();
			}
		}else{
			// success saved
			Intent i = new Intent(Intent.ACTION_VIEW);
			// The share activity is named explicitly, and the saved path travels to it in the
			// "filepath" extra.
			i.setComponent(new ComponentName("net.velridor.decoblend", "net.velridor.decoblend.ShareActivity"));
			i.putExtra("filepath", result);
			i.putExtra("ie_prev_activity", 5);
			mContext.startActivity(i);
		}
	}

}
