/*
 * Strokes the rounded outline that GridUtil.getRoundPath returns for the given corners, pattern
 * and style onto a new ARGB_4444 bitmap. It draws in one pass with a single width and alpha 200,
 * then exposes the bitmap and its canvas.
 */
package net.velridor.decoblend.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

public class GridSelectingRound
{
	private Bitmap bitmap;
	private Canvas canvas;
	
	public GridSelectingRound(int width, int height, ArrayList corner, int pattern, int style, int frame_width, int color)
	{
		int w = width;
		int h = height;
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);	
		canvas = new Canvas(bitmap);
		
		Path path = GridUtil.getRoundPath(corner, pattern, style);
		
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(color);
		// setAlpha follows setColor, so 200 replaces whatever alpha color carried.
		paint.setAlpha(200);        
		paint.setAntiAlias(true);
        paint.setDither(true);		
        paint.setStrokeWidth(frame_width);        
		
		canvas.drawPath(path, paint);
		canvas.save();		
	}
	
	public Bitmap getBitmap()
	{
		return bitmap;
	}
	
	public Canvas getCanvas()
	{
		return canvas;
	}
	
	
	
	
}
