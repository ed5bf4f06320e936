/*
 * Declares int constants for screen layouts, button layouts, overlays, item rows, shapes and the
 * aspect dialog. As with the drawables, sorting the names alphabetically also sorts the values, so
 * the three activity_ layouts come first at 2130903040, 044 and 045, and submenu_item comes last
 * at 245.
 */
package net.velridor.bokeh;

public final class R$layout {
    public static final int item_item = 2130903197;
    public static final int item_category = 2130903195;
    public static final int activity_bokeh = 2130903045;
    public static final int overlay_bokeh_option = 2130903210;
    public static final int overlay_bokeh_mode = 2130903209;
    public static final int overlay_bokeh_help = 2130903208;
    /**
     * submenu_item (2130903245) and item_submenu (2130903198) are two separate constants with
     * different values, so the names cannot be swapped for each other.
     */
    public static final int submenu_item = 2130903245;
    public static final int btn_common_original = 2130903100;
    public static final int btn_common_help = 2130903096;
    public static final int btn_blur_menu_eraser = 2130903092;
    public static final int btn_blur_menu_hand = 2130903093;
    public static final int btn_blur_menu_pen = 2130903094;
    public static final int activity_blur = 2130903044;
    /**
     * btn_blur_level_00 to btn_blur_level_03 are 2130903088 plus the level. The three blur menu
     * buttons continue at 092 to 094, alphabetically eraser, hand, pen.
     */
    public static final int btn_blur_level_03 = 2130903091;
    public static final int btn_blur_level_02 = 2130903090;
    public static final int btn_blur_level_01 = 2130903089;
    public static final int btn_blur_level_00 = 2130903088;
    public static final int overlay_blur_help = 2130903207;
    public static final int btn_main_option = 2130903116;
    public static final int btn_main_original = 2130903117;
    public static final int btn_main_save = 2130903118;
    public static final int btn_main_mode_night = 2130903115;
    /**
     * The btn_main_ buttons fill 2130903113 to 2130903118 alphabetically: home, mode_daytime,
     * mode_night, option, original, save.
     */
    public static final int btn_main_home = 2130903113;
    public static final int activity_alpha = 2130903040;
    public static final int overlay_alpha_help = 2130903206;
    public static final int btn_main_mode_daytime = 2130903114;
    public static final int item_submenu = 2130903198;
    public static final int shape_bokeh_border = 2130903233;
    public static final int shape_bg = 2130903232;
    public static final int shape_item_item = 2130903237;
    public static final int shape_seekbar = 2130903240;
    public static final int dialog_aspect = 2130903177;
}
