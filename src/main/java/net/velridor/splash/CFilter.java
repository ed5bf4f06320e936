/*
 * Applies one image filter to an Android Bitmap. It copies the bitmap's pixels into an ARGB int
 * array, runs native routines from the colorfulfilter library over that array, then builds a new
 * ARGB_8888 bitmap from the result. Each public filter method clears the array when it is done, so
 * an instance serves a single filter call.
 */
package net.velridor.splash;

import android.content.Context;
import android.graphics.Bitmap;

public class CFilter {

	/**
	 * These are pass counts for blur(int): level 0 runs no pass, level 1 runs one, BLUR_LEVEL_2
	 * runs three and BLUR_LEVEL_3 runs five.
	 */
	public static final int BLUR_LEVEL_0 = 0;
	public static final int BLUR_LEVEL_1 = 1;
	public static final int BLUR_LEVEL_2 = 3;
	public static final int BLUR_LEVEL_3 = 5;

	/** 呼び出し元コンテキスト */
	private Context mContext = null;

	/** 画像 */
	private Bitmap bitmap = null;

	/** 幅 */
	private int width;

	/** 高さ */
	private int height;

	/** フィルタ対象ピクセル */
	private int pixcels[] = null;

	/**
	 * コンストラクタ
	 */
	public CFilter(Context mContext, Bitmap bitmap) {

		// コンテキストの保持
		this.mContext = mContext;

		// サイズの取得
		this.width = bitmap.getWidth();
		this.height = bitmap.getHeight();

		// ピクセル配列の生成
		this.pixcels = new int[width * height];

		// The source pixels are then copied row by row with stride width, so pixel (x, y) lands at
		// index y * width + x; a 4 × 3 bitmap fills 12 ints. Every native routine relies on this
		// layout.
		this.bitmap = bitmap;

		// ピクセルの取得
		bitmap.getPixels(pixcels, 0, width, 0, 0, width, height);

	}

	/**
	 * フィルタ<br>
	 * 白黒
	 * 
	 * @return フィルタ後画像
	 */
	public Bitmap blackwhite() {

		// フィルタ適用
		CFilter.blackwhite(pixcels, width, height);

		// 画像の再生成
		bitmap = Bitmap.createBitmap(
				pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		// Clearing the array ends the instance's use. A later filter call finds pixcels null, and
		// blur, mosaic and sketch then throw at pixcels.length.
		pixcels = null;

		return bitmap;

	}

	/**
	 * フィルタ<br>
	 * ぼかし
	 * 
	 * @param level ぼかしレベル
	 * @return フィルタ後画像
	 */
	public Bitmap blur(int level) {

		// 反映後の色の格納先
		int[] tmp = new int[pixcels.length];

		// フィルタ適用
        for (int i = 0; i < level; i++) {

    		// Each pass writes into tmp, which then becomes the input, so BLUR_LEVEL_2 (3) gives
    		// three passes. With level 0 the loop is skipped and the bitmap is rebuilt from the
    		// unchanged pixels.
    		CFilter.blur(pixcels, width, height, tmp);

    		// 結果を次の入力にする
    		pixcels = tmp;

        }

		// 画像の再生成
		bitmap = Bitmap.createBitmap(
				pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		pixcels = null;

		return bitmap;

	}

	/**
	 * フィルタ<br>
	 * 反転
	 * 
	 * @return フィルタ後画像
	 */
	public Bitmap invert() {

		// フィルタ適用
		CFilter.invert(pixcels, width, height);

		// 画像の再生成
		bitmap = Bitmap.createBitmap(
				pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		pixcels = null;

		return bitmap;

	}

	/**
	 * フィルタ<br>
	 * モザイク
	 * 
	 * @return フィルタ後画像
	 */
	public Bitmap mosaic() {

		// ピクセル配列の取得
		int[] dest = new int[pixcels.length];
		// dest starts as a copy of the unfiltered pixels and is the native routine's second
		// buffer, while the bitmap is still built from pixcels.
		System.arraycopy(pixcels, 0, dest, 0, pixcels.length);

		// フィルタ適用
		CFilter.mosaic(pixcels, width, height, dest);

		// 画像の再生成
		bitmap = Bitmap.createBitmap(
				pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		pixcels = null;

		return bitmap;

	}

	/**
	 * フィルタ<br>
	 * セピア
	 * 
	 * @return フィルタ後画像
	 */
	public Bitmap sepia() {

		// フィルタ適用
		CFilter.sepia(pixcels, width, height);
		CFilter.bias(pixcels, width, height, 0.6);

		// 画像の再生成
		bitmap = Bitmap.createBitmap(
				pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		pixcels = null;

		return bitmap;

	}


	public Bitmap newSepia() {

		// フィルタ適用
		CFilter.sepia(pixcels, width, height);

		// 画像の再生成
		bitmap = Bitmap.createBitmap(
				pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		pixcels = null;

		return bitmap;

	}
	/**
	 * フィルタ<br>
	 * スケッチ風
	 * 
	 * @return フィルタ後画像
	 */
	public Bitmap sketch() {

		// ピクセル配列の取得
		int[] dest = new int[pixcels.length];
		// pixcels is darkened by 35 and given contrast scale 3.5, while the copy in dest is
		// darkened and turned black and white. sobel and then overlay each take both arrays.
		System.arraycopy(pixcels, 0, dest, 0, pixcels.length);

		// フィルタ適用
		CFilter.brightness(pixcels, width, height, -35);
		CFilter.contrast(pixcels, width, height, 3.5);
		CFilter.brightness(dest, width, height, -35);
		CFilter.blackwhite(dest, width, height);

		CFilter.sobel(pixcels, width, height, dest);
		CFilter.overlay(pixcels, width, height, dest);

		// 画像の再生成
		bitmap = Bitmap.createBitmap(
				pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		pixcels = null;

		return bitmap;

	}

	private static native void bias(int[] pixels, int width, int height, double scale);
	private static native void blackwhite(int[] pixels, int width, int height);
	private static native void blur(int[] pixels, int width, int height, int[] dest);
	private static native void brightness(int[] pixels, int width, int height, double sub);
	private static native void contrast(int[] pixels, int width, int height, double scale);
	private static native void invert(int[] pixels, int width, int height);
	private static native void mosaic(int[] pixels, int width, int height, int[] dest);
	private static native void overlay(int[] pixels, int width, int height, int[] another);
	private static native void sepia(int[] pixels, int width, int height);
	private static native void sobel(int[] pixels, int width, int height, int[] dest);

	static {
		// The library is loaded when the class is first initialized, before any native method can
		// run. If it is absent, the load throws UnsatisfiedLinkError.
		System.loadLibrary("colorfulfilter");
	}

}
