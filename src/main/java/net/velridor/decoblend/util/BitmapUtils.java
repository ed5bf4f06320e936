/*
 * Static bitmap helpers with no shared state: stroking a path, masking to a rounded rectangle,
 * rotating and mirroring, loading four stamp frames from drawables, stretching to a size, and
 * computing a display size that keeps an image's aspect ratio after EXIF rotation.
 */
package net.velridor.decoblend.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import net.velridor.decoblend.util.ExifUtil;
import net.velridor.bokeh.util.Util;

public class BitmapUtils
{
	
	public static Bitmap drawPen(int w, int h, Paint mPaint, Paint mPaintCover, Path mPath)
	{
		try{
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas tmpCanvas = new Canvas(bitmap);
			// The cover paint, when given, is drawn first so that the main stroke lands on top of
			// it.
			if(mPaintCover != null){
				tmpCanvas.drawPath(mPath, mPaintCover);	
			}			
				tmpCanvas.drawPath(mPath, mPaint);
			
				return bitmap;
			}catch(OutOfMemoryError e){
				// The error is rethrown without a message, so callers still have to handle running
				// out of memory.
				throw new OutOfMemoryError();
					
			}		
	}
				
	public static Bitmap clipRadius(Bitmap bitmap, int width, int height, float radius_x, float radius_y){
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(0, 0, width, height);		
		
		Bitmap resultBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBmp);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		
		canvas.drawARGB(0,0,0,0);
		// The white rounded rectangle is the mask. With SRC_IN, the bitmap drawn next keeps only
		// the pixels inside it, stretched to width by height.
		paint.setColor(Color.WHITE);
		
			
		canvas.drawRoundRect(rectF, radius_x, radius_y, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		canvas.drawBitmap(bitmap, rect, rectF, paint);
		

		return resultBmp;
	}					

	public static Bitmap mirror(Bitmap src, int rotate){
		Matrix matrix = new Matrix();
		// 画像を回転
		matrix.postRotate(rotate);
		// 画像を反転
		matrix.postScale(-1, 1);
		// Rotation comes before the flip, so the image is mirrored in its rotated orientation.
		Bitmap dst = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);		
		return dst;		
	}
	
	public static Bitmap[] loadStamp(Context context, int idx, int size){
		Bitmap[] bmp = new Bitmap[4];
		
		String[] no = {"1", "2", "3", "4"};
		// For idx 3 the names run from dc_stamp_roller_03_1 to dc_stamp_roller_03_4.
		String str = "dc_stamp_roller_" + String.format("%1$02d", idx) + "_";

		for(int i=0; i<no.length; i++){
			String img = str + no[i];
			int id = context.getResources().getIdentifier(img, "drawable", context.getPackageName());
		
			bmp[i] = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

			Canvas tmpCanvas = new Canvas(bmp[i]);
			Bitmap tmpBmp = BitmapFactory.decodeResource(context.getResources(), id);    				
			
			Rect src = new Rect(0, 0, tmpBmp.getWidth(), tmpBmp.getHeight());
			Rect dst = new Rect(0,0,size,size);
			tmpCanvas.drawBitmap(tmpBmp, src, dst, null);
			
			
			
		}
		return bmp;
	}

	public static Bitmap resize(Bitmap src, int w, int h){
		// RGB_565 has no alpha channel, so transparent areas of src are lost; the image is
		// stretched to w by h.
		Bitmap resultBmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(resultBmp);				
		canvas.drawBitmap(src, new Rect(0, 0, src.getWidth(), src.getHeight()), new Rect(0,0,w,h), null);
		return resultBmp;
	}
	
	
	
	
	/*
	 * 回転角、比率を保持したまま拡大した表示サイズ、元のサイズを戻す
	 * 
	 */
	public static int[] getDisplayImageInfo(Context context, String str_path, int widthOrig, int heightOrig, float zoomScale){
		// The array holds the rotation in degrees, the display width, the display height, then
		// widthOrig and heightOrig unchanged.
		int[] info = new int[5];
		
		int iExifOrie = ExifUtil.getDegrees(str_path); 
		
		BitmapFactory.Options options = Util.getImageInfo(context, str_path);
		int width = 0;
		int height = 0;
		// A 90 or 270 degree rotation swaps the stored dimensions so that they describe the image
		// as shown.
		if(iExifOrie == 90 || iExifOrie == 270){
			width = options.outHeight;
			height = options.outWidth;
		}else{
			width = options.outWidth;
			height = options.outHeight;
		}
		
			
		// 表示サイズを求める
		int canvas_width = 0;
		int canvas_height = 0;
		// For a 4000 by 3000 image with widthOrig 1000 and zoomScale 0.9, the width is 900 and the
		// height is 900 * 3000 / 4000 = 675, truncated by integer division.
		if(width > height){
			canvas_width = (int)(widthOrig * zoomScale);
			canvas_height = canvas_width * height / width;
		}else if(width < height){
			canvas_height = (int)(heightOrig * zoomScale);			
			canvas_width = canvas_height * width / height;
		}else{
				// A square image uses the shorter given side times zoomScale for both dimensions.
				if(widthOrig > heightOrig){
					canvas_width = (int)(heightOrig * zoomScale);
					canvas_height = canvas_width;
				}else{
					canvas_height = (int)(widthOrig * zoomScale);
					canvas_width = canvas_height;
				}
		}
		info[0] = iExifOrie;
		info[1] = canvas_width;
		info[2] = canvas_height;
		info[3] = widthOrig;
		info[4] = heightOrig;		
		
		return info;
	}	
	
}
