/*
 * Mixed helpers for image files and strings. A content URI is resolved to a path through
 * MediaStore. Images from resources or files are decoded in two passes, bounds first and then
 * subsampled pixels, and stretched to an exact size. Other methods rotate images, read bounds,
 * build the app directory under external storage, save PNGs there and read JSON strings with a
 * fallback. Both loadImage overloads reuse the static tempBytes buffer.
 */
package net.velridor.bokeh.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.velridor.bokeh.R;

import org.json.JSONObject;

public class Util {

	/**
	 * A 16 KB decode scratch space, shared by every loadImage call through inTempStorage.
	 */
	static byte[] tempBytes = new byte[16*1024];

	/**
	 * 実際の画像Pathを取得する
	 */
	public static String getRealPathFromURI(Activity activity, Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = activity.getContentResolver().query(contentUri, proj, null, null, null);
		// Returns "" when the query gives no cursor or no row.
		if (cursor == null){
			return "";
		}
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		if (!cursor.moveToFirst()) {
			cursor.close();
			return "";
		}
		String path = cursor.getString(column_index);
		cursor.close();
		return path;
	}

	/**
	 * リソースから画像を読み込む
	 */
	public static Bitmap loadImage(Context context, int id, int preferredWidth, int preferredHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inTempStorage = tempBytes;
		int sample = 1;
		// The bounds-only pass fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeResource(context.getResources(), id, options);
		try{
			// Only a side larger than the target sets the sample; square images keep 1. A zero
			// target throws ArithmeticException, and the sample falls back to 1.
			if (options.outWidth > options.outHeight && options.outWidth > preferredWidth) {
				sample = options.outWidth / preferredWidth + 1;
			} else if (options.outWidth < options.outHeight && options.outHeight > preferredHeight) {
				float sample2 = options.outHeight /  preferredHeight + 1;
				sample = (int)sample2;
			}
		}catch(Exception e){
			sample = 1;
		}

		options.inJustDecodeBounds = false;
		// The decoder rounds inSampleSize down to a power of two. A 1000x600 image with a target
		// of 86 gives 1000 / 86 + 1 = 12, which is used as 8, so 125x75 is decoded.
		options.inSampleSize = sample;

		Bitmap bitmap = null;

		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), id, options);
			// The stretch to the exact size ignores aspect. A null decode makes this call throw,
			// and null is returned. An OutOfMemoryError here returns the unscaled decode instead.
			bitmap = Bitmap.createScaledBitmap(bitmap, preferredWidth, preferredHeight, true);
		} catch (Exception e) {
		}catch (OutOfMemoryError e) {
			e.getMessage();
		}
		return bitmap;
	}

	/**
	 * パスから画像を読み込む
	 */
	public static Bitmap loadImage(Context context, String path, int preferredWidth, int preferredHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		options.inTempStorage = tempBytes;
		int sample = 1;
		BitmapFactory.decodeFile(path, options);
		try{
			if (options.outWidth > options.outHeight && options.outWidth > preferredWidth) {
				sample = options.outWidth / preferredWidth + 1;
			} else if (options.outWidth < options.outHeight && options.outHeight > preferredHeight) {
				float sample2 = options.outHeight /  preferredHeight + 1;
				sample = (int)sample2;
			}
		}catch(Exception e){
			sample = 1;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;

		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(path, options);
			bitmap = Bitmap.createScaledBitmap(bitmap, preferredWidth, preferredHeight, true);
		} catch (Exception e) {
		}catch (OutOfMemoryError e) {
			// Unlike the resource overload, this one rethrows OutOfMemoryError to the caller.
			throw new OutOfMemoryError();
		}
		return bitmap;
	}

	/**
	 * 画像を回転させる
	 */
	public static Bitmap rotateBitmap(Bitmap src, int degrees) {
		Point src_size = new Point(src.getWidth(), src.getHeight());

		Point dst_size = new Point(
		(int)(
		Math.abs(src_size.x * Math.cos(degrees / 180 * Math.PI))
		+ Math.abs(src_size.y * Math.sin(degrees / 180 * Math.PI)+.5)),

		(int)(
		Math.abs(src_size.x * Math.sin(degrees / 180 * Math.PI))
		+ Math.abs(src_size.y * Math.cos(degrees / 180 * Math.PI)+.5)));

		Matrix rotMatrix = new Matrix();
		rotMatrix.postRotate(degrees);
		Bitmap retBitmap = null;
		// On OutOfMemoryError, null is returned.
		try {
			retBitmap = Bitmap.createBitmap(src, 0, 0, dst_size.x, dst_size.y, rotMatrix, true);
		}catch (OutOfMemoryError e) {
			e.getMessage();
		}
		return retBitmap;
	}

	/**
	 * 画像をロードした時のBitmapOptionsを取得する
	 */
	public static BitmapFactory.Options getImageInfo(Context context, String path){
		BitmapFactory.Options options = null;
		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Decodes bounds only; outWidth is -1 when the file can't be decoded.
		BitmapFactory.decodeFile(path, options);

		return options;
	}

	/**
	 * アプリケーションディレクトリを取得する
	 */
	public static String getAppDir(Context context){
		StringBuilder buf = new StringBuilder();
		buf.append(Environment.getExternalStorageDirectory().getPath());
        buf.append("/");
        buf.append(context.getString(R.string.app_name));
		return buf.toString();
	}

	/**
	 * 画像を書き込み
	 */
	public static String saveImageData(Context context, Bitmap bitmap, String fileName){
		String saveDirectory = getAppDir(context);
		StringBuilder path = new StringBuilder();
		path.append(saveDirectory);
		path.append("/");
		path.append(fileName);
		// ".png" is appended, so "shot" becomes <app dir>/shot.png.
		path.append(".png");
		return saveImageData(context, path.toString(),bitmap);
	}

	/**
	 * 画像を書き込み
	 */
	public static String saveImageData(Context context, String path, Bitmap bitmap){
		File file = new File(path);
		if(! file.exists()){
			// Parent directories are made only when the file does not exist yet.
			file.getParentFile().mkdirs();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality of 100 is ignored. The path comes back unless
			// opening or compressing throws, in which case it is null.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		} catch (Exception e) {
			path = null;
		}try{
			if(fos!=null){
				fos.close();
			}
		}catch(IOException e){

		}
		return path;
	}

	/**
	 * JSONから文字列を取得する
	 */
	public static String getJsonString(JSONObject obj, String fild) {
		String s = "";
		try {
			// getString turns a non-string value into text, so 5 becomes "5". A missing key or a
			// null obj yields "".
			s = obj.getString(fild);
		} catch (Exception e) {
			s = "";
		}
		return s;
	}

}
