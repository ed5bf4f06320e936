package net.velridor.decoblend.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import net.velridor.decoblend.R;
import net.velridor.decoblend.util.ResourceUtil;

public class Const {

	/**
	 * True for a debuggable build: the staging hosts are used and FsSSLSocket is skipped.
	 */
	public static boolean DEBUG(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * The grid collage frames, in the order of getGrids. [frame][0] is the canvas size as
	 * {width, height} factors of the canvas width; [frame][1..n] are the cells, each the x,y
	 * fractions of its corners clockwise from the top-left. A frame is square (1:1) or tall (2:3),
	 * and its cells sit in rows, the count of cells in each row given below.
	 */
	public static final float[][][] gridPoints = {
		frame(1f, 2), frame(1.5f, 1, 1),
		frame(1f, 1, 2), frame(1.5f, 1, 1, 1),
		frame(1f, 2, 2), frame(1.5f, 1, 2, 1),
		frame(1f, 2, 3), frame(1.5f, 2, 1, 2),
		frame(1f, 3, 3), frame(1.5f, 2, 2, 2),
		frame(1f, 3, 4), frame(1.5f, 2, 3, 2),
		frame(1f, 4, 4), frame(1.5f, 2, 2, 2, 2),
	};

	private static float[][] frame(float height, int... rows) {
		int cells = 0;
		for (int columns : rows) {
			cells += columns;
		}
		float[][] frame = new float[cells + 1][];
		frame[0] = new float[] { 1f, height };
		int cell = 1;
		for (int row = 0; row < rows.length; row++) {
			float top = (float) row / rows.length, bottom = (float) (row + 1) / rows.length;
			for (int column = 0; column < rows[row]; column++) {
				float left = (float) column / rows[row], right = (float) (column + 1) / rows[row];
				frame[cell++] = new float[] { left, top, right, top, right, bottom, left, bottom };
			}
		}
		return frame;
	}

	/** The thumbnails of the gridPoints frames. */
	public static int[] getGrids(Context context) {
		return ResourceUtil.getArray(context, R.array.grids);
	}

	/** The free collage backgrounds; 0 at index 0, which means none. */
	public static int[] getFrees(Context context) {
		return ResourceUtil.getArray(context, R.array.frees);
	}

	/** The thumbnails of getFrees, index for index. */
	public static int[] getFreesThumb(Context context) {
		return ResourceUtil.getArray(context, R.array.frees_thumb);
	}

	/** The photo editor's frames. */
	public static int[] getFrames(Context context) {
		return ResourceUtil.getArray(context, R.array.frames);
	}

	/** The thumbnails of getFrames, index for index. */
	public static int[] getFramesThumb(Context context) {
		return ResourceUtil.getArray(context, R.array.frames_thumb);
	}

	/** The stamps by category: classic, fancy, fukidashi, girlish, ic, message, pop, season, simple. */
	public static int[][] getStamps(Context context) {
		return ResourceUtil.getTwoDimensionalArray(context, R.array.stamps);
	}

	/** The roller patterns' previews; entry n is pattern n + 1. */
	public static int[] getRollers(Context context) {
		return ResourceUtil.getArray(context, R.array.rollers);
	}

	/** The pen swatches by palette: pastel, vivid, neon on white, neon on black. */
	public static int[][] getPens(Context context) {
		return ResourceUtil.getTwoDimensionalArray(context, R.array.pens);
	}

	/** The pens' inner colours, swatch for swatch. */
	public static int[][] getColors1(Context context) {
		return ResourceUtil.getColorTwoDimensionalArray(context, R.array.pen_colors1);
	}

	/** The pens' outer colours, swatch for swatch; a pen is two-coloured where they differ. */
	public static int[][] getColors2(Context context) {
		return ResourceUtil.getColorTwoDimensionalArray(context, R.array.pen_colors2);
	}
}
