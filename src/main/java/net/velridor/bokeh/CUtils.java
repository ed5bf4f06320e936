/*
 * Judges whether a bitmap is bright by copying its pixels into an ARGB int array for a native
 * brightness routine; a positive result counts as bright.
 */
package net.velridor.bokeh;

import android.graphics.Bitmap;

public class CUtils {
	static {
		System.loadLibrary("bokehutils");
	}

	private native static int brightness(int inPixels[], int width, int height);

	public static boolean judgeBrightness(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		
		int bValue = brightness(pixels, width, height);
		return (bValue > 0) ? true : false;
	}

}
