/*
 * Turns camera JPEG bytes into a downsampled, upright bitmap, mirrors it for camera id 1,
 * optionally crops it square, and writes it to a temp path. The task then opens PhotoEditActivity
 * with that path and closes the caller. onPreExecute shows a progress dialog, doInBackground
 * decodes and saves, and onPostExecute dismisses the dialog and starts the editor. The context
 * must be an Activity, because onPostExecute casts it to finish it.
 */
package net.velridor.decoblend.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.AsyncTask;

import net.velridor.decoblend.PhotoEditActivity;
import net.velridor.decoblend.R;
import net.velridor.decoblend.util.BitmapUtils;
import net.velridor.decoblend.util.TempFile;
import net.velridor.decoblend.util.Util;

public class CameraSaveTask extends AsyncTask<String, Void, Boolean> {

	private Context mContext;
	private ProgressDialog mDialog;
	private byte[] mData;
	private boolean mSquare;
	private int mCameraId = 0;
	private int mRotate;
	private String mFilePath;

	public CameraSaveTask(Context context, byte[] data, boolean square, int cameraId, int rotate) {
		mContext = context;
		mData = data;
		mSquare = square;
		mCameraId = cameraId;
		mRotate = rotate;

		TempFile temp = new TempFile(mContext);
		// The path is fixed at construction, so the background save and the later intent refer to
		// the same file.
		mFilePath = temp.getPath();
	}


	@Override
	protected Boolean doInBackground(String... params) {
		// バイト配列からビットマップを作成
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
		// sample size can be chosen before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(mData, 0, mData.length, options);

		int bitmapHeight = options.outHeight;
		int bitmapWidth = options.outWidth;

		int MAX_HEIGHT = 960;
		// Integer division plus one keeps the value at least 1: a height of 720 gives 0 + 1 = 1
		// (full size), and 2448 gives 2 + 1 = 3.
		options.inSampleSize = bitmapHeight / MAX_HEIGHT + 1;

		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(mData, 0, mData.length, options);

		// A landscape result is turned 90 degrees, so every later step works on a bitmap whose
		// height is at least its width.
		if (bitmap.getHeight() < bitmap.getWidth()) {
			if (!bitmap.isMutable()) {
				bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			}
			bitmap = Util.rotateBitmap(bitmap, 90);
		}

		// フロントカメラの場合は鏡像保存
		if (mCameraId == 1) {
			// Only camera id 1 is mirrored, and the angle passed is the stored rotation minus 90.
			bitmap = BitmapUtils.mirror(bitmap, mRotate - 90);
		}


		if (mSquare) {
			// Both sides use the width, and drawing at the origin keeps the top width-by-width
			// region of the portrait bitmap, cutting off the bottom.
			Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(b);
			canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
			canvas.save();
			bitmap = b;
		}

		Util.saveImageData(mContext, mFilePath, bitmap);

		return true;
	}


	@Override
	protected void onPostExecute(Boolean result) {
		if (mDialog != null) {
			mDialog.dismiss();
		}

		Intent intent = new Intent(mContext, PhotoEditActivity.class);
		intent.putExtra("temp_filepath", mFilePath);
		mContext.startActivity(intent);
		((Activity)mContext).finish();
	}


	@Override
	protected void onPreExecute() {
		mDialog = new ProgressDialog(mContext);
		mDialog.setMessage(mContext.getString(R.string.progress_saving_image));
		mDialog.show();
	}

}
