/*
 * Applies a photo effect to one bitmap by passing its pixels through a fixed chain of native
 * routines from the filter library, then building a new bitmap from the result. The constructor
 * copies the bitmap into a packed ARGB int array. Each public filter method runs its native steps
 * on that array, sometimes alongside a copy of it or pixels read from a drawable texture sized to
 * the image. Every filter method clears the array on success, so one instance serves exactly one
 * filter call and the next filter needs a new CFilter. Thumbnails come out as RGB_565, full images
 * as ARGB_8888.
 */
package net.velridor.decoblend;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import net.velridor.decoblend.util.Util;

/**
 * velridor Decoblend for Android CFilter
 * 画像クラス専用フィルタクラス.
 */
public class CFilter {
	/**
	 * These three values are passed to modifyRGB as its mode argument to pick the channel it works
	 * on; how they are read lies with the native routine.
	 */
	private static final int MODE_RGB_RED = 1;
	private static final int MODE_RGB_GREEN = 2;
	private static final int MODE_RGB_BLUE = 3;

	private Bitmap bitmap; //画像データ
	/**
	 * Row-major: pixel (x, y) sits at index y * width + x, so in a 4×3 image pixel (1, 2) is at
	 * index 9.
	 */
	private int[] pixcels; //画像データのピクセルデータ
	private int width; //画像のX軸サイズ
	private int height; //画像のY軸サイズ
	private Context context;
	private String Tag = "CFilter";
	/**
	 * Picks the output config only; the native steps run the same way either way.
	 */
	private boolean thumbnail; //サムネイルか否か

	static{
		// Runs once when the class is first used, before any native method can be called; a
		// missing library fails here with UnsatisfiedLinkError.
		System.loadLibrary("filter");
	}

	/**
	 * All routines return void and the filters build their result from the first array afterwards,
	 * so each call is relied on to leave its output in that array.
	 */
	private static native void tint(int[] pixels, int w, int h, int r_dark, int g_dark, int b_dark, int r_light, int g_light, int b_light);
	private static native void saturation(int[] pixels, int w, int h, double param);
	private static native void multiply(int[] pixels, int w, int h, int[] scp);
	private static native void softLight(int[] pixels, int w, int h, int[] scp);
	private static native void sobel(int[] pixels, int w, int h, int[] scp);
	private static native void overlay(int[] pixels, int w, int h, int[] scp);
	private static native void blackwhite(int[] pixels, int w, int h);
	private static native void contrast(int[] pixels, int w, int h, double param);
	private static native void brightness(int[] pixels, int w, int h, double param);
	private static native void grayScale(int[] pixels, int w, int h);
	private static native void diorama(int[] pixels, int w, int h, int[] scp);
	private static native void blur(int[] pixels, int w, int h, int[] dest);
	private static native void sepia(int[] pixels, int w, int h);
	private static native void bias(int[] pixels, int w, int h, double param);
	private static native void adjust(int[] pixels, int w, int h, double p1, double p2, double p3);
	private static native void modifyRGB(int[] pixels, int w, int h, int mode, double param);
	private static native void posterize(int[] pixels, int w, int h, double param);

	/**
	 * コンストラクタ.
	 * @param context コンテキスト
	 * @param bitmap 画像データ
	 * @param thumbnail サムネイルか否か
	 */
	public CFilter(Context context, Bitmap bitmap, boolean thumbnail) {
		this.context = context; //コンテキストをセット
		this.thumbnail = thumbnail; //サムネイルか否かをセット
		width = bitmap.getWidth(); //書き込む画像サイズのX軸をセット
		height = bitmap.getHeight(); //書き込む画像サイズのY軸をセット
		pixcels = new int[width * height]; //ピクセル配列を生成
		this.bitmap = bitmap;
		// Stride equals width, so rows are packed with no padding and the array fills exactly from
		// index 0.
		bitmap.getPixels(pixcels, 0, width, 0, 0, width, height);
	}

	/**
	 * カリブ海でエメラルドに輝く海のような画像をつくるフィルタ.
	 */
	public Bitmap emerald() {
		int[] shadow = {60, 35, 10}; //R, G, B
		int[] highlight = {170, 140, 160}; //R, G, B
		int[] dest = new int[pixcels.length];
		// A separate buffer is needed because several routines take a second pixel array besides
		// the one they write to.
		System.arraycopy(pixcels, 0, dest, 0, pixcels.length);
		CFilter.saturation(dest, width, height, 0);
		// The copy is desaturated first, then blurred with the working array as blur's fourth
		// argument; the copy then becomes multiply's second input.
		CFilter.blur(dest, width, height, pixcels);
		CFilter.multiply(pixcels, width, height, dest);
		CFilter.tint(pixcels, width, height, shadow[0], shadow[1], shadow[2], highlight[0], highlight[1], highlight[2]);
		CFilter.contrast(pixcels, width, height, 0.8);
		CFilter.brightness(pixcels, width, height, 10.0);
		if( thumbnail ){
			// RGB_565 stores 2 bytes per pixel against 4 for ARGB_8888 and has no alpha, so a
			// 200×200 thumbnail takes 80,000 bytes instead of 160,000.
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		// Releases the pixel array for collection; from here on this instance cannot run another
		// filter.
		pixcels = null;
		return bitmap;
	}

	/**
	 * 雑誌のモノクロ写真のような画像をつくるフィルタ.
	 */
	public Bitmap mono() {
		int[] shadow = {60, 60, 30}; //R, G, B
		int[] highlight = {210, 210, 210}; //R, G, B
		// The texture is requested at the image's own size because getPixels below reads a width
		// by height region and throws if the bitmap is smaller.
		Bitmap overlayBitmap = Util.loadImage(context, R.drawable.texture_01, width, height);
		int[] scp = new int[width * height];
		overlayBitmap.getPixels(scp, 0, width, 0, 0, width, height);
		// Once its pixels are in scp the texture bitmap is no longer needed, so its memory is
		// freed straight away.
		overlayBitmap.recycle();
		CFilter.grayScale(pixcels, width, height);
		CFilter.tint(pixcels, width, height, shadow[0], shadow[1], shadow[2], highlight[0], highlight[1], highlight[2]);
		CFilter.softLight(pixcels, width, height, scp);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}

	/**
	 * 朝日がさす美しい風景画像をつくるフィルタ.
	 */
	public Bitmap morning() {
		CFilter.contrast(pixcels, width, height, 1.2);
		// Blue is changed first, then green, each with its own parameter; red is left out of this
		// chain.
		CFilter.modifyRGB(pixcels, width, height, MODE_RGB_BLUE, 2.1);
		CFilter.modifyRGB(pixcels, width, height, MODE_RGB_GREEN, 1.3);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}

	/**
	 * ドラマチックな光を含んだ画像をつくるフィルタ.
	 */
	public Bitmap opal() {
		int[] shadow = {20, 35, 10}; //R, G, B
		int[] highlight = {150, 160, 230}; //R, G, B
		// The values go to adjust in array order.
		double[] adjust = {0.1, 0.7, 0.4}; //R, B, G
		int[] dest = new int[pixcels.length];
		System.arraycopy(pixcels, 0, dest, 0, pixcels.length);
		// The tint goes onto the copy while the working array gets the saturation, adjust and
		// contrast steps; multiply then merges the two.
		CFilter.tint(dest, width, height, shadow[0], shadow[1], shadow[2], highlight[0], highlight[1], highlight[2]);
		CFilter.saturation(pixcels, width, height, 0.6);
		CFilter.adjust(pixcels, width, height, adjust[0], adjust[1], adjust[2]);
		CFilter.saturation(pixcels, width, height, 0.6);
		CFilter.contrast(pixcels, width, height, 0.8);
		CFilter.multiply(pixcels, width, height, dest);
		CFilter.modifyRGB(pixcels, width, height, MODE_RGB_BLUE, 1.5);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}

	/**
	 * 古いアルバムのような画像をつくるフィルタ.
	 */
	public Bitmap retro() {
		int[] shadow = {60, 35, 10}; //R, G, B
		int[] highlight = {170, 170, 230}; //R, G, B
		Bitmap overlayBitmap = Util.loadImage(context, R.drawable.overlay_01, width, height);
		int[] scp = new int[width * height];
		overlayBitmap.getPixels(scp, 0, width, 0, 0, width, height);
		overlayBitmap.recycle();
		CFilter.tint(pixcels, width, height, shadow[0], shadow[1], shadow[2], highlight[0], highlight[1], highlight[2]);
		CFilter.contrast(pixcels, width, height, 0.8);
		CFilter.multiply(pixcels, width, height, scp);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}

	/**
	 * セピア色画像をつくるフィルタ.
	 */
	public Bitmap sepia() {
		CFilter.sepia(pixcels, width, height);
		CFilter.bias(pixcels, width, height, 0.6);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}

	/**
	 * スケッチ風画像をつくるフィルタ.
	 */
	public Bitmap sketch() {
		// The copy is taken before any change, so both branches start from the same source pixels.
		int[] dest = new int[pixcels.length];
		System.arraycopy(pixcels, 0, dest, 0, pixcels.length);
		CFilter.brightness(pixcels, width, height, -35.0);
		CFilter.contrast(pixcels, width, height, 3.5);
		// Both arrays get the same brightness shift, then only the copy goes through blackwhite
		// before it is fed to sobel and overlay as their second input.
		CFilter.brightness(dest, width, height, -35.0);
		CFilter.blackwhite(dest, width, height);
		CFilter.sobel(pixcels, width, height, dest);
		CFilter.overlay(pixcels, width, height, dest);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}

	/**
	 * 黒板のような風合いの画像をつくるフィルタ.
	 */
	public Bitmap tourmaline() {
		Bitmap overlayBitmap = Util.loadImage(context, R.drawable.texture_02, width, height);
		int[] scp = new int[width * height];
		overlayBitmap.getPixels(scp, 0, width, 0, 0, width, height);
		overlayBitmap.recycle();
		CFilter.contrast(pixcels, width, height, 1.3);
		CFilter.saturation(pixcels, width, height, 0.7);
		CFilter.modifyRGB(pixcels, width, height, MODE_RGB_RED, 1.11);
		CFilter.multiply(pixcels, width, height, scp);
		CFilter.posterize(pixcels, width, height, 70.0);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}

	/**
	 * ビンテージカラー画像をつくるフィルタ.
	 */
	public Bitmap vintage() {
		int[] shadow = {30, 40, 30}; //R, G, B
		int[] highlight = {120, 170, 210}; //R, G, B

		// Covers texture loading, the native chain and bitmap creation; failures in any of them
		// are logged under Tag before being rethrown.
		try{
			Bitmap overlayBitmap = Util.loadImage(context, R.drawable.overlay_03, width, height);
			int[] scp = new int[width * height];
			overlayBitmap.getPixels(scp, 0, width, 0, 0, width, height);
			overlayBitmap.recycle();
			CFilter.tint(pixcels, width, height, shadow[0], shadow[1], shadow[2], highlight[0], highlight[1], highlight[2]);
			CFilter.contrast(pixcels, width, height, 0.75);
			CFilter.bias(pixcels, width, height, 1.0);
			CFilter.saturation(pixcels, width, height, 0.6);
			CFilter.brightness(pixcels, width, height, 20.0);
			CFilter.multiply(pixcels, width, height, scp);
			if( thumbnail ){
				bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
			} else {
				bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
			}
		} catch(OutOfMemoryError e){
			Log.e(Tag, e.getMessage());
			// A fresh error of the same type is thrown, so callers see the type but not the
			// original message or stack trace.
			throw new OutOfMemoryError();
		} catch(NullPointerException e){
			Log.e(Tag, e.getMessage());
			throw new NullPointerException();
		}
		// Reached only when nothing was thrown, so after a failure the pixel array stays set.
		pixcels = null;
		return bitmap;
	}

	/**
	 * 箱庭効果画像をつくるフィルタ.
	 */
	public Bitmap diorama() {
		int[] dest = new int[pixcels.length];
		// diorama gets an unmodified copy of the source as its second input while writing into the
		// working array.
		System.arraycopy(pixcels, 0, dest, 0, pixcels.length);
		CFilter.diorama(pixcels, width, height, dest);
		CFilter.contrast(pixcels, width, height, 1.7);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}

	/**
	 * モロッコ風画像をつくるフィルタ.
	 */
	public Bitmap blackwhite() {
		// The only filter with a single native step and no second buffer.
		CFilter.blackwhite(pixcels, width, height);
		if( thumbnail ){
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.RGB_565);
		} else {
			bitmap = Bitmap.createBitmap(pixcels, 0, width, width, height, Bitmap.Config.ARGB_8888);
		}
		pixcels = null;
		return bitmap;
	}
}
