/*
 * Renders a grid collage. The canvas is filled with the frame color. Then, for each cell polygon
 * from GridUtil.getGridPoints, drawing is clipped to that polygon and the cell's image is reloaded
 * from its file at a cover scale and placed with its MultiTouchView's image matrix. Frame lines
 * are drawn last: a rounded inner frame, or an outer border plus an inner frame. The result is
 * saved, scanned and opened in ShareActivity with code 2.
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
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Map;

import net.velridor.decoblend.R;
import net.velridor.decoblend.ShareActivity;
import net.velridor.decoblend.touch.MultiTouchView;
import net.velridor.decoblend.util.GridUtil;
import net.velridor.decoblend.util.MediaScannerNotifier;
import net.velridor.decoblend.util.Util;

public class SaveImageTaskGrid extends AsyncTask<Void, Void, String> {
	private Context context;
	/**
	 * Integer cell index to MultiTouchView, matching the order of imagesPath and gridPoints.
	 */
	private Map views;
	private String filename;
	private String[] imagesPath;
	private int width, height;
	private ProgressDialog dialog;
	private int frameId, frameWidth;
	private int color;
	private ArrayList gridPoints;
	private boolean roundCorner = false;
	private int roundCornerWidth;

	public SaveImageTaskGrid(Context context, Map views, String[] imagesPath, int width, int height, int frameId, int frameWidth, int frameColor, boolean roundCorner, int roundCornerWidth) {
		this.context = context;
		this.views = views;
		this.imagesPath = imagesPath;
		this.width = width;
		this.height = height;
		this.frameId = frameId;
		this.frameWidth = frameWidth;
		this.color = frameColor;
		this.filename = String.valueOf(SystemClock.elapsedRealtime());
		// Cell polygons are computed once from frameId and the output size; saveCanvas reads this
		// field rather than recomputing from its frameId parameter.
		this.gridPoints = GridUtil.getGridPoints(frameId, width, height);
		this.roundCorner = roundCorner;
		this.roundCornerWidth = roundCornerWidth;
	}


	private Bitmap saveCanvas(Map views, String[] imagesPath, int width, int height, int frameId, int frameWidth, int frameColor, boolean roundCorner, int roundCornerWidth) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		canvas.drawColor(frameColor);
		canvas.save();

		for (int i = 0; i < gridPoints.size(); i++) {
			// A fresh Canvas per cell is needed because clipPath only narrows the clip, so reusing
			// one canvas would leave each later cell clipped to the overlap of all earlier cells.
			Canvas c = new Canvas(bitmap);
			ArrayList points = (ArrayList)gridPoints.get(i);
			c.clipPath(GridUtil.createPath(points));
			// Cells beyond the number of image paths are left in the background color.
			if (i < imagesPath.length) {
				MultiTouchView touchView = (MultiTouchView)views.get(i);
				// A hidden cell is skipped after clipping, so only the background shows there.
				if (!touchView.isVisible()) {
					continue;
				}
				// The minimums start at the canvas size and the maximums at zero, so any point
				// inside the canvas replaces them on the first pass.
				float tMinX = width, tMaxX = 0;
				float tMinY = height, tMaxY = 0;
				for (int j = 0; j < points.size(); j++) {
					tMinX = Math.min(tMinX, ((PointF)points.get(j)).x);
					tMaxX = Math.max(tMaxX, ((PointF)points.get(j)).x);
					tMinY = Math.min(tMinY, ((PointF)points.get(j)).y);
					tMaxY = Math.max(tMaxY, ((PointF)points.get(j)).y);
				}

				BitmapFactory.Options info = Util.getImageInfo(context, imagesPath[i]);
				int iWidth = info.outWidth;
				int iHeight = info.outHeight;

				int fWidth = (int)(tMaxX - tMinX);
				int fHeight = (int)(tMaxY - tMinY);

				// The larger ratio makes the image cover both cell dimensions. Example: a 300x200
				// cell and a 1200x1600 image give 0.25 and 0.125, so 0.25 is used and 300x400 is
				// requested.
				float ratio = Math.max((float)fWidth / iWidth, (float)fHeight / iHeight);

				Bitmap tmp = Util.loadImage(context, imagesPath[i], (int)(iWidth * ratio), (int)(iHeight * ratio));
				Matrix matrix = touchView.getImageMatrix();

				BitmapDrawable bd = new BitmapDrawable(tmp);
				bd.setBounds(0, 0, bd.getBitmap().getWidth(), bd.getBitmap().getHeight());
				c.setMatrix(matrix);
				bd.draw(c);
				c.save();
			}
		}

		if (roundCorner) {
			// The rounded style draws only the inner frame, with its own corner width.
			bitmap = GridUtil.drawRoundInnerFrame(bitmap, width, height, gridPoints, frameWidth, color, roundCornerWidth);
		} else {
			// The outer border gets twice frameWidth, then the inner lines are drawn with
			// frameWidth.
			bitmap = GridUtil.drawOuterFrame(bitmap, width, height, frameWidth * 2, color);
			bitmap = GridUtil.drawInnerFrame(bitmap, gridPoints, frameWidth, color);
		}
		return bitmap;
	}



	@Override
	protected String doInBackground(Void... params) {
		Bitmap bitmap = saveCanvas(views, imagesPath, width, height, frameId, frameWidth, color, roundCorner, roundCornerWidth);
		String path = Util.saveImageData(context, bitmap, filename);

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
		intent.putExtra("ie_prev_activity", 2);	// 1: PhotoEdit 2: Grid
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
