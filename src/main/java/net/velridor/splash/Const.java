/*
 * Holds shared constants for the app: a log tag, dp spacings, aspect ratios and pixel sizes,
 * Intent extra keys, effect IDs, drawing mode codes, and pen size and scale limits.
 */
package net.velridor.splash;

public class Const {

	public static final String APP_TAG = "Colorful";

    public static final int DISPLAY_SPLASH_SHORT_TOP_DP = 42;
    public static final int DISPLAY_SPLASH_SHORT_BOTTOM_DP = 48;
    public static final int DISPLAY_SPLASH_TOP_DP = 58;
    public static final int DISPLAY_SPLASH_BOTTOM_DP = 58;

    public static final int CAMERA_DEFAULT_ASPECT_X = 3;
	public static final int CAMERA_DEFAULT_ASPECT_Y = 4;

	/** 出力（プレビュー）サイズ幅 */
	public static final int PREVIEW_SIZE_X = 270;
	/** 出力（プレビュー）サイズ高さ */
	public static final int PREVIEW_SIZE_Y = 360;

	/** 入力サイズ幅 */
	public static final int INPUT_SIZE_X = 420;
	/** 入力サイズ高さ */
	public static final int INPUT_SIZE_Y = 580;

	public static final int ASPECT_X = 3;
	public static final int ASPECT_Y = 4;

	/**
	 * The output size is 3 × 256 = 768 by 4 × 256 = 1024, which keeps the ASPECT_X:ASPECT_Y ratio
	 * of 3:4.
	 */
	public static final int OUTPUT_SIZE_X = ASPECT_X * 256;
	public static final int OUTPUT_SIZE_Y = ASPECT_Y * 256;

	/** カメラ出力サイズ幅 */
	public static final int CAMERA_OUTPUT_SIZE_X = 640;
	/** カメラ出力サイズ高さ */
	public static final int CAMERA_OUTPUT_SIZE_Y = ASPECT_Y * 240;

	/**
	 * These are keys for Intent extras; the sender and the receiver must use the same string for a
	 * value to be found.
	 */
	public static final String INTENT_EXTRA_FILEPATH = "ie_filepath";
	public static final String INTENT_EXTRA_PREVIRE_BITMAP = "ie_preview_bitmap";
	public static final String INTENT_EXTRA_SAVE_FILEPATH = "ie_save_filepath";
	public static final String INTENT_EXTRA_BITMAP_SCREEN = "ie_bitmap_screen";
	public static final String INTENT_EXTRA_POST_SNS = "ie_post_sns";
	public static final String INTENT_EXTRA_EFFECT_ID = "ie_effect_id";

	/**
	 * EffectActivity returns one of these under INTENT_EXTRA_EFFECT_ID. It returns 0, which no ID
	 * here uses, when the clicked view matched no effect.
	 */
	public static final int EFFECT_ID_1 = 1;
	public static final int EFFECT_ID_2 = 2;
	public static final int EFFECT_ID_3 = 3;
	public static final int EFFECT_ID_4 = 4;
	public static final int EFFECT_ID_5 = 5;
	public static final int EFFECT_ID_6 = 6;
	public static final int EFFECT_ID_7 = 7;

	public static final int MODE_NONE = 0;
	public static final int MODE_PEN = 1;
	public static final int MODE_ERASER = 2;
	public static final int MODE_SCALE_MOVE = 3;
	public static final int MODE_SIZE = 4;

	public static final int PEN_SIZE_DEFAULT = 50;
	public static final int PEN_SIZE_MAX = 70;

	public static final float MAX_SCALE = 8;
}
