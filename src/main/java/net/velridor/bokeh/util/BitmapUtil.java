/*
 * Bitmap helpers for blending, sizing and shaping images. compose places an overlay on a
 * transparent layer the size of the background and lets CFilter blend the two by screen or color
 * dodge. composeBlur uses an overlay's alpha to cut holes in one image and lays the rest over a
 * background. Two of the methods only compute target sizes.
 */
package net.velridor.bokeh.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import net.velridor.bokeh.CFilter;
import net.velridor.decoblend.util.ExifUtil;

public class BitmapUtil {

	/**
	 * 二枚の画像を合成する
	 */
	public static Bitmap compose(Bitmap bg, Bitmap emo, float x, float y, boolean screen, double opacity) {
		// The layer matches bg in size. Negative x or y shifts emo up or left, and any part
		// outside bg is clipped.
		Bitmap tmp = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tmp);
		canvas.drawBitmap(emo, x, y, null);
		canvas.save();
		CFilter filter = new CFilter(bg);
		Bitmap dst = null;
		if(screen){
			dst = filter.screen(tmp, opacity);
		}else{
			dst = filter.colorDodge(tmp, opacity);
		}
		return dst;
	}

	/**
	 * 二枚の画像を合成する（ボケ効果用）
	 */
	public static Bitmap composeBlur(Bitmap bg, Bitmap org, Bitmap emo) {
		Bitmap tmp = org.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(tmp);
		Paint paint = new Paint();
		// DST_OUT keeps tmp only where emo is transparent: opaque emo pixels erase tmp, and partly
		// transparent ones fade it by their alpha.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		canvas.drawBitmap(emo, 0, 0, paint);
		canvas.save();

		// RGB_565 has no alpha, so the background is opaque and shows through wherever tmp was
		// erased. Both draws use the origin and no scaling.
		Bitmap dst = bg.copy(Bitmap.Config.RGB_565, true);
		canvas = new Canvas(dst);
		canvas.drawBitmap(tmp, 0, 0, null);
		canvas.save();
		return dst;
	}

	/**
	 * 画像表示に必要な各種データを取得する
	 */
	public static int[] getDisplayImageInfo(Context context, String path, int displayWidth, int displayHeight, float scale){
		final int degrees = ExifUtil.getDegrees(path);
		BitmapFactory.Options options= Util.getImageInfo(context, path);
		int imageWidth = 0;
		int imageHeight = 0;
		int resizeWidth = 0;
		int resizeHeight = 0;
		// A 90 or 270 degree EXIF rotation swaps the stored sides, so the sizing below uses the
		// upright shape.
		if(degrees == 90 || degrees == 270){
			imageWidth = options.outHeight;
			imageHeight = options.outWidth;
		}else{
			imageWidth = options.outWidth;
			imageHeight = options.outHeight;
		}
		if(imageWidth > imageHeight){
			// Landscape: the width fills the scaled display width and the height keeps the aspect.
			// For example, 4000x3000 on a 1080-wide display at scale 0.8 gives 864x648.
			resizeWidth = (int) (displayWidth * scale);
			resizeHeight = resizeWidth * imageHeight / imageWidth;
		}else if(imageWidth < imageHeight){
			resizeHeight = (int) (displayHeight * scale);
			resizeWidth = resizeHeight * imageWidth / imageHeight;
		}else if(displayWidth > displayHeight){
			resizeWidth = resizeHeight = (int) (displayHeight * scale);
		}else{
			resizeWidth = resizeHeight = (int) (displayWidth * scale);
		}
		// Order: rotation degrees, target width, target height, then the display size that was
		// passed in.
		int[] returnValue = {degrees, resizeWidth, resizeHeight, displayWidth, displayHeight};
		return returnValue;
	}

	/**
	 * 画面表示用の画像情報を取得する1
	 */
	public static Bitmap getScreenBitmap(Context context, int id, int preferredWidth, int preferredHeight) {
		Log.i("BitmapUtil.getScreenBitmap", "Debug W = " + String.valueOf(preferredWidth) + ", " + String.valueOf(preferredHeight));
		Bitmap src = BitmapFactory.decodeResource(context.getResources(), id);
		int[] size = getScreenInfo(preferredWidth, preferredHeight);
		return resize(src, size[0], size[1]);
	}

	/**
	 * 画面表示用の画像情報を取得する2
	 * 長辺の1.2倍を一辺とする正方形のサイズを返す
	 */
	public static int[] getScreenInfo(int preferredWidth, int preferredHeight){
		int width = 600;
		int height = 600;
		int[] bitmapSize = new int[2];
		if(preferredWidth == preferredHeight){
			width = (int) (preferredWidth * 1.2f);
			height = width;
		}else if(preferredWidth > preferredHeight){
			width = (int) (preferredWidth * 1.2f);
			height = width;
		}else if(preferredWidth < preferredHeight){
			// Example: 1080x1920 gives 1920 * 1.2 = 2304, so a 2304x2304 square.
			width = (int) (preferredHeight * 1.2f);
			height = width;
		}
		bitmapSize[0] = width;
		bitmapSize[1] = height;
		return bitmapSize;
	}

	/**
	 * 画像をミラーリングする
	 */
	public static Bitmap mirror(Bitmap org, int degrees){
		Matrix m = new Matrix();
		m.postRotate(degrees);
		// postScale runs after the rotation, so the result is flipped horizontally after it has
		// been rotated.
		m.postScale(-1, 1);
		Bitmap resized = Bitmap.createBitmap(org, 0, 0, org.getWidth(), org.getHeight(), m, true);
		return resized;
	}

	/**
	 * 指定サイズで画像をリサイズする
	 */
	public static Bitmap resize(Bitmap bitmap, int width, int height){
		// Stretches the whole source into width x height without keeping aspect. RGB_565 drops
		// alpha, so use resizeWithAlpha when transparency must survive.
		Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(dst);
		Rect src = new Rect(0,0, bitmap.getWidth(), bitmap.getHeight());
		Rect dist = new Rect(0,0, width, height);
		c.drawBitmap(bitmap, src, dist, null);
		return dst;
	}

	/**
	 * 指定サイズでアルファ付きで画像をリサイズする
	 */
	public static Bitmap resizeWithAlpha(Bitmap bitmap, int width, int height){
		Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas c = new Canvas(dst);
		Rect src = new Rect(0,0, bitmap.getWidth(), bitmap.getHeight());
		Rect dist = new Rect(0,0, width, height);
		c.drawBitmap(bitmap, src, dist, null);
		return dst;
	}

	/**
	 * 画像の角を丸める
	 */
	public static Bitmap roundCorner(Bitmap bitmap){
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(mask);
		// The default Paint is opaque black, so the mask is opaque inside a rectangle with a
		// 10-pixel corner radius and transparent at the corners.
		c.drawRoundRect(new RectF(0, 0, width, height), 10.0f, 10.0f, new Paint(Paint.ANTI_ALIAS_FLAG));
		Bitmap dst = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c2 = new Canvas(dst);
		Paint paint = new Paint();
		c2.drawBitmap(mask, 0, 0, paint);
		// The mode is set only after the mask is drawn, because the same Paint is reused. SRC_IN
		// then keeps the image only where the mask is opaque.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		c2.drawBitmap(bitmap, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,0, width, height), paint);
		return dst;
	}

}
