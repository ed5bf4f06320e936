/*
 * Holds app-wide constants: a log tag, menu and size settings, default filter parameters, and the
 * string keys under which values pass between screens as intent extras.
 */
package net.velridor.bokeh;

public class Const {
	public static final String APP_TAG = "BokehPic";
	// common menu
	public static final int MENU_TOP_DP = 100;
	public static final int MENU_BOTTOM_DP = 150;
	// size
	public static final float SAVE_MAG = 1f;
	public static final float SCREEN_MAG = 1.2f;
	public static final float DISPLAY_MAG = 0.85f;// default display size
													// magnification

	public static final int OUTPUT_SIZE_X = 768;
	/**
	 * 768 by 1024 gives a 3:4 portrait output.
	 */
	public static final int OUTPUT_SIZE_Y = 1024;

	// param id
	public static final int DEFAULT_RES_ID = R.drawable.sc_heart_01;
	// mode
	public static final boolean DEFAULT_MODE = false; // true:Bokeh false:Color
														// Dodge
	// params
	public static final int DEFAULT_DEGREES = 0;
	public static final float DEFAULT_POS_X = 0f;
	public static final float DEFAULT_POS_Y = 0f;
	/**
	 * Declared double but written as the float 1f, which widens exactly to 1.0, matching the
	 * double alpha that CFilter's colorDodge and screen take.
	 */
	public static final double DEFAULT_ALPHA = 1f;
	/**
	 * Each key's string must be identical wherever the extra is put and read, or the lookup finds
	 * nothing.
	 */
	public static final String INTENT_EXTRA_RES_ID = "ie_res_id";
	public static final String INTENT_EXTRA_FILEPATH = "ie_filepath";
	public static final String INTENT_EXTRA_WIDTH = "ie_width";
	public static final String INTENT_EXTRA_HEIGHT = "ie_height";
	public static final String INTENT_EXTRA_MODE = "ie_mode";
	public static final String INTENT_EXTRA_BLUR = "ie_blur";
	public static final String INTENT_EXTRA_DEGREES = "ie_degrees";
	public static final String INTENT_EXTRA_POS_X = "ie_pos_x";
	public static final String INTENT_EXTRA_POS_Y = "ie_pos_y";
	public static final String INTENT_EXTRA_ALPHA = "ie_alpha";
	public static final String INTENT_EXTRA_BITMAP_SCREEN = "ie_bitmap_screen";
	public static final String INTENT_EXTRA_POST_SNS = "ie_post_sns";
	public static final String INTENT_EXTRA_MARGIN_LEFT = "ie_margin_left";
	public static final String INTENT_EXTRA_MARGIN_TOP = "ie_margin_top";
	public static final String INTENT_EXTRA_SAVE_FILEPATH = "ie_save_filepath";

}
