/*
 * Finds the bounding box of all pixels with nonzero alpha in a bitmap and copies that region out.
 * crop must run before the getters, which otherwise return null or zero. Each call to crop
 * computes the box again.
 */
package net.velridor.decoblend.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

public class BitmapCrop
{
	private Bitmap srcBitmap;
	private PointF dstLeftTop;
	private PointF dstRightBottom;
	private int srcWidth;
	private int srcHeight;
	private int dstWidth;
	private int dstHeight;
	
	public BitmapCrop(Bitmap bmp)
	{
		srcBitmap = bmp;
		srcWidth = bmp.getWidth();
		srcHeight = bmp.getHeight();
	}
	
	public Bitmap crop()
	{
		// The extremes start inverted, with left-top at the far corner and right-bottom at the
		// origin, so the first visible pixel sets all four.
		dstLeftTop = new PointF(srcWidth, srcHeight);
		dstRightBottom = new PointF(0, 0);
		
		int[] p = new int[srcWidth * srcHeight];
		srcBitmap.getPixels(p, 0, srcWidth, 0, 0, srcWidth, srcHeight);
		
		for(int y = 0; y < srcHeight; y++){
			for(int x = 0; x < srcWidth; x++){
				// Any alpha above zero counts, so faint semi-transparent pixels widen the box too.
				if(Color.alpha(p[x + (y * srcWidth)]) > 0){
					if(dstLeftTop.x >= x){
						dstLeftTop.x = x;
					}
					if(dstRightBottom.x <= x){
						dstRightBottom.x = x;
					}					
					if(dstLeftTop.y >= y){
						dstLeftTop.y = y;
					}
					if(dstRightBottom.y <= y){
						dstRightBottom.y = y;
					}
					
				}

			}
		}
		// Size is the difference of the extreme coordinates plus one: opaque columns 2 to 5 give a
		// width of 4.
		dstWidth = (int)(dstRightBottom.x - dstLeftTop.x) + 1;
		// With no visible pixel in a 10-pixel-wide bitmap, the width is 0 - 10 + 1 = -9, which
		// sends crop to the null branch.
		dstHeight = (int)(dstRightBottom.y - dstLeftTop.y) + 1;

		// Returns null when no pixel is opaque. The getters still return the values computed above.
		if(dstWidth > 0 && dstHeight > 0){
			Bitmap dst = Bitmap.createBitmap(srcBitmap, (int)dstLeftTop.x, (int)dstLeftTop.y, dstWidth, dstHeight);		
			return dst;
		}else{
			return null;
		}
		
			
		
	}
	
	
	
	public PointF getLeftTop()
	{
		return dstLeftTop;
	}
	
	public int getWidth()
	{
		return dstWidth;
	}	
	
	public int getHeight()
	{
		return dstHeight;
	}	
	
	
	
	
}
