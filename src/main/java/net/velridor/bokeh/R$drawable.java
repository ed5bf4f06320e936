/*
 * Declares one int constant per named image. The groups are help images for the bokeh, blur and
 * alpha screens, toolbar and menu buttons (most with a _selected twin), blur level icons, and the
 * sc_ item images for each symbol category. Sorting the names alphabetically also sorts the
 * values, so every group sits in one block. Each field is a compile-time constant, so Java copies
 * the number into any code that reads it, and that code must be rebuilt if a value here changes.
 */
package net.velridor.bokeh;

public final class R$drawable {
    /**
     * The help_bokeh_ images occupy 2130838389 to 2130838395 in alphabetical order of their
     * suffix. That is why category, declared last, holds the lowest value, and save holds the
     * highest.
     */
    public static final int help_bokeh_help = 2130838390;
    public static final int help_bokeh_home = 2130838391;
    public static final int help_bokeh_mode = 2130838392;
    public static final int help_bokeh_option = 2130838393;
    public static final int help_bokeh_category = 2130838389;
    public static final int help_bokeh_original = 2130838394;
    public static final int help_bokeh_save = 2130838395;
    /**
     * The nine help_blur_ images fill 2130838380 to 2130838388 alphabetically: attention 380,
     * close 381, done 382, eraser 383, help 384, level 385, original 386, pen 387, scale 388.
     */
    public static final int help_blur_done = 2130838382;
    public static final int help_blur_close = 2130838381;
    public static final int help_blur_level = 2130838385;
    public static final int help_blur_original = 2130838386;
    public static final int help_blur_scale = 2130838388;
    public static final int help_blur_pen = 2130838387;
    public static final int help_blur_attention = 2130838380;
    public static final int help_blur_eraser = 2130838383;
    public static final int help_blur_help = 2130838384;
    /**
     * The help_alpha_ images fill 2130838375 to 2130838379 alphabetically: attention, close, done,
     * help, original. They sit directly below the help_blur_ block.
     */
    public static final int help_alpha_close = 2130838376;
    public static final int help_alpha_attention = 2130838375;
    public static final int help_alpha_original = 2130838379;
    public static final int help_alpha_done = 2130838377;
    public static final int help_alpha_help = 2130838378;
    /**
     * Each _selected image is its plain image plus one. For example, common_original is 2130837744
     * and common_original_selected is 2130837745, and common_help and its selected form are 742
     * and 743.
     */
    public static final int common_original_selected = 2130837745;
    public static final int common_original = 2130837744;
    public static final int common_help_selected = 2130837743;
    public static final int common_help = 2130837742;
    /**
     * The blur menu pairs fill 2130837614 to 2130837619 as eraser, hand, pen, each plain value
     * followed by its selected value. The pen pair is 618 and 619.
     */
    public static final int blur_menu_pen_selected = 2130837619;
    public static final int blur_menu_pen = 2130837618;
    public static final int blur_menu_hand_selected = 2130837617;
    public static final int blur_menu_hand = 2130837616;
    public static final int blur_menu_eraser_selected = 2130837615;
    public static final int blur_menu_eraser = 2130837614;
    public static final int main_option_selected = 2130838481;
    public static final int main_option = 2130838480;
    public static final int main_others_symbol_selected = 2130838483;
    public static final int main_others_symbol = 2130838482;
    public static final int main_save_selected = 2130838487;
    public static final int main_save = 2130838486;
    /**
     * The blur level constants come in triples: plain, selected and symbol. Level n starts at
     * 2130837601 + 3n, so level 02 gives 607, 608 and 609. The background blur_level_bg follows
     * the last triple at 2130837613.
     */
    public static final int blur_level_bg = 2130837613;
    public static final int blur_level_00 = 2130837601;
    public static final int blur_level_00_selected = 2130837602;
    public static final int blur_level_00_symbol = 2130837603;
    public static final int blur_level_01 = 2130837604;
    public static final int blur_level_01_selected = 2130837605;
    public static final int blur_level_01_symbol = 2130837606;
    public static final int blur_level_02 = 2130837607;
    public static final int blur_level_02_selected = 2130837608;
    public static final int blur_level_02_symbol = 2130837609;
    public static final int blur_level_03 = 2130837610;
    public static final int blur_level_03_selected = 2130837611;
    public static final int blur_level_03_symbol = 2130837612;
    /**
     * The nine sc_new_ images are contiguous, and the value is 2130838604 plus the suffix. So
     * sc_new_05 = 2130838609, whatever order the names are declared in.
     */
    public static final int sc_new_04 = 2130838608;
    public static final int sc_new_02 = 2130838606;
    public static final int sc_new_03 = 2130838607;
    public static final int sc_new_01 = 2130838605;
    public static final int sc_new_09 = 2130838613;
    public static final int sc_new_07 = 2130838611;
    public static final int sc_new_08 = 2130838612;
    public static final int sc_new_05 = 2130838609;
    public static final int sc_new_06 = 2130838610;
    /**
     * The sc_heart_ suffixes are not consecutive, but the twelve values fill 2130838593 to
     * 2130838604 without a break. The value therefore cannot be computed from the suffix:
     * sc_heart_10 is 599, and sc_heart_13 comes next at 600.
     */
    public static final int sc_heart_01 = 2130838593;
    public static final int sc_heart_04 = 2130838594;
    public static final int sc_heart_05 = 2130838595;
    public static final int sc_heart_06 = 2130838596;
    public static final int sc_heart_07 = 2130838597;
    public static final int sc_heart_09 = 2130838598;
    public static final int sc_heart_14 = 2130838601;
    public static final int sc_heart_13 = 2130838600;
    public static final int sc_heart_15 = 2130838602;
    public static final int sc_heart_17 = 2130838604;
    public static final int sc_heart_16 = 2130838603;
    public static final int sc_heart_10 = 2130838599;
    /**
     * The sc_shine_ images 01 to 07 are 2130838625 plus the suffix, giving 626 to 632.
     */
    public static final int sc_shine_07 = 2130838632;
    public static final int sc_shine_05 = 2130838630;
    public static final int sc_shine_06 = 2130838631;
    public static final int sc_shine_03 = 2130838628;
    public static final int sc_shine_04 = 2130838629;
    public static final int sc_shine_01 = 2130838626;
    public static final int sc_shine_02 = 2130838627;
    /**
     * The sc_star_ images are declared in two places, here and further down. Together the suffixes
     * 01 to 09 map to 2130838632 plus the suffix, so sc_star_06 = 638.
     */
    public static final int sc_star_06 = 2130838638;
    public static final int sc_star_04 = 2130838636;
    public static final int sc_star_01 = 2130838633;
    public static final int sc_star_02 = 2130838634;
    public static final int sc_star_05 = 2130838637;
    /**
     * The twelve sc_dot_ names fill 2130838559 to 2130838570 contiguously, even though the
     * suffixes jump. sc_dot_07 is 564, right after sc_dot_05 at 563, and sc_dot_15 ends the block
     * at 570.
     */
    public static final int sc_dot_01 = 2130838559;
    public static final int sc_dot_02 = 2130838560;
    public static final int sc_dot_03 = 2130838561;
    public static final int sc_dot_04 = 2130838562;
    public static final int sc_dot_05 = 2130838563;
    public static final int sc_dot_10 = 2130838565;
    public static final int sc_dot_15 = 2130838570;
    public static final int sc_dot_14 = 2130838569;
    public static final int sc_dot_12 = 2130838567;
    public static final int sc_dot_11 = 2130838566;
    public static final int sc_dot_13 = 2130838568;
    public static final int sc_dot_07 = 2130838564;
    /**
     * The sc_word_ images 01 to 12 are 2130838641 plus the suffix, so sc_word_12 = 653, the top of
     * the sc_ range.
     */
    public static final int sc_word_09 = 2130838650;
    public static final int sc_word_07 = 2130838648;
    public static final int sc_word_08 = 2130838649;
    public static final int sc_word_06 = 2130838647;
    public static final int sc_word_01 = 2130838642;
    public static final int sc_word_12 = 2130838653;
    public static final int sc_word_10 = 2130838651;
    public static final int sc_word_11 = 2130838652;
    public static final int sc_word_02 = 2130838643;
    public static final int sc_word_04 = 2130838645;
    public static final int sc_word_05 = 2130838646;
    public static final int sc_word_03 = 2130838644;
    /**
     * The sc_glitter_ images 01 to 10 are 2130838582 plus the suffix, giving 583 to 592.
     */
    public static final int sc_glitter_08 = 2130838590;
    public static final int sc_glitter_07 = 2130838589;
    public static final int sc_glitter_10 = 2130838592;
    public static final int sc_glitter_09 = 2130838591;
    public static final int sc_glitter_06 = 2130838588;
    public static final int sc_glitter_05 = 2130838587;
    public static final int sc_glitter_04 = 2130838586;
    public static final int sc_glitter_02 = 2130838584;
    public static final int sc_glitter_03 = 2130838585;
    public static final int sc_glitter_01 = 2130838583;
    /**
     * The sc_frame_ block holds twelve names in 2130838571 to 2130838582. sc_frame_01 is 571, and
     * from sc_frame_03 on the value is 2130838569 plus the suffix, so sc_frame_13 = 582.
     */
    public static final int sc_frame_04 = 2130838573;
    public static final int sc_frame_07 = 2130838576;
    public static final int sc_frame_11 = 2130838580;
    public static final int sc_frame_13 = 2130838582;
    public static final int sc_frame_12 = 2130838581;
    public static final int sc_frame_03 = 2130838572;
    public static final int sc_frame_06 = 2130838575;
    public static final int sc_frame_01 = 2130838571;
    public static final int sc_frame_05 = 2130838574;
    public static final int sc_frame_10 = 2130838579;
    public static final int sc_frame_09 = 2130838578;
    public static final int sc_frame_08 = 2130838577;
    /**
     * The sc_others_ images 01 to 12 are 2130838613 plus the suffix, giving 614 to 625.
     */
    public static final int sc_others_03 = 2130838616;
    public static final int sc_others_06 = 2130838619;
    public static final int sc_others_01 = 2130838614;
    public static final int sc_others_04 = 2130838617;
    public static final int sc_others_08 = 2130838621;
    public static final int sc_others_12 = 2130838625;
    public static final int sc_others_11 = 2130838624;
    public static final int sc_others_09 = 2130838622;
    public static final int sc_others_02 = 2130838615;
    public static final int sc_others_10 = 2130838623;
    public static final int sc_others_05 = 2130838618;
    public static final int sc_others_07 = 2130838620;
    /**
     * These four complete the sc_star_ set declared above. sc_star_03 at 635 falls between 02
     * (634) and 04 (636).
     */
    public static final int sc_star_08 = 2130838640;
    public static final int sc_star_09 = 2130838641;
    public static final int sc_star_03 = 2130838635;
    public static final int sc_star_07 = 2130838639;
    /**
     * The main_ images follow the same pattern, with selected equal to plain plus one, for example
     * main_heart_symbol 459 and 460. main_alpha, main_blank_symbol, main_blur, main_mode_float and
     * main_symbol_bar have no selected twin.
     */
    public static final int main_new_symbol_selected = 2130838477;
    public static final int main_new_symbol = 2130838476;
    /**
     * The mode images run alphabetically from 467 to 475: daytime pair 467/468, float 469,
     * float_daytime pair 470/471, float_night pair 472/473, night pair 474/475.
     */
    public static final int main_mode_night_selected = 2130838475;
    public static final int main_mode_night = 2130838474;
    public static final int main_mode_float_night_selected = 2130838473;
    public static final int main_mode_float_night = 2130838472;
    public static final int main_mode_float_daytime_selected = 2130838471;
    public static final int main_mode_float_daytime = 2130838470;
    public static final int main_mode_float = 2130838469;
    public static final int main_mode_daytime_selected = 2130838468;
    public static final int main_mode_daytime = 2130838467;
    public static final int main_heart_symbol_selected = 2130838460;
    public static final int main_home_2_selected = 2130838465;
    public static final int main_alpha = 2130838446;
    public static final int main_home_2 = 2130838464;
    public static final int main_word_symbol_selected = 2130838498;
    public static final int main_heart_symbol = 2130838459;
    public static final int main_frame_symbol_selected = 2130838454;
    public static final int main_blank_symbol = 2130838447;
    public static final int main_dot_symbol_selected = 2130838450;
    public static final int main_word_symbol = 2130838497;
    public static final int main_glitter_symbol_selected = 2130838456;
    public static final int main_frame_symbol = 2130838453;
    public static final int main_glitter_symbol = 2130838455;
    public static final int main_dot_symbol = 2130838449;
    public static final int main_star_symbol_selected = 2130838491;
    public static final int main_blur = 2130838448;
    public static final int main_shine_symbol_selected = 2130838489;
    public static final int main_star_symbol = 2130838490;
    public static final int main_shine_symbol = 2130838488;
    public static final int main_symbol_bar = 2130838492;
    /**
     * The four alpha_ images open the whole drawable range at 2130837504 to 2130837507,
     * alphabetically close, done, size, slider. Their declaration order differs.
     */
    public static final int alpha_close = 2130837504;
    public static final int alpha_slider = 2130837507;
    public static final int alpha_size = 2130837506;
    public static final int alpha_done = 2130837505;
}
