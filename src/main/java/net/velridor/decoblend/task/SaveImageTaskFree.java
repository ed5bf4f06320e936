/*
 * Renders the free-layout collage into a new width-by-height bitmap. It draws a background, either
 * a frame image or a flat color, then each TouchView's image with that view's own matrix and a
 * white padding border. The result is saved under an elapsedRealtime-based name and handed to the
 * media scanner. ShareActivity then opens with the path and a previous-activity code of 3, between
 * showing and dismissing a progress dialog.
 */
package net.velridor.decoblend.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.Map;

import net.velridor.decoblend.R;
import net.velridor.decoblend.ShareActivity;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.ExifUtil;
import net.velridor.decoblend.util.MediaScannerNotifier;
import net.velridor.decoblend.util.Util;

public class SaveImageTaskFree extends AsyncTask<Void, Void, String> {
	private Context context;
	/**
	 * Read with Integer keys 0 to size-1, each mapping to a TouchView.
	 */
	private Map views;
	private String filename;
	private int width, height;
	private ProgressDialog dialog;
	private Bitmap bitmap;
	private int frameId;
	private int color;
	private int padding;

	public SaveImageTaskFree(Context context, Map views, int width, int height, int frameId, int frameColor, int padding) {
		this.context = context;
		this.views = views;
		this.width = width;
		this.height = height;
		this.frameId = frameId;
		this.color = frameColor;
		this.padding = padding;
		// Milliseconds since boot, so separate saves in one boot session get distinct names.
		this.filename = String.valueOf(SystemClock.elapsedRealtime());
	}


	private Bitmap saveCanvas(Map views, int width, int height, int frameId, int frameColor, int padding) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		int[] FRAMES = Const.getFrees(context);

		// A positive frameId indexes the array from Const.getFrees, and that resource is scaled to
		// the full output size; zero or less fills the canvas with frameColor instead.
		if (frameId > 0) {
			int frame = FRAMES[frameId];
			canvas.drawBitmap(Util.loadImage(context, frame, width, height), 0, 0, null);
			canvas.save();
		} else {
			canvas.drawColor(frameColor);
			canvas.save();
		}


		// get(i) autoboxes i to an Integer key, so the map must hold every key from 0 to size-1.
		for (int i = 0; i < views.size(); i++) {
			TouchView touchView = (TouchView)views.get(i);
			Bitmap tmp = touchView.getImage();
			Matrix matrix =touchView.getMatrix();
			BitmapDrawable bd;
			// When the on-screen image is narrower than half the output width, the source file is
			// reloaded at twice the displayed size. Its bounds are then halved, so it covers the
			// same area under the view's matrix with more detail. Example: 200x150 on screen loads
			// 400x300 and is drawn in a 200x150 box.
			if (tmp.getWidth() < width / 2) {
				int degrees = ExifUtil.getDegrees(touchView.getFilepath());
				Bitmap t = null;
				// For 90 or 270 degrees the requested sides are swapped, because the rotation that
				// follows swaps them back.
				if (degrees == 90 || degrees == 270) {
					t = Util.loadImage(context, touchView.getFilepath(), tmp.getHeight() * 2, tmp.getWidth() * 2);
				} else {
					t = Util.loadImage(context,touchView.getFilepath(),tmp.getWidth() * 2, tmp.getHeight() * 2);
				}
				if (degrees > 0) {
					t = Util.rotateBitmap(t, degrees);
				}

				// The padding is doubled so that, after the bounds are halved, the border matches
				// the single padding used in the other branch.
				t = Util.paddingBitmap(t, padding * 2, Color.WHITE);
				bd = new BitmapDrawable(t);
				bd.setBounds(0, 0, bd.getBitmap().getWidth() / 2, bd.getBitmap().getHeight() / 2);
			} else {
				Bitmap t = touchView.getImage();
				t = Util.paddingBitmap(t, padding, Color.WHITE);
				bd = new BitmapDrawable(t);
				bd.setBounds(0, 0, bd.getBitmap().getWidth(), bd.getBitmap().getHeight());
			}
			// setMatrix replaces rather than concatenates, so each view's transform applies on its
			// own and does not stack with the previous view's.
			canvas.setMatrix(matrix);
			bd.setAntiAlias(true);
			bd.draw(canvas);
			canvas.save();
		}
		return bitmap;
	}



	@Override
	protected String doInBackground(Void... params) {
		bitmap = saveCanvas(views, width, height, frameId, color, padding);
		String path = Util.saveImageData(context, bitmap, filename);

		// Registers the new file with the media scanner before the path is returned to the UI
		// thread.
		new MediaScannerNotifier(context, path, null);

		return path;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog != null) {
			dialog.dismiss();
		}

		Intent intent = new Intent(context, ShareActivity.class);
		intent.putExtra("filepath", result);
		intent.putExtra("ie_prev_activity", 3);	// 1: PhotoEdit 2: Grid 3: Free
		context.startActivity(intent);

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
