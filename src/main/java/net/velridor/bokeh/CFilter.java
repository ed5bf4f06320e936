/*
 * Wraps a bitmap's pixels for native filters loaded from the bokehfilter library. The constructor
 * copies the bitmap into an int array of packed ARGB values, one per pixel in row order. Each
 * public method passes that array to a native routine, builds a new ARGB_8888 bitmap from the
 * result, and then sets the array to null, so an instance serves one filter call and any later
 * call finds no pixels.
 */
package net.velridor.bokeh;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;

public class CFilter {

	static {
		System.loadLibrary("bokehfilter");
	}

	private Bitmap bitmap;

	private int pixels[];
	private int width, height;

	/**
	 * These are pass counts if given to blur(int): level 2 runs three passes, level 3 runs five,
	 * and level 0 runs none.
	 */
	public static final int BLUR_LEVEL_0 = 0;
	public static final int BLUR_LEVEL_1 = 1;
	public static final int BLUR_LEVEL_2 = 3;
	public static final int BLUR_LEVEL_3 = 5;

	public CFilter(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		pixels = new int[width * height];
		this.bitmap = bitmap;
		this.bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	}

	private native static void blur(int inPixels[], int width, int height, int outPixels[]); // blur filter

	private native static void colorDodge(int inPixels[], int width, int height, int second[], int outPixels[], double alpha); // color dodge filter

	private native static void screen(int inPixels[], int width, int height, int second[], int outPixels[], double alpha); // screen filter

	public Bitmap blur() {
		int p[] = new int[pixels.length];
		blur(pixels, width, height, p);
		bitmap = Bitmap.createBitmap(p, 0, width, width, height, Config.ARGB_8888);
		pixels = null;
		return bitmap;
	}

	public Bitmap blur(int level) {
		int p[] = new int[pixels.length];
		for (int i = 0; i < level; i++) {
			blur(pixels, width, height, p);
			pixels = p;
		}
		// With level 0 the loop never runs, so the bitmap is rebuilt from the unfiltered source
		// pixels.
		bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Config.ARGB_8888);
		pixels = null;
		return bitmap;
	}

	public Bitmap colorDodge(Bitmap b, double alpha) {
		int srcPixels[] = new int[width * height];
		int outPixels[] = new int[width * height];
		// b is read using this image's width and height, so it must be at least that large or
		// getPixels throws.
		b.getPixels(srcPixels, 0, width, 0, 0, width, height);
		colorDodge(pixels, width, height, srcPixels, outPixels, alpha);
		bitmap = Bitmap.createBitmap(outPixels, 0, width, width, height, Config.ARGB_8888);
		pixels = null;
		return bitmap;
	}

	public Bitmap screen(Bitmap b, double alpha) {
		int srcPixels[] = new int[width * height];
		int outPixels[] = new int[width * height];
		b.getPixels(srcPixels, 0, width, 0, 0, width, height);
		screen(pixels, width, height, srcPixels, outPixels, alpha);
		bitmap = Bitmap.createBitmap(outPixels, 0, width, width, height, Config.ARGB_8888);
		pixels = null;
		return bitmap;
	}
}
