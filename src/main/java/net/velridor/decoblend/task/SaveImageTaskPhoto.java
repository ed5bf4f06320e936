/*
 * Re-renders the edited photo at output resolution. It loads the source file scaled by ratio with
 * its EXIF rotation applied, runs the optional filter, then draws each overlay view in list order
 * with its transform scaled by the same ratio. The result is saved, scanned and opened in
 * ShareActivity with code 1. An OutOfMemoryError or NullPointerException during background work
 * sets the error flag, and onPostExecute then shows a toast instead of opening the share screen.
 */
package net.velridor.decoblend.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.Toast;

import java.util.ArrayList;

import net.velridor.decoblend.R;
import net.velridor.decoblend.ShareActivity;
import net.velridor.decoblend.data.DataImage;
import net.velridor.decoblend.filter.Filter;
import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.ExifUtil;
import net.velridor.decoblend.util.MediaScannerNotifier;
import net.velridor.decoblend.util.Util;

public class SaveImageTaskPhoto extends AsyncTask<Void, Void, String> {
	private Context context;
	private String filepath = "";
	private String filename;
	private ArrayList touchViews = new ArrayList();
	private ProgressDialog dialog;
	private boolean rotate;
	private int filterId;
	private int frameId;
	private int width, height;
	private float ratio;
	/**
	 * Set on the background thread and read in onPostExecute to choose between the toast and the
	 * share screen.
	 */
	private boolean error = false;

	public SaveImageTaskPhoto(Context context, String filepath, ArrayList views, boolean rotate, int filterId, int frameId, int width, int height, float ratio) {
		this.context = context;
		this.filepath = filepath;
		this.touchViews = views;
		this.rotate = rotate;
		this.filterId = filterId;
		this.frameId = frameId;
		this.width = width;
		this.height = height;
		this.ratio = ratio;
		this.filename = String.valueOf(SystemClock.elapsedRealtime());
	}


	private Bitmap saveCanvas(Context context, String filepath, ArrayList views, boolean rotate, int filterId, int frameId, int width, int height, float ratio) {
		// A bounds-only decode reveals whether the stored pixels are landscape, without loading
		// them.
		BitmapFactory.Options info = new BitmapFactory.Options();
		info.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filepath, info);

		int degrees = ExifUtil.getDegrees(filepath);
		// Screen-space sizes are scaled to output size: a 480x640 view with ratio 2.0 becomes
		// 960x1280.
		width = (int)(width * ratio);
		height = (int)(height * ratio);
		Bitmap bitmap = null;
		try {
			// A landscape file with no quarter-turn in its EXIF, with rotate set, is loaded with
			// the sides swapped and turned 90 degrees to portrait.
			if (info.outWidth > info.outHeight && (degrees == 0 || degrees == 180) && rotate) {
				bitmap = Util.loadImage(context, filepath, height, width);
				bitmap = Util.rotateBitmap(bitmap, 90);
			} else {
				// An EXIF angle of 90 or 270 means the stored pixels are sideways, so the sides
				// are swapped before loading and the EXIF rotation is applied afterwards.
				if (degrees == 90 || degrees == 270) {
					bitmap = Util.loadImage(context, filepath, height, width);
				} else {
					bitmap = Util.loadImage(context, filepath, width, height);
				}
				if (degrees >= 90) {
					bitmap = Util.rotateBitmap(bitmap, degrees);
				}
			}
		} catch (OutOfMemoryError e) {
			// Rethrown so the handler in doInBackground records the failure.
			throw new OutOfMemoryError();
		}

		if (filterId > 0) {
			bitmap = new Filter(context).getImage(filterId, bitmap, false);
		}

		// Canvas needs a mutable bitmap, so an immutable result from loading or filtering is
		// copied first.
		if (!bitmap.isMutable()) {
			bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		}

		Canvas canvas = new Canvas(bitmap);


		// List order is drawing order: later views are painted over earlier ones.
		for (TouchView t : (ArrayList<TouchView>)views) {
			if (t.getTag() != null) {
				// The frame is drawn with an identity matrix at full output size, ignoring the
				// view's transform; with frameId 0 or less the frame view draws nothing.
				if (t.getTag().equals("frame") && frameId > 0) {
					Matrix matrix = new Matrix();
					matrix.reset();
					canvas.setMatrix(matrix);

					try {
						canvas.drawBitmap(Util.loadImage(context, frameId, width, height), 0, 0, null);
						canvas.save();
					} catch (OutOfMemoryError e) {
						throw new OutOfMemoryError();
					}
					continue;
				}
				if (t.getTag() instanceof DataImage) {
					Bitmap tmp = t.getImage();
					if (tmp != null) {
						DataImage di = (DataImage)t.getTag();
						Matrix matrix = new Matrix();
						// The translate is scaled by the postScale that follows, so position and
						// size both grow. Example: left 100 and top 50 with ratio 2 land at
						// 200,100 at double size.
						matrix.setTranslate(di.getLeft(), di.getTop());
						BitmapDrawable bd = new BitmapDrawable(tmp);
						bd.setBounds(0, 0, bd.getBitmap().getWidth(), bd.getBitmap().getHeight());
						matrix.postScale(ratio, ratio);
						canvas.setMatrix(matrix);
						bd.draw(canvas);
						canvas.save();
					}
					continue;
				}
				if (t.getTag().equals("roller")) {
					Bitmap tmp = t.getImage();
					if (tmp != null) {
						// A copy is made so postScale does not change the matrix the view itself
						// uses on screen.
						Matrix matrix = new Matrix(t.getMatrix());
						BitmapDrawable bd = new BitmapDrawable(tmp);
						bd.setBounds(0, 0, bd.getBitmap().getWidth(), bd.getBitmap().getHeight());
						matrix.postScale(ratio, ratio);
						canvas.setMatrix(matrix);
						bd.draw(canvas);
						canvas.save();
					}
				}
				// Tagged views that match none of the three cases are not drawn.
				continue;
			}

			// Untagged views use a copy of their own matrix followed by the ratio scale, so the
			// placed item on screen keeps its size.
			Bitmap tmp = t.getImage();
			if (tmp != null) {
				Matrix matrix = new Matrix(t.getMatrix());
				BitmapDrawable bd = new BitmapDrawable(tmp);
				bd.setBounds(0, 0, bd.getBitmap().getWidth(), bd.getBitmap().getHeight());
				matrix.postScale(ratio, ratio);
				canvas.setMatrix(matrix);
				bd.draw(canvas);
				canvas.save();
			}
		}
		canvas.save();
		return bitmap;
	}



	@Override
	protected String doInBackground(Void... params) {
		String path = "";
		try {
			Bitmap bitmap = saveCanvas(context,filepath, touchViews, rotate, filterId, frameId, width, height, ratio);
			path = Util.saveImageData(context, bitmap, filename);
			new MediaScannerNotifier(context, path, null);
		} catch (OutOfMemoryError e) {
			error  = true;
		} catch (NullPointerException e) {
			error = true;
		}
		// Stays the empty string when an error was caught.
		return path;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null) {
			dialog.dismiss();
		}

		if (error) {
			Toast.makeText(context, context.getString(R.string.error_out_of_memory), Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(context, ShareActivity.class);
			intent.putExtra("filepath", result);
			intent.putExtra("ie_prev_activity", 1);	// 1: PhotoEdit 2: Grid
			context.startActivity(intent);
		}

	}


	@Override
	protected void onPreExecute() {
		Resources r = context.getResources();
		String msg = r.getString(R.string.progress_saving_image);
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.show();
	}

}
