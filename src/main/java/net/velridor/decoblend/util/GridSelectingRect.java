/*
 * Draws the outline of a grid cell, given as four or five corner points, onto a new transparent
 * bitmap. Each edge is stroked separately so that edges flagged as selecting get a thicker line.
 * The constructor picks the per-edge flags from ConstGrid.gridPointsSelecting by pattern and
 * style, then calls init once. init draws over whatever is already on the canvas without clearing
 * it.
 */
package net.velridor.decoblend.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

import net.velridor.decoblend.ConstGrid;

public class GridSelectingRect
{
	private Bitmap bitmap;
	private Canvas canvas;
	private int frameWidth;
	private int selectingFrameWidth;
	private int color;
	private int[] faceOuter;
	
	
	public GridSelectingRect(int width, int height, ArrayList corner, int pattern, int style, int frame_width, int selectingFrame_width, int color)
	{
		int w = width;
		int h = height;
		// ARGB_4444 keeps transparency at half the memory of ARGB_8888, with coarser color steps.
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);	
		canvas = new Canvas(bitmap);
		
		frameWidth = frame_width;
		selectingFrameWidth = selectingFrame_width;
		this.color = color;
		
		// The flags need one entry per edge: four for a four-corner cell and five for a
		// five-corner one.
		faceOuter = ConstGrid.gridPointsSelecting[pattern][style];
			
		init(corner, faceOuter, color);
		
	}
	
	
	public Bitmap getBitmap()
	{
		return bitmap;
	}
	
	public Canvas getCanvas()
	{
		return canvas;
	}	
	
	public void init(ArrayList corner, int[] flag, int color)
	{
		// With frameWidth 4 and selectingFrameWidth 2, a plain edge is 2 + 4 = 6 pixels wide and a
		// flagged edge is 2 + 8 = 10.
		int width = frameWidth * 2;
		
		int width_normal = selectingFrameWidth + frameWidth;
		int width_selected = selectingFrameWidth + width;
		
		Path mPath;
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(color);
		// This is set after setColor, so the alpha carried by color is replaced by 200.
		mPaint.setAlpha(200);        
		mPaint.setAntiAlias(true);
        mPaint.setDither(true);			

		
		mPath = new Path();
		mPath.moveTo(((PointF)corner.get(0)).x, ((PointF)corner.get(0)).y);
		mPath.lineTo(  ((PointF)corner.get(1)).x, ((PointF)corner.get(1)).y);
		// Each path holds one segment; close only adds the return along the same line.
		mPath.close();
		if(flag[0] == 0){
			mPaint.setStrokeWidth(width_normal);
		}else{
			mPaint.setStrokeWidth(width_selected);
		}
		canvas.drawPath(mPath, mPaint);			
		
		
		mPath = new Path();
		mPath.moveTo(((PointF)corner.get(1)).x, ((PointF)corner.get(1)).y);
		mPath.lineTo(  ((PointF)corner.get(2)).x, ((PointF)corner.get(2)).y);
		mPath.close();	
		if(flag[1] == 0){
			mPaint.setStrokeWidth(width_normal);
		}else{
			mPaint.setStrokeWidth(width_selected);
		}
		canvas.drawPath(mPath, mPaint);
		
		
		mPath = new Path();
		mPath.moveTo(((PointF)corner.get(2)).x, ((PointF)corner.get(2)).y);
		mPath.lineTo(  ((PointF)corner.get(3)).x, ((PointF)corner.get(3)).y);
		mPath.close();
		if(flag[2] == 0){
			mPaint.setStrokeWidth(width_normal);
		}else{
			mPaint.setStrokeWidth(width_selected);
		}
		canvas.drawPath(mPath, mPaint);
	
		
		
		// Five or more corners draw a pentagon from the first five points. Otherwise corners 0 to
		// 3 form a quadrilateral closed back to corner 0.
		if(corner.size() >= 5){
			mPath = new Path();
			mPath.moveTo(((PointF)corner.get(3)).x, ((PointF)corner.get(3)).y);
			mPath.lineTo(  ((PointF)corner.get(4)).x, ((PointF)corner.get(4)).y);
			mPath.close();
			if(flag[3] == 0){
				mPaint.setStrokeWidth(width_normal);
			}else{
				mPaint.setStrokeWidth(width_selected);
			}
			canvas.drawPath(mPath, mPaint);
			
			
			mPath = new Path();
			mPath.moveTo(((PointF)corner.get(4)).x, ((PointF)corner.get(4)).y);
			mPath.lineTo(  ((PointF)corner.get(0)).x, ((PointF)corner.get(0)).y);
			mPath.close();
			if(flag[4] == 0){
				mPaint.setStrokeWidth(width_normal);
			}else{
				mPaint.setStrokeWidth(width_selected);
			}
			canvas.drawPath(mPath, mPaint);							
			
		}else{
		
			mPath = new Path();
			mPath.moveTo(((PointF)corner.get(3)).x, ((PointF)corner.get(3)).y);
			mPath.lineTo(  ((PointF)corner.get(0)).x, ((PointF)corner.get(0)).y);
			mPath.close();
			if(flag[3] == 0){
				mPaint.setStrokeWidth(width_normal);
			}else{
				mPaint.setStrokeWidth(width_selected);
			}
			canvas.drawPath(mPath, mPaint);	
			
		}
				
		canvas.save();	
		
	}
	
	
}
