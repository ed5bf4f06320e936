/*
 * Static helpers that work out the upright display size of an image file and build new bitmaps by
 * masking, mirroring or stretching existing ones. No state is kept between calls.
 */
package net.velridor.splash.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import net.velridor.bokeh.util.Util;
import net.velridor.decoblend.util.ExifUtil;

public class BitmapUtil {
	public static Bitmap compose(Bitmap backBitmap, Bitmap frontBitmap, Bitmap canvasBitmap) {
		// Both inputs are copied into mutable bitmaps so canvases can draw into them; the caller's
		// bitmaps are left unchanged.
		Bitmap front = frontBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(front);
		Paint paint = new Paint();
		// DST_OUT erases the front copy wherever the mask is opaque, so drawn strokes punch holes
		// through which the back image shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		canvas.drawBitmap(canvasBitmap, 0, 0, paint);
		canvas.save();
		
		// The back copy is RGB_565, so the returned image has no alpha channel.
		Bitmap back = backBitmap.copy(Bitmap.Config.RGB_565, true);
		canvas = new Canvas(back);
		canvas.drawBitmap(front, 0, 0, null);
		canvas.save();

		return back;
	}

	public static int[] getDisplayImageInfo(Context context, String filePath, int maxWidth, int maxHeight) {
		int[] displayInfo = new int[5];

		int o = ExifUtil.getDegrees(filePath);
		BitmapFactory.Options info = Util.getImageInfo(context, filePath);

		//補正する向きと回転後の画像幅・高さを求める
		int w, h;
		// For 90 or 270 degrees the stored width and height are swapped so w and h describe the
		// upright image.
		if(o == 90 || o == 270) {
			w = info.outHeight; h = info.outWidth;
			if(maxWidth <= w || maxHeight <= h) {
				// If either side reaches its bound, the width becomes maxWidth and the height is
				// scaled to match: an upright 3000x4000 image with maxWidth 768 gives 768x1024.
				h = (int)((float)h / w * maxWidth);
				w = maxWidth;
			}
		}
		else {
			if(maxWidth > info.outWidth && maxHeight > info.outHeight) {
				w = info.outWidth; h = info.outHeight;
			}
			else {
				// A 4000x3000 image with maxWidth 768 gives 768 / (4000/3000) = 576 high; an image
				// smaller than both bounds keeps its size.
				h = (int)(maxWidth / ((float)info.outWidth / info.outHeight));
				w = maxWidth;
			}
		}
		
		// The result layout is [degrees, width, height, maxWidth, maxHeight].
		displayInfo[0] = o;
		displayInfo[1] = w;
		displayInfo[2] = h;
		displayInfo[3] = maxWidth;
		displayInfo[4] = maxHeight;
		
		return displayInfo;
	}

	public static Bitmap mirror(Bitmap bitmap, int degrees) {
		Matrix mtx = new Matrix();
		mtx.postRotate(degrees);
		// The image is rotated by degrees and then flipped left to right; filter=true smooths the
		// resampling.
		mtx.postScale(-1, 1);
		
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mtx, true);
		
        return bitmap;
	}

	public static Bitmap resize(Bitmap bitmap, int width, int height) {
		// The bitmap is stretched to exactly width x height with no aspect correction, and the
		// RGB_565 output drops any transparency.
		Bitmap resizeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(resizeBitmap);

		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		Rect dst = new Rect(0, 0, width, height);

		canvas.drawBitmap(bitmap, src, dst, null);

		return resizeBitmap;
	}
}
