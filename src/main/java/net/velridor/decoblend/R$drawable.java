/*
 * Maps 1169 drawable names to distinct int resource ids and holds nothing else: there are no
 * methods and no mutable state, and callers just read a field and pass the int to whatever loads
 * the image. The first field is 0x7f020000 and each field after it is exactly one higher, ending
 * at 0x7f020490. The fields are in code-point order of their names, so a name's place in that
 * order fixes its value. All values are distinct, positive and nonzero, so any of them can be a
 * switch label or map key beside a 0 or -1 "none" marker. Numbered families (backgrounds, frames,
 * pens, roller stamps) sit in contiguous runs, so offset arithmetic within a run works only while
 * no name is added or removed inside it.
 */
package net.velridor.decoblend;

/**
 * Every field is static final and set from an int literal, which makes each one a compile-time
 * constant. Java inlines such constants into every class that reads them, so a class compiled
 * against one set of values keeps those values until it is recompiled too. The class is final and
 * has no instance members, so it serves only as a namespace for these ints.
 */
public final class R$drawable {
    /**
     * The four alpha_ names sort ahead of every other name because 'a' is the lowest leading
     * letter here, so alpha_close holds the base value 0x7f020000 that every later field counts up
     * from. None of the four has a _selected twin.
     */
    public static final int alpha_close=0x7f020000;
    public static final int alpha_done=0x7f020001;
    public static final int alpha_size=0x7f020002;
    public static final int alpha_slider=0x7f020003;
    /**
     * bl_fr_bg_00 exists only as its _s variant. Numbers 01 to 32 each have a plain name followed
     * at once by the _s name, because the suffix sorts after the bare name and before the next
     * number. That gives a stride of two: bl_fr_bg_NN is 0x7f020005 + 2*(NN-1) and its _s is one
     * more. For example, NN=10 gives 0x7f020005 + 18 = 0x7f020017 and 0x7f020018. Index 00 breaks
     * the pattern, so a loop that expects a plain entry at 00 finds none.
     */
    public static final int bl_fr_bg_00_s=0x7f020004;
    public static final int bl_fr_bg_01=0x7f020005;
    public static final int bl_fr_bg_01_s=0x7f020006;
    public static final int bl_fr_bg_02=0x7f020007;
    public static final int bl_fr_bg_02_s=0x7f020008;
    public static final int bl_fr_bg_03=0x7f020009;
    public static final int bl_fr_bg_03_s=0x7f02000a;
    public static final int bl_fr_bg_04=0x7f02000b;
    public static final int bl_fr_bg_04_s=0x7f02000c;
    public static final int bl_fr_bg_05=0x7f02000d;
    public static final int bl_fr_bg_05_s=0x7f02000e;
    public static final int bl_fr_bg_06=0x7f02000f;
    public static final int bl_fr_bg_06_s=0x7f020010;
    public static final int bl_fr_bg_07=0x7f020011;
    public static final int bl_fr_bg_07_s=0x7f020012;
    public static final int bl_fr_bg_08=0x7f020013;
    public static final int bl_fr_bg_08_s=0x7f020014;
    public static final int bl_fr_bg_09=0x7f020015;
    public static final int bl_fr_bg_09_s=0x7f020016;
    public static final int bl_fr_bg_10=0x7f020017;
    public static final int bl_fr_bg_10_s=0x7f020018;
    public static final int bl_fr_bg_11=0x7f020019;
    public static final int bl_fr_bg_11_s=0x7f02001a;
    public static final int bl_fr_bg_12=0x7f02001b;
    public static final int bl_fr_bg_12_s=0x7f02001c;
    public static final int bl_fr_bg_13=0x7f02001d;
    public static final int bl_fr_bg_13_s=0x7f02001e;
    public static final int bl_fr_bg_14=0x7f02001f;
    public static final int bl_fr_bg_14_s=0x7f020020;
    public static final int bl_fr_bg_15=0x7f020021;
    public static final int bl_fr_bg_15_s=0x7f020022;
    public static final int bl_fr_bg_16=0x7f020023;
    public static final int bl_fr_bg_16_s=0x7f020024;
    public static final int bl_fr_bg_17=0x7f020025;
    public static final int bl_fr_bg_17_s=0x7f020026;
    public static final int bl_fr_bg_18=0x7f020027;
    public static final int bl_fr_bg_18_s=0x7f020028;
    public static final int bl_fr_bg_19=0x7f020029;
    public static final int bl_fr_bg_19_s=0x7f02002a;
    public static final int bl_fr_bg_20=0x7f02002b;
    public static final int bl_fr_bg_20_s=0x7f02002c;
    public static final int bl_fr_bg_21=0x7f02002d;
    public static final int bl_fr_bg_21_s=0x7f02002e;
    public static final int bl_fr_bg_22=0x7f02002f;
    public static final int bl_fr_bg_22_s=0x7f020030;
    public static final int bl_fr_bg_23=0x7f020031;
    public static final int bl_fr_bg_23_s=0x7f020032;
    public static final int bl_fr_bg_24=0x7f020033;
    public static final int bl_fr_bg_24_s=0x7f020034;
    public static final int bl_fr_bg_25=0x7f020035;
    public static final int bl_fr_bg_25_s=0x7f020036;
    public static final int bl_fr_bg_26=0x7f020037;
    public static final int bl_fr_bg_26_s=0x7f020038;
    public static final int bl_fr_bg_27=0x7f020039;
    public static final int bl_fr_bg_27_s=0x7f02003a;
    public static final int bl_fr_bg_28=0x7f02003b;
    public static final int bl_fr_bg_28_s=0x7f02003c;
    public static final int bl_fr_bg_29=0x7f02003d;
    public static final int bl_fr_bg_29_s=0x7f02003e;
    public static final int bl_fr_bg_30=0x7f02003f;
    public static final int bl_fr_bg_30_s=0x7f020040;
    public static final int bl_fr_bg_31=0x7f020041;
    public static final int bl_fr_bg_31_s=0x7f020042;
    public static final int bl_fr_bg_32=0x7f020043;
    public static final int bl_fr_bg_32_s=0x7f020044;
    /**
     * Each of the three bl_fr_edit_menu_ names has its _selected twin at value + 1, since nothing
     * sorts between a name and name_selected here. For example, bl_fr_edit_menu_bgimg is
     * 0x7f020049 and its twin is 0x7f02004a.
     */
    public static final int bl_fr_edit_menu_add=0x7f020045;
    public static final int bl_fr_edit_menu_add_selected=0x7f020046;
    public static final int bl_fr_edit_menu_bgcolor=0x7f020047;
    public static final int bl_fr_edit_menu_bgcolor_selected=0x7f020048;
    public static final int bl_fr_edit_menu_bgimg=0x7f020049;
    public static final int bl_fr_edit_menu_bgimg_selected=0x7f02004a;
    /**
     * The menu2 names come before the menu_ names because the digit '2' (0x32) orders below '_'
     * (0x5F) in code-point order. That puts six menu2 pairs from 0x7f02004b to 0x7f020056 ahead of
     * the four bl_gr_edit_menu_ pairs starting at 0x7f020057. Each pair differs by one.
     */
    public static final int bl_gr_edit_menu2_exchange=0x7f02004b;
    public static final int bl_gr_edit_menu2_exchange_selected=0x7f02004c;
    public static final int bl_gr_edit_menu2_expand=0x7f02004d;
    public static final int bl_gr_edit_menu2_expand_selected=0x7f02004e;
    public static final int bl_gr_edit_menu2_hide=0x7f02004f;
    public static final int bl_gr_edit_menu2_hide_selected=0x7f020050;
    public static final int bl_gr_edit_menu2_invert=0x7f020051;
    public static final int bl_gr_edit_menu2_invert_selected=0x7f020052;
    public static final int bl_gr_edit_menu2_rotate=0x7f020053;
    public static final int bl_gr_edit_menu2_rotate_selected=0x7f020054;
    public static final int bl_gr_edit_menu2_shrink=0x7f020055;
    public static final int bl_gr_edit_menu2_shrink_selected=0x7f020056;
    /**
     * Four plain/_selected pairs run from 0x7f020057 (bl_gr_edit_menu_bg) to 0x7f02005e
     * (bl_gr_edit_menu_round_selected). Within each pair the _selected value is the plain value +
     * 1.
     */
    public static final int bl_gr_edit_menu_bg=0x7f020057;
    public static final int bl_gr_edit_menu_bg_selected=0x7f020058;
    public static final int bl_gr_edit_menu_frame=0x7f020059;
    public static final int bl_gr_edit_menu_frame_selected=0x7f02005a;
    public static final int bl_gr_edit_menu_margin=0x7f02005b;
    public static final int bl_gr_edit_menu_margin_selected=0x7f02005c;
    public static final int bl_gr_edit_menu_round=0x7f02005d;
    public static final int bl_gr_edit_menu_round_selected=0x7f02005e;
    /**
     * Names beginning "blend" follow every "bl_" name because '_' orders below the lowercase 'e'.
     * These two names stand alone, with no _selected twin.
     */
    public static final int blend_flame=0x7f02005f;
    public static final int blend_free=0x7f020060;
    /**
     * Levels 00 to 03 each come as a triple of plain, _selected and _symbol, so the stride is
     * three: blur_level_NN is 0x7f020061 + 3*NN. For example, NN=3 gives 0x7f020061 + 9 =
     * 0x7f02006a, with _selected at 0x7f02006b and _symbol at 0x7f02006c. blur_level_bg follows at
     * 0x7f02006d because the digit '0' orders below 'b'.
     */
    public static final int blur_level_00=0x7f020061;
    public static final int blur_level_00_selected=0x7f020062;
    public static final int blur_level_00_symbol=0x7f020063;
    public static final int blur_level_01=0x7f020064;
    public static final int blur_level_01_selected=0x7f020065;
    public static final int blur_level_01_symbol=0x7f020066;
    public static final int blur_level_02=0x7f020067;
    public static final int blur_level_02_selected=0x7f020068;
    public static final int blur_level_02_symbol=0x7f020069;
    public static final int blur_level_03=0x7f02006a;
    public static final int blur_level_03_selected=0x7f02006b;
    public static final int blur_level_03_symbol=0x7f02006c;
    public static final int blur_level_bg=0x7f02006d;
    /**
     * Three plain/_selected pairs from 0x7f02006e to 0x7f020073. Each _selected is its plain value
     * + 1, and the pairs appear in the code-point order of their middle word.
     */
    public static final int blur_menu_eraser=0x7f02006e;
    public static final int blur_menu_eraser_selected=0x7f02006f;
    public static final int blur_menu_hand=0x7f020070;
    public static final int blur_menu_hand_selected=0x7f020071;
    public static final int blur_menu_pen=0x7f020072;
    public static final int blur_menu_pen_selected=0x7f020073;
    /**
     * btn_common_ has three pairs from 0x7f020074 to 0x7f020079, and btn_footer_ follows with five
     * pairs up to 0x7f020083. Every one of these names has a _selected twin exactly one higher.
     */
    public static final int btn_common_camera=0x7f020074;
    public static final int btn_common_camera_selected=0x7f020075;
    public static final int btn_common_lock=0x7f020076;
    public static final int btn_common_lock_selected=0x7f020077;
    public static final int btn_common_main=0x7f020078;
    public static final int btn_common_main_selected=0x7f020079;
    public static final int btn_footer_edit=0x7f02007a;
    public static final int btn_footer_edit_selected=0x7f02007b;
    public static final int btn_footer_friend=0x7f02007c;
    public static final int btn_footer_friend_selected=0x7f02007d;
    public static final int btn_footer_hot=0x7f02007e;
    public static final int btn_footer_hot_selected=0x7f02007f;
    public static final int btn_footer_more=0x7f020080;
    public static final int btn_footer_more_selected=0x7f020081;
    public static final int btn_footer_notice=0x7f020082;
    public static final int btn_footer_notice_selected=0x7f020083;
    /**
     * Five plain/_selected pairs from 0x7f020084 to 0x7f02008d, one pair per btn_func_ word.
     * Adding one to a plain value gives its _selected value, and adding two gives the next word's
     * plain value.
     */
    public static final int btn_func_blend=0x7f020084;
    public static final int btn_func_blend_selected=0x7f020085;
    public static final int btn_func_bokeh=0x7f020086;
    public static final int btn_func_bokeh_selected=0x7f020087;
    public static final int btn_func_camera=0x7f020088;
    public static final int btn_func_camera_selected=0x7f020089;
    public static final int btn_func_deco=0x7f02008a;
    public static final int btn_func_deco_selected=0x7f02008b;
    public static final int btn_func_splash=0x7f02008c;
    public static final int btn_func_splash_selected=0x7f02008d;
    /**
     * The six btn_invite_friend_ names have no _selected twins, so they occupy six consecutive
     * values, 0x7f02008e to 0x7f020093. Any arithmetic that assumes the pair stride of
     * neighbouring groups does not apply here.
     */
    public static final int btn_invite_friend_ameba=0x7f02008e;
    public static final int btn_invite_friend_crooz=0x7f02008f;
    public static final int btn_invite_friend_decolog=0x7f020090;
    public static final int btn_invite_friend_mail=0x7f020091;
    public static final int btn_invite_friend_other=0x7f020092;
    public static final int btn_invite_friend_point=0x7f020093;
    /**
     * Most btn_more_ names pair with a _selected at value + 1, but the run from 0x7f020094 to
     * 0x7f0200ac holds 25 names, which is odd because one entry has no twin.
     */
    public static final int btn_more_bokehpic=0x7f020094;
    public static final int btn_more_bokehpic_selected=0x7f020095;
    public static final int btn_more_colorful=0x7f020096;
    public static final int btn_more_colorful_selected=0x7f020097;
    public static final int btn_more_friend=0x7f020098;
    public static final int btn_more_friend_selected=0x7f020099;
    public static final int btn_more_info=0x7f02009a;
    public static final int btn_more_info_selected=0x7f02009b;
    /**
     * btn_more_invitecode has btn_more_invitecode_already sorted between it and its _selected, so
     * that pair is two apart: 0x7f02009c and 0x7f02009e. Deriving a selected id by adding one
     * would land on the _already entry instead.
     */
    public static final int btn_more_invitecode=0x7f02009c;
    public static final int btn_more_invitecode_already=0x7f02009d;
    public static final int btn_more_invitecode_selected=0x7f02009e;
    public static final int btn_more_login=0x7f02009f;
    public static final int btn_more_login_selected=0x7f0200a0;
    public static final int btn_more_logout=0x7f0200a1;
    public static final int btn_more_logout_selected=0x7f0200a2;
    public static final int btn_more_ourapps=0x7f0200a3;
    public static final int btn_more_ourapps_selected=0x7f0200a4;
    public static final int btn_more_point=0x7f0200a5;
    public static final int btn_more_point_selected=0x7f0200a6;
    public static final int btn_more_profile=0x7f0200a7;
    public static final int btn_more_profile_selected=0x7f0200a8;
    public static final int btn_more_setting=0x7f0200a9;
    public static final int btn_more_setting_selected=0x7f0200aa;
    public static final int btn_more_typepic=0x7f0200ab;
    public static final int btn_more_typepic_selected=0x7f0200ac;
    /**
     * Four single btn_provider_ names with no _selected twins, at 0x7f0200ad to 0x7f0200b0 in
     * code-point order of their last word.
     */
    public static final int btn_provider_facebook=0x7f0200ad;
    public static final int btn_provider_line=0x7f0200ae;
    public static final int btn_provider_piqnick=0x7f0200af;
    public static final int btn_provider_twitter=0x7f0200b0;
    /**
     * Eleven btn_title_ words, each a plain/_selected pair, fill 22 consecutive values from
     * 0x7f0200b1 to 0x7f0200c6. The plain value of the word at position p (from 0) is 0x7f0200b1 +
     * 2*p; for the last word, p=10 gives 0x7f0200c5.
     */
    public static final int btn_title_add=0x7f0200b1;
    public static final int btn_title_add_selected=0x7f0200b2;
    public static final int btn_title_catalog=0x7f0200b3;
    public static final int btn_title_catalog_selected=0x7f0200b4;
    public static final int btn_title_friend=0x7f0200b5;
    public static final int btn_title_friend_selected=0x7f0200b6;
    public static final int btn_title_grid=0x7f0200b7;
    public static final int btn_title_grid_selected=0x7f0200b8;
    public static final int btn_title_home=0x7f0200b9;
    public static final int btn_title_home_selected=0x7f0200ba;
    public static final int btn_title_invite=0x7f0200bb;
    public static final int btn_title_invite_selected=0x7f0200bc;
    public static final int btn_title_next=0x7f0200bd;
    public static final int btn_title_next_selected=0x7f0200be;
    public static final int btn_title_prev=0x7f0200bf;
    public static final int btn_title_prev_selected=0x7f0200c0;
    public static final int btn_title_search=0x7f0200c1;
    public static final int btn_title_search_selected=0x7f0200c2;
    public static final int btn_title_send=0x7f0200c3;
    public static final int btn_title_send_selected=0x7f0200c4;
    public static final int btn_title_setting=0x7f0200c5;
    public static final int btn_title_setting_selected=0x7f0200c6;
    /**
     * The 31 names with the com_ prefix run from 0x7f0200c7 to 0x7f0200e5 (0xc7 + 30 = 0xe5). They
     * do not follow the _selected convention: button states such as focused, normal and pressed
     * are separate names, sorted by their full text.
     */
    public static final int com_facebook_button_check=0x7f0200c7;
    public static final int com_facebook_button_check_off=0x7f0200c8;
    public static final int com_facebook_button_check_on=0x7f0200c9;
    public static final int com_facebook_button_grey_focused=0x7f0200ca;
    public static final int com_facebook_button_grey_normal=0x7f0200cb;
    public static final int com_facebook_button_grey_pressed=0x7f0200cc;
    public static final int com_facebook_close=0x7f0200cd;
    public static final int com_facebook_icon=0x7f0200ce;
    public static final int com_facebook_list_divider=0x7f0200cf;
    public static final int com_facebook_list_section_header_background=0x7f0200d0;
    public static final int com_facebook_loginbutton_blue=0x7f0200d1;
    public static final int com_facebook_loginbutton_blue_focused=0x7f0200d2;
    public static final int com_facebook_loginbutton_blue_normal=0x7f0200d3;
    public static final int com_facebook_loginbutton_blue_pressed=0x7f0200d4;
    public static final int com_facebook_loginbutton_silver=0x7f0200d5;
    public static final int com_facebook_logo=0x7f0200d6;
    public static final int com_facebook_picker_item_background=0x7f0200d7;
    public static final int com_facebook_picker_list_focused=0x7f0200d8;
    public static final int com_facebook_picker_list_longpressed=0x7f0200d9;
    public static final int com_facebook_picker_list_pressed=0x7f0200da;
    public static final int com_facebook_picker_list_selector=0x7f0200db;
    public static final int com_facebook_picker_list_selector_background_transition=0x7f0200dc;
    public static final int com_facebook_picker_list_selector_disabled=0x7f0200dd;
    public static final int com_facebook_picker_top_button=0x7f0200de;
    public static final int com_facebook_place_default_icon=0x7f0200df;
    public static final int com_facebook_profile_default_icon=0x7f0200e0;
    public static final int com_facebook_profile_picture_blank_portrait=0x7f0200e1;
    public static final int com_facebook_profile_picture_blank_square=0x7f0200e2;
    public static final int com_facebook_top_background=0x7f0200e3;
    public static final int com_facebook_top_button=0x7f0200e4;
    public static final int com_facebook_usersettingsfragment_background_gradient=0x7f0200e5;
    /**
     * The common_ names follow every com_ name because '_' orders below 'm'. Not every entry here
     * has a twin: common_edit_back and the three common_rotate names stand alone, and
     * common_back_next_selected has no plain common_back_next beside it.
     */
    public static final int common_back_next_selected=0x7f0200e6;
    public static final int common_edit_back=0x7f0200e7;
    public static final int common_edit_home=0x7f0200e8;
    public static final int common_edit_home_selected=0x7f0200e9;
    public static final int common_edit_menu_button_close=0x7f0200ea;
    public static final int common_edit_menu_button_close_selected=0x7f0200eb;
    public static final int common_edit_next=0x7f0200ec;
    public static final int common_edit_next_selected=0x7f0200ed;
    public static final int common_help=0x7f0200ee;
    public static final int common_help_selected=0x7f0200ef;
    public static final int common_original=0x7f0200f0;
    public static final int common_original_selected=0x7f0200f1;
    /**
     * common_rotate is followed by _inv and then _m because 'i' orders below 'm', giving
     * 0x7f0200f2, 0x7f0200f3 and 0x7f0200f4.
     */
    public static final int common_rotate=0x7f0200f2;
    public static final int common_rotate_inv=0x7f0200f3;
    public static final int common_rotate_m=0x7f0200f4;
    /**
     * dc_arrow_left and dc_arrow_right are single names at 0x7f0200f5 and 0x7f0200f6. They are the
     * first of the dc_ block, which runs on to 0x7f0202fa.
     */
    public static final int dc_arrow_left=0x7f0200f5;
    public static final int dc_arrow_right=0x7f0200f6;
    /**
     * The five think entries are plain/_selected pairs with a stride of two: think N is 0x7f0200f7
     * + 2*(N-1) and its _selected is one more. For example, N=5 gives 0x7f0200ff and 0x7f020100.
     */
    public static final int dc_dialog_pen_think1=0x7f0200f7;
    public static final int dc_dialog_pen_think1_selected=0x7f0200f8;
    public static final int dc_dialog_pen_think2=0x7f0200f9;
    public static final int dc_dialog_pen_think2_selected=0x7f0200fa;
    public static final int dc_dialog_pen_think3=0x7f0200fb;
    public static final int dc_dialog_pen_think3_selected=0x7f0200fc;
    public static final int dc_dialog_pen_think4=0x7f0200fd;
    public static final int dc_dialog_pen_think4_selected=0x7f0200fe;
    public static final int dc_dialog_pen_think5=0x7f0200ff;
    public static final int dc_dialog_pen_think5_selected=0x7f020100;
    /**
     * Only overlay 01 carries the _m suffix; 02 to 04 are plain. The four entries therefore sit at
     * 0x7f020101 to 0x7f020104 with stride one, and a name built as "dc_filter_overlay_01" without
     * the suffix matches no field.
     */
    public static final int dc_filter_overlay_01_m=0x7f020101;
    public static final int dc_filter_overlay_02=0x7f020102;
    public static final int dc_filter_overlay_03=0x7f020103;
    public static final int dc_filter_overlay_04=0x7f020104;
    /**
     * Same layout as bl_fr_bg_: 00 exists only as _s, and 01 to 26 are plain/_s pairs. dc_frame_NN
     * is 0x7f020106 + 2*(NN-1), so NN=26 gives 0x7f020106 + 50 = 0x7f020138, with its _s at
     * 0x7f020139.
     */
    public static final int dc_frame_00_s=0x7f020105;
    public static final int dc_frame_01=0x7f020106;
    public static final int dc_frame_01_s=0x7f020107;
    public static final int dc_frame_02=0x7f020108;
    public static final int dc_frame_02_s=0x7f020109;
    public static final int dc_frame_03=0x7f02010a;
    public static final int dc_frame_03_s=0x7f02010b;
    public static final int dc_frame_04=0x7f02010c;
    public static final int dc_frame_04_s=0x7f02010d;
    public static final int dc_frame_05=0x7f02010e;
    public static final int dc_frame_05_s=0x7f02010f;
    public static final int dc_frame_06=0x7f020110;
    public static final int dc_frame_06_s=0x7f020111;
    public static final int dc_frame_07=0x7f020112;
    public static final int dc_frame_07_s=0x7f020113;
    public static final int dc_frame_08=0x7f020114;
    public static final int dc_frame_08_s=0x7f020115;
    public static final int dc_frame_09=0x7f020116;
    public static final int dc_frame_09_s=0x7f020117;
    public static final int dc_frame_10=0x7f020118;
    public static final int dc_frame_10_s=0x7f020119;
    public static final int dc_frame_11=0x7f02011a;
    public static final int dc_frame_11_s=0x7f02011b;
    public static final int dc_frame_12=0x7f02011c;
    public static final int dc_frame_12_s=0x7f02011d;
    public static final int dc_frame_13=0x7f02011e;
    public static final int dc_frame_13_s=0x7f02011f;
    public static final int dc_frame_14=0x7f020120;
    public static final int dc_frame_14_s=0x7f020121;
    public static final int dc_frame_15=0x7f020122;
    public static final int dc_frame_15_s=0x7f020123;
    public static final int dc_frame_16=0x7f020124;
    public static final int dc_frame_16_s=0x7f020125;
    public static final int dc_frame_17=0x7f020126;
    public static final int dc_frame_17_s=0x7f020127;
    public static final int dc_frame_18=0x7f020128;
    public static final int dc_frame_18_s=0x7f020129;
    public static final int dc_frame_19=0x7f02012a;
    public static final int dc_frame_19_s=0x7f02012b;
    public static final int dc_frame_20=0x7f02012c;
    public static final int dc_frame_20_s=0x7f02012d;
    public static final int dc_frame_21=0x7f02012e;
    public static final int dc_frame_21_s=0x7f02012f;
    public static final int dc_frame_22=0x7f020130;
    public static final int dc_frame_22_s=0x7f020131;
    public static final int dc_frame_23=0x7f020132;
    public static final int dc_frame_23_s=0x7f020133;
    public static final int dc_frame_24=0x7f020134;
    public static final int dc_frame_24_s=0x7f020135;
    public static final int dc_frame_25=0x7f020136;
    public static final int dc_frame_25_s=0x7f020137;
    public static final int dc_frame_26=0x7f020138;
    public static final int dc_frame_26_s=0x7f020139;
    /**
     * Ten dc_menu_ words, each with a _selected twin, fill 20 values from 0x7f02013a to
     * 0x7f02014d. The words are in code-point order, so lrotate sorts well before rrotate, with
     * pen and roller between them.
     */
    public static final int dc_menu_delete=0x7f02013a;
    public static final int dc_menu_delete_selected=0x7f02013b;
    public static final int dc_menu_filter=0x7f02013c;
    public static final int dc_menu_filter_selected=0x7f02013d;
    public static final int dc_menu_frame=0x7f02013e;
    public static final int dc_menu_frame_selected=0x7f02013f;
    public static final int dc_menu_lrotate=0x7f020140;
    public static final int dc_menu_lrotate_selected=0x7f020141;
    public static final int dc_menu_pen=0x7f020142;
    public static final int dc_menu_pen_selected=0x7f020143;
    public static final int dc_menu_roller=0x7f020144;
    public static final int dc_menu_roller_selected=0x7f020145;
    public static final int dc_menu_rrotate=0x7f020146;
    public static final int dc_menu_rrotate_selected=0x7f020147;
    public static final int dc_menu_stamp=0x7f020148;
    public static final int dc_menu_stamp_selected=0x7f020149;
    public static final int dc_menu_text=0x7f02014a;
    public static final int dc_menu_text_selected=0x7f02014b;
    public static final int dc_menu_undo=0x7f02014c;
    public static final int dc_menu_undo_selected=0x7f02014d;
    /**
     * Nine dc_stamp_cat_ names run from 0x7f02014e to 0x7f020156. Each of the nine words also
     * names a run of numbered dc_stamp_ entries below, which follow in the same code-point order.
     */
    public static final int dc_stamp_cat_classic=0x7f02014e;
    public static final int dc_stamp_cat_fancy=0x7f02014f;
    public static final int dc_stamp_cat_fukidashi=0x7f020150;
    public static final int dc_stamp_cat_girlish=0x7f020151;
    public static final int dc_stamp_cat_ic=0x7f020152;
    public static final int dc_stamp_cat_message=0x7f020153;
    public static final int dc_stamp_cat_pop=0x7f020154;
    public static final int dc_stamp_cat_season=0x7f020155;
    public static final int dc_stamp_cat_simple=0x7f020156;
    /**
     * dc_stamp_classic_01 to 12 have no gaps, so dc_stamp_classic_NN is 0x7f020156 + NN. For
     * example, NN=12 gives 0x7f020162, which is one below the first fancy entry.
     */
    public static final int dc_stamp_classic_01=0x7f020157;
    public static final int dc_stamp_classic_02=0x7f020158;
    public static final int dc_stamp_classic_03=0x7f020159;
    public static final int dc_stamp_classic_04=0x7f02015a;
    public static final int dc_stamp_classic_05=0x7f02015b;
    public static final int dc_stamp_classic_06=0x7f02015c;
    public static final int dc_stamp_classic_07=0x7f02015d;
    public static final int dc_stamp_classic_08=0x7f02015e;
    public static final int dc_stamp_classic_09=0x7f02015f;
    public static final int dc_stamp_classic_10=0x7f020160;
    public static final int dc_stamp_classic_11=0x7f020161;
    public static final int dc_stamp_classic_12=0x7f020162;
    /**
     * The fancy run has 69 names: 01 to 33 and then 37 to 72, with no names for 34 to 36. Up to 33
     * the value is 0x7f020162 + NN; for example, 33 gives 0x7f020183.
     */
    public static final int dc_stamp_fancy_01=0x7f020163;
    public static final int dc_stamp_fancy_02=0x7f020164;
    public static final int dc_stamp_fancy_03=0x7f020165;
    public static final int dc_stamp_fancy_04=0x7f020166;
    public static final int dc_stamp_fancy_05=0x7f020167;
    public static final int dc_stamp_fancy_06=0x7f020168;
    public static final int dc_stamp_fancy_07=0x7f020169;
    public static final int dc_stamp_fancy_08=0x7f02016a;
    public static final int dc_stamp_fancy_09=0x7f02016b;
    public static final int dc_stamp_fancy_10=0x7f02016c;
    public static final int dc_stamp_fancy_11=0x7f02016d;
    public static final int dc_stamp_fancy_12=0x7f02016e;
    public static final int dc_stamp_fancy_13=0x7f02016f;
    public static final int dc_stamp_fancy_14=0x7f020170;
    public static final int dc_stamp_fancy_15=0x7f020171;
    public static final int dc_stamp_fancy_16=0x7f020172;
    public static final int dc_stamp_fancy_17=0x7f020173;
    public static final int dc_stamp_fancy_18=0x7f020174;
    public static final int dc_stamp_fancy_19=0x7f020175;
    public static final int dc_stamp_fancy_20=0x7f020176;
    public static final int dc_stamp_fancy_21=0x7f020177;
    public static final int dc_stamp_fancy_22=0x7f020178;
    public static final int dc_stamp_fancy_23=0x7f020179;
    public static final int dc_stamp_fancy_24=0x7f02017a;
    public static final int dc_stamp_fancy_25=0x7f02017b;
    public static final int dc_stamp_fancy_26=0x7f02017c;
    public static final int dc_stamp_fancy_27=0x7f02017d;
    public static final int dc_stamp_fancy_28=0x7f02017e;
    public static final int dc_stamp_fancy_29=0x7f02017f;
    public static final int dc_stamp_fancy_30=0x7f020180;
    public static final int dc_stamp_fancy_31=0x7f020181;
    public static final int dc_stamp_fancy_32=0x7f020182;
    public static final int dc_stamp_fancy_33=0x7f020183;
    /**
     * Because 34 to 36 have no names, fancy_37 directly follows fancy_33 at 0x7f020184. From here
     * the value is 0x7f02015f + NN; for example, 72 gives 0x7f02015f + 0x48 = 0x7f0201a7. A lookup
     * built from the numbers 34, 35 or 36 finds no field.
     */
    public static final int dc_stamp_fancy_37=0x7f020184;
    public static final int dc_stamp_fancy_38=0x7f020185;
    public static final int dc_stamp_fancy_39=0x7f020186;
    public static final int dc_stamp_fancy_40=0x7f020187;
    public static final int dc_stamp_fancy_41=0x7f020188;
    public static final int dc_stamp_fancy_42=0x7f020189;
    public static final int dc_stamp_fancy_43=0x7f02018a;
    public static final int dc_stamp_fancy_44=0x7f02018b;
    public static final int dc_stamp_fancy_45=0x7f02018c;
    public static final int dc_stamp_fancy_46=0x7f02018d;
    public static final int dc_stamp_fancy_47=0x7f02018e;
    public static final int dc_stamp_fancy_48=0x7f02018f;
    public static final int dc_stamp_fancy_49=0x7f020190;
    public static final int dc_stamp_fancy_50=0x7f020191;
    public static final int dc_stamp_fancy_51=0x7f020192;
    public static final int dc_stamp_fancy_52=0x7f020193;
    public static final int dc_stamp_fancy_53=0x7f020194;
    public static final int dc_stamp_fancy_54=0x7f020195;
    public static final int dc_stamp_fancy_55=0x7f020196;
    public static final int dc_stamp_fancy_56=0x7f020197;
    public static final int dc_stamp_fancy_57=0x7f020198;
    public static final int dc_stamp_fancy_58=0x7f020199;
    public static final int dc_stamp_fancy_59=0x7f02019a;
    public static final int dc_stamp_fancy_60=0x7f02019b;
    public static final int dc_stamp_fancy_61=0x7f02019c;
    public static final int dc_stamp_fancy_62=0x7f02019d;
    public static final int dc_stamp_fancy_63=0x7f02019e;
    public static final int dc_stamp_fancy_64=0x7f02019f;
    public static final int dc_stamp_fancy_65=0x7f0201a0;
    public static final int dc_stamp_fancy_66=0x7f0201a1;
    public static final int dc_stamp_fancy_67=0x7f0201a2;
    public static final int dc_stamp_fancy_68=0x7f0201a3;
    public static final int dc_stamp_fancy_69=0x7f0201a4;
    public static final int dc_stamp_fancy_70=0x7f0201a5;
    public static final int dc_stamp_fancy_71=0x7f0201a6;
    public static final int dc_stamp_fancy_72=0x7f0201a7;
    /**
     * dc_stamp_fukidashi_01 to 12 are gap-free at 0x7f0201a8 to 0x7f0201b3, so value = 0x7f0201a7
     * + NN.
     */
    public static final int dc_stamp_fukidashi_01=0x7f0201a8;
    public static final int dc_stamp_fukidashi_02=0x7f0201a9;
    public static final int dc_stamp_fukidashi_03=0x7f0201aa;
    public static final int dc_stamp_fukidashi_04=0x7f0201ab;
    public static final int dc_stamp_fukidashi_05=0x7f0201ac;
    public static final int dc_stamp_fukidashi_06=0x7f0201ad;
    public static final int dc_stamp_fukidashi_07=0x7f0201ae;
    public static final int dc_stamp_fukidashi_08=0x7f0201af;
    public static final int dc_stamp_fukidashi_09=0x7f0201b0;
    public static final int dc_stamp_fukidashi_10=0x7f0201b1;
    public static final int dc_stamp_fukidashi_11=0x7f0201b2;
    public static final int dc_stamp_fukidashi_12=0x7f0201b3;
    /**
     * dc_stamp_girlish_01 to 57 are gap-free, so value = 0x7f0201b3 + NN. For example, 57 gives
     * 0x7f0201b3 + 0x39 = 0x7f0201ec, the last of the run.
     */
    public static final int dc_stamp_girlish_01=0x7f0201b4;
    public static final int dc_stamp_girlish_02=0x7f0201b5;
    public static final int dc_stamp_girlish_03=0x7f0201b6;
    public static final int dc_stamp_girlish_04=0x7f0201b7;
    public static final int dc_stamp_girlish_05=0x7f0201b8;
    public static final int dc_stamp_girlish_06=0x7f0201b9;
    public static final int dc_stamp_girlish_07=0x7f0201ba;
    public static final int dc_stamp_girlish_08=0x7f0201bb;
    public static final int dc_stamp_girlish_09=0x7f0201bc;
    public static final int dc_stamp_girlish_10=0x7f0201bd;
    public static final int dc_stamp_girlish_11=0x7f0201be;
    public static final int dc_stamp_girlish_12=0x7f0201bf;
    public static final int dc_stamp_girlish_13=0x7f0201c0;
    public static final int dc_stamp_girlish_14=0x7f0201c1;
    public static final int dc_stamp_girlish_15=0x7f0201c2;
    public static final int dc_stamp_girlish_16=0x7f0201c3;
    public static final int dc_stamp_girlish_17=0x7f0201c4;
    public static final int dc_stamp_girlish_18=0x7f0201c5;
    public static final int dc_stamp_girlish_19=0x7f0201c6;
    public static final int dc_stamp_girlish_20=0x7f0201c7;
    public static final int dc_stamp_girlish_21=0x7f0201c8;
    public static final int dc_stamp_girlish_22=0x7f0201c9;
    public static final int dc_stamp_girlish_23=0x7f0201ca;
    public static final int dc_stamp_girlish_24=0x7f0201cb;
    public static final int dc_stamp_girlish_25=0x7f0201cc;
    public static final int dc_stamp_girlish_26=0x7f0201cd;
    public static final int dc_stamp_girlish_27=0x7f0201ce;
    public static final int dc_stamp_girlish_28=0x7f0201cf;
    public static final int dc_stamp_girlish_29=0x7f0201d0;
    public static final int dc_stamp_girlish_30=0x7f0201d1;
    public static final int dc_stamp_girlish_31=0x7f0201d2;
    public static final int dc_stamp_girlish_32=0x7f0201d3;
    public static final int dc_stamp_girlish_33=0x7f0201d4;
    public static final int dc_stamp_girlish_34=0x7f0201d5;
    public static final int dc_stamp_girlish_35=0x7f0201d6;
    public static final int dc_stamp_girlish_36=0x7f0201d7;
    public static final int dc_stamp_girlish_37=0x7f0201d8;
    public static final int dc_stamp_girlish_38=0x7f0201d9;
    public static final int dc_stamp_girlish_39=0x7f0201da;
    public static final int dc_stamp_girlish_40=0x7f0201db;
    public static final int dc_stamp_girlish_41=0x7f0201dc;
    public static final int dc_stamp_girlish_42=0x7f0201dd;
    public static final int dc_stamp_girlish_43=0x7f0201de;
    public static final int dc_stamp_girlish_44=0x7f0201df;
    public static final int dc_stamp_girlish_45=0x7f0201e0;
    public static final int dc_stamp_girlish_46=0x7f0201e1;
    public static final int dc_stamp_girlish_47=0x7f0201e2;
    public static final int dc_stamp_girlish_48=0x7f0201e3;
    public static final int dc_stamp_girlish_49=0x7f0201e4;
    public static final int dc_stamp_girlish_50=0x7f0201e5;
    public static final int dc_stamp_girlish_51=0x7f0201e6;
    public static final int dc_stamp_girlish_52=0x7f0201e7;
    public static final int dc_stamp_girlish_53=0x7f0201e8;
    public static final int dc_stamp_girlish_54=0x7f0201e9;
    public static final int dc_stamp_girlish_55=0x7f0201ea;
    public static final int dc_stamp_girlish_56=0x7f0201eb;
    public static final int dc_stamp_girlish_57=0x7f0201ec;
    /**
     * dc_stamp_ic_01 to 12 occupy 0x7f0201ed to 0x7f0201f8 with no gaps, so value = 0x7f0201ec +
     * NN.
     */
    public static final int dc_stamp_ic_01=0x7f0201ed;
    public static final int dc_stamp_ic_02=0x7f0201ee;
    public static final int dc_stamp_ic_03=0x7f0201ef;
    public static final int dc_stamp_ic_04=0x7f0201f0;
    public static final int dc_stamp_ic_05=0x7f0201f1;
    public static final int dc_stamp_ic_06=0x7f0201f2;
    public static final int dc_stamp_ic_07=0x7f0201f3;
    public static final int dc_stamp_ic_08=0x7f0201f4;
    public static final int dc_stamp_ic_09=0x7f0201f5;
    public static final int dc_stamp_ic_10=0x7f0201f6;
    public static final int dc_stamp_ic_11=0x7f0201f7;
    public static final int dc_stamp_ic_12=0x7f0201f8;
    /**
     * dc_stamp_message_01 to 12 occupy 0x7f0201f9 to 0x7f020204 with no gaps, so value =
     * 0x7f0201f8 + NN.
     */
    public static final int dc_stamp_message_01=0x7f0201f9;
    public static final int dc_stamp_message_02=0x7f0201fa;
    public static final int dc_stamp_message_03=0x7f0201fb;
    public static final int dc_stamp_message_04=0x7f0201fc;
    public static final int dc_stamp_message_05=0x7f0201fd;
    public static final int dc_stamp_message_06=0x7f0201fe;
    public static final int dc_stamp_message_07=0x7f0201ff;
    public static final int dc_stamp_message_08=0x7f020200;
    public static final int dc_stamp_message_09=0x7f020201;
    public static final int dc_stamp_message_10=0x7f020202;
    public static final int dc_stamp_message_11=0x7f020203;
    public static final int dc_stamp_message_12=0x7f020204;
    /**
     * dc_stamp_pop_01 to 24 occupy 0x7f020205 to 0x7f02021c, so value = 0x7f020204 + NN. For
     * example, 24 gives 0x7f020204 + 0x18 = 0x7f02021c.
     */
    public static final int dc_stamp_pop_01=0x7f020205;
    public static final int dc_stamp_pop_02=0x7f020206;
    public static final int dc_stamp_pop_03=0x7f020207;
    public static final int dc_stamp_pop_04=0x7f020208;
    public static final int dc_stamp_pop_05=0x7f020209;
    public static final int dc_stamp_pop_06=0x7f02020a;
    public static final int dc_stamp_pop_07=0x7f02020b;
    public static final int dc_stamp_pop_08=0x7f02020c;
    public static final int dc_stamp_pop_09=0x7f02020d;
    public static final int dc_stamp_pop_10=0x7f02020e;
    public static final int dc_stamp_pop_11=0x7f02020f;
    public static final int dc_stamp_pop_12=0x7f020210;
    public static final int dc_stamp_pop_13=0x7f020211;
    public static final int dc_stamp_pop_14=0x7f020212;
    public static final int dc_stamp_pop_15=0x7f020213;
    public static final int dc_stamp_pop_16=0x7f020214;
    public static final int dc_stamp_pop_17=0x7f020215;
    public static final int dc_stamp_pop_18=0x7f020216;
    public static final int dc_stamp_pop_19=0x7f020217;
    public static final int dc_stamp_pop_20=0x7f020218;
    public static final int dc_stamp_pop_21=0x7f020219;
    public static final int dc_stamp_pop_22=0x7f02021a;
    public static final int dc_stamp_pop_23=0x7f02021b;
    public static final int dc_stamp_pop_24=0x7f02021c;
    /**
     * Thirty roller groups each hold five names: _1 to _4 and then _s2, since '4' orders below
     * 's'. dc_stamp_roller_NN_k is 0x7f02021d + 5*(NN-1) + (k-1) for k from 1 to 4, and _s2 is
     * that group's _1 + 4. For example, NN=30 and k=1 give 0x7f02021d + 145 = 0x7f0202ae, with _s2
     * at 0x7f0202b2.
     */
    public static final int dc_stamp_roller_01_1=0x7f02021d;
    public static final int dc_stamp_roller_01_2=0x7f02021e;
    public static final int dc_stamp_roller_01_3=0x7f02021f;
    public static final int dc_stamp_roller_01_4=0x7f020220;
    public static final int dc_stamp_roller_01_s2=0x7f020221;
    public static final int dc_stamp_roller_02_1=0x7f020222;
    public static final int dc_stamp_roller_02_2=0x7f020223;
    public static final int dc_stamp_roller_02_3=0x7f020224;
    public static final int dc_stamp_roller_02_4=0x7f020225;
    public static final int dc_stamp_roller_02_s2=0x7f020226;
    public static final int dc_stamp_roller_03_1=0x7f020227;
    public static final int dc_stamp_roller_03_2=0x7f020228;
    public static final int dc_stamp_roller_03_3=0x7f020229;
    public static final int dc_stamp_roller_03_4=0x7f02022a;
    public static final int dc_stamp_roller_03_s2=0x7f02022b;
    public static final int dc_stamp_roller_04_1=0x7f02022c;
    public static final int dc_stamp_roller_04_2=0x7f02022d;
    public static final int dc_stamp_roller_04_3=0x7f02022e;
    public static final int dc_stamp_roller_04_4=0x7f02022f;
    public static final int dc_stamp_roller_04_s2=0x7f020230;
    public static final int dc_stamp_roller_05_1=0x7f020231;
    public static final int dc_stamp_roller_05_2=0x7f020232;
    public static final int dc_stamp_roller_05_3=0x7f020233;
    public static final int dc_stamp_roller_05_4=0x7f020234;
    public static final int dc_stamp_roller_05_s2=0x7f020235;
    public static final int dc_stamp_roller_06_1=0x7f020236;
    public static final int dc_stamp_roller_06_2=0x7f020237;
    public static final int dc_stamp_roller_06_3=0x7f020238;
    public static final int dc_stamp_roller_06_4=0x7f020239;
    public static final int dc_stamp_roller_06_s2=0x7f02023a;
    public static final int dc_stamp_roller_07_1=0x7f02023b;
    public static final int dc_stamp_roller_07_2=0x7f02023c;
    public static final int dc_stamp_roller_07_3=0x7f02023d;
    public static final int dc_stamp_roller_07_4=0x7f02023e;
    public static final int dc_stamp_roller_07_s2=0x7f02023f;
    public static final int dc_stamp_roller_08_1=0x7f020240;
    public static final int dc_stamp_roller_08_2=0x7f020241;
    public static final int dc_stamp_roller_08_3=0x7f020242;
    public static final int dc_stamp_roller_08_4=0x7f020243;
    public static final int dc_stamp_roller_08_s2=0x7f020244;
    public static final int dc_stamp_roller_09_1=0x7f020245;
    public static final int dc_stamp_roller_09_2=0x7f020246;
    public static final int dc_stamp_roller_09_3=0x7f020247;
    public static final int dc_stamp_roller_09_4=0x7f020248;
    public static final int dc_stamp_roller_09_s2=0x7f020249;
    public static final int dc_stamp_roller_10_1=0x7f02024a;
    public static final int dc_stamp_roller_10_2=0x7f02024b;
    public static final int dc_stamp_roller_10_3=0x7f02024c;
    public static final int dc_stamp_roller_10_4=0x7f02024d;
    public static final int dc_stamp_roller_10_s2=0x7f02024e;
    /**
     * Group 11 starts at 0x7f02021d + 5*10 = 0x7f02024f, matching the formula above. Two-digit
     * group numbers keep the names in numeric order, because every group number has the same
     * width.
     */
    public static final int dc_stamp_roller_11_1=0x7f02024f;
    public static final int dc_stamp_roller_11_2=0x7f020250;
    public static final int dc_stamp_roller_11_3=0x7f020251;
    public static final int dc_stamp_roller_11_4=0x7f020252;
    public static final int dc_stamp_roller_11_s2=0x7f020253;
    public static final int dc_stamp_roller_12_1=0x7f020254;
    public static final int dc_stamp_roller_12_2=0x7f020255;
    public static final int dc_stamp_roller_12_3=0x7f020256;
    public static final int dc_stamp_roller_12_4=0x7f020257;
    public static final int dc_stamp_roller_12_s2=0x7f020258;
    public static final int dc_stamp_roller_13_1=0x7f020259;
    public static final int dc_stamp_roller_13_2=0x7f02025a;
    public static final int dc_stamp_roller_13_3=0x7f02025b;
    public static final int dc_stamp_roller_13_4=0x7f02025c;
    public static final int dc_stamp_roller_13_s2=0x7f02025d;
    public static final int dc_stamp_roller_14_1=0x7f02025e;
    public static final int dc_stamp_roller_14_2=0x7f02025f;
    public static final int dc_stamp_roller_14_3=0x7f020260;
    public static final int dc_stamp_roller_14_4=0x7f020261;
    public static final int dc_stamp_roller_14_s2=0x7f020262;
    public static final int dc_stamp_roller_15_1=0x7f020263;
    public static final int dc_stamp_roller_15_2=0x7f020264;
    public static final int dc_stamp_roller_15_3=0x7f020265;
    public static final int dc_stamp_roller_15_4=0x7f020266;
    public static final int dc_stamp_roller_15_s2=0x7f020267;
    public static final int dc_stamp_roller_16_1=0x7f020268;
    public static final int dc_stamp_roller_16_2=0x7f020269;
    public static final int dc_stamp_roller_16_3=0x7f02026a;
    public static final int dc_stamp_roller_16_4=0x7f02026b;
    public static final int dc_stamp_roller_16_s2=0x7f02026c;
    public static final int dc_stamp_roller_17_1=0x7f02026d;
    public static final int dc_stamp_roller_17_2=0x7f02026e;
    public static final int dc_stamp_roller_17_3=0x7f02026f;
    public static final int dc_stamp_roller_17_4=0x7f020270;
    public static final int dc_stamp_roller_17_s2=0x7f020271;
    public static final int dc_stamp_roller_18_1=0x7f020272;
    public static final int dc_stamp_roller_18_2=0x7f020273;
    public static final int dc_stamp_roller_18_3=0x7f020274;
    public static final int dc_stamp_roller_18_4=0x7f020275;
    public static final int dc_stamp_roller_18_s2=0x7f020276;
    public static final int dc_stamp_roller_19_1=0x7f020277;
    public static final int dc_stamp_roller_19_2=0x7f020278;
    public static final int dc_stamp_roller_19_3=0x7f020279;
    public static final int dc_stamp_roller_19_4=0x7f02027a;
    public static final int dc_stamp_roller_19_s2=0x7f02027b;
    public static final int dc_stamp_roller_20_1=0x7f02027c;
    public static final int dc_stamp_roller_20_2=0x7f02027d;
    public static final int dc_stamp_roller_20_3=0x7f02027e;
    public static final int dc_stamp_roller_20_4=0x7f02027f;
    public static final int dc_stamp_roller_20_s2=0x7f020280;
    public static final int dc_stamp_roller_21_1=0x7f020281;
    public static final int dc_stamp_roller_21_2=0x7f020282;
    public static final int dc_stamp_roller_21_3=0x7f020283;
    public static final int dc_stamp_roller_21_4=0x7f020284;
    public static final int dc_stamp_roller_21_s2=0x7f020285;
    public static final int dc_stamp_roller_22_1=0x7f020286;
    public static final int dc_stamp_roller_22_2=0x7f020287;
    public static final int dc_stamp_roller_22_3=0x7f020288;
    public static final int dc_stamp_roller_22_4=0x7f020289;
    public static final int dc_stamp_roller_22_s2=0x7f02028a;
    public static final int dc_stamp_roller_23_1=0x7f02028b;
    public static final int dc_stamp_roller_23_2=0x7f02028c;
    public static final int dc_stamp_roller_23_3=0x7f02028d;
    public static final int dc_stamp_roller_23_4=0x7f02028e;
    public static final int dc_stamp_roller_23_s2=0x7f02028f;
    public static final int dc_stamp_roller_24_1=0x7f020290;
    public static final int dc_stamp_roller_24_2=0x7f020291;
    public static final int dc_stamp_roller_24_3=0x7f020292;
    public static final int dc_stamp_roller_24_4=0x7f020293;
    public static final int dc_stamp_roller_24_s2=0x7f020294;
    public static final int dc_stamp_roller_25_1=0x7f020295;
    public static final int dc_stamp_roller_25_2=0x7f020296;
    public static final int dc_stamp_roller_25_3=0x7f020297;
    public static final int dc_stamp_roller_25_4=0x7f020298;
    public static final int dc_stamp_roller_25_s2=0x7f020299;
    public static final int dc_stamp_roller_26_1=0x7f02029a;
    public static final int dc_stamp_roller_26_2=0x7f02029b;
    public static final int dc_stamp_roller_26_3=0x7f02029c;
    public static final int dc_stamp_roller_26_4=0x7f02029d;
    public static final int dc_stamp_roller_26_s2=0x7f02029e;
    public static final int dc_stamp_roller_27_1=0x7f02029f;
    public static final int dc_stamp_roller_27_2=0x7f0202a0;
    public static final int dc_stamp_roller_27_3=0x7f0202a1;
    public static final int dc_stamp_roller_27_4=0x7f0202a2;
    public static final int dc_stamp_roller_27_s2=0x7f0202a3;
    public static final int dc_stamp_roller_28_1=0x7f0202a4;
    public static final int dc_stamp_roller_28_2=0x7f0202a5;
    public static final int dc_stamp_roller_28_3=0x7f0202a6;
    public static final int dc_stamp_roller_28_4=0x7f0202a7;
    public static final int dc_stamp_roller_28_s2=0x7f0202a8;
    public static final int dc_stamp_roller_29_1=0x7f0202a9;
    public static final int dc_stamp_roller_29_2=0x7f0202aa;
    public static final int dc_stamp_roller_29_3=0x7f0202ab;
    public static final int dc_stamp_roller_29_4=0x7f0202ac;
    public static final int dc_stamp_roller_29_s2=0x7f0202ad;
    public static final int dc_stamp_roller_30_1=0x7f0202ae;
    public static final int dc_stamp_roller_30_2=0x7f0202af;
    public static final int dc_stamp_roller_30_3=0x7f0202b0;
    public static final int dc_stamp_roller_30_4=0x7f0202b1;
    public static final int dc_stamp_roller_30_s2=0x7f0202b2;
    /**
     * dc_stamp_season_01 to 12 occupy 0x7f0202b3 to 0x7f0202be with no gaps, so value = 0x7f0202b2
     * + NN.
     */
    public static final int dc_stamp_season_01=0x7f0202b3;
    public static final int dc_stamp_season_02=0x7f0202b4;
    public static final int dc_stamp_season_03=0x7f0202b5;
    public static final int dc_stamp_season_04=0x7f0202b6;
    public static final int dc_stamp_season_05=0x7f0202b7;
    public static final int dc_stamp_season_06=0x7f0202b8;
    public static final int dc_stamp_season_07=0x7f0202b9;
    public static final int dc_stamp_season_08=0x7f0202ba;
    public static final int dc_stamp_season_09=0x7f0202bb;
    public static final int dc_stamp_season_10=0x7f0202bc;
    public static final int dc_stamp_season_11=0x7f0202bd;
    public static final int dc_stamp_season_12=0x7f0202be;
    /**
     * dc_stamp_simple_01 to 60 are gap-free, so value = 0x7f0202be + NN. For example, 60 gives
     * 0x7f0202be + 0x3c = 0x7f0202fa, the last dc_ value.
     */
    public static final int dc_stamp_simple_01=0x7f0202bf;
    public static final int dc_stamp_simple_02=0x7f0202c0;
    public static final int dc_stamp_simple_03=0x7f0202c1;
    public static final int dc_stamp_simple_04=0x7f0202c2;
    public static final int dc_stamp_simple_05=0x7f0202c3;
    public static final int dc_stamp_simple_06=0x7f0202c4;
    public static final int dc_stamp_simple_07=0x7f0202c5;
    public static final int dc_stamp_simple_08=0x7f0202c6;
    public static final int dc_stamp_simple_09=0x7f0202c7;
    public static final int dc_stamp_simple_10=0x7f0202c8;
    public static final int dc_stamp_simple_11=0x7f0202c9;
    public static final int dc_stamp_simple_12=0x7f0202ca;
    public static final int dc_stamp_simple_13=0x7f0202cb;
    public static final int dc_stamp_simple_14=0x7f0202cc;
    public static final int dc_stamp_simple_15=0x7f0202cd;
    public static final int dc_stamp_simple_16=0x7f0202ce;
    public static final int dc_stamp_simple_17=0x7f0202cf;
    public static final int dc_stamp_simple_18=0x7f0202d0;
    public static final int dc_stamp_simple_19=0x7f0202d1;
    public static final int dc_stamp_simple_20=0x7f0202d2;
    public static final int dc_stamp_simple_21=0x7f0202d3;
    public static final int dc_stamp_simple_22=0x7f0202d4;
    public static final int dc_stamp_simple_23=0x7f0202d5;
    public static final int dc_stamp_simple_24=0x7f0202d6;
    public static final int dc_stamp_simple_25=0x7f0202d7;
    public static final int dc_stamp_simple_26=0x7f0202d8;
    public static final int dc_stamp_simple_27=0x7f0202d9;
    public static final int dc_stamp_simple_28=0x7f0202da;
    public static final int dc_stamp_simple_29=0x7f0202db;
    public static final int dc_stamp_simple_30=0x7f0202dc;
    public static final int dc_stamp_simple_31=0x7f0202dd;
    public static final int dc_stamp_simple_32=0x7f0202de;
    public static final int dc_stamp_simple_33=0x7f0202df;
    public static final int dc_stamp_simple_34=0x7f0202e0;
    public static final int dc_stamp_simple_35=0x7f0202e1;
    public static final int dc_stamp_simple_36=0x7f0202e2;
    public static final int dc_stamp_simple_37=0x7f0202e3;
    public static final int dc_stamp_simple_38=0x7f0202e4;
    public static final int dc_stamp_simple_39=0x7f0202e5;
    public static final int dc_stamp_simple_40=0x7f0202e6;
    public static final int dc_stamp_simple_41=0x7f0202e7;
    public static final int dc_stamp_simple_42=0x7f0202e8;
    public static final int dc_stamp_simple_43=0x7f0202e9;
    public static final int dc_stamp_simple_44=0x7f0202ea;
    public static final int dc_stamp_simple_45=0x7f0202eb;
    public static final int dc_stamp_simple_46=0x7f0202ec;
    public static final int dc_stamp_simple_47=0x7f0202ed;
    public static final int dc_stamp_simple_48=0x7f0202ee;
    public static final int dc_stamp_simple_49=0x7f0202ef;
    public static final int dc_stamp_simple_50=0x7f0202f0;
    public static final int dc_stamp_simple_51=0x7f0202f1;
    public static final int dc_stamp_simple_52=0x7f0202f2;
    public static final int dc_stamp_simple_53=0x7f0202f3;
    public static final int dc_stamp_simple_54=0x7f0202f4;
    public static final int dc_stamp_simple_55=0x7f0202f5;
    public static final int dc_stamp_simple_56=0x7f0202f6;
    public static final int dc_stamp_simple_57=0x7f0202f7;
    public static final int dc_stamp_simple_58=0x7f0202f8;
    public static final int dc_stamp_simple_59=0x7f0202f9;
    public static final int dc_stamp_simple_60=0x7f0202fa;
    /**
     * design_back_01 to 13 exist only as _thumb, while 14 to 17 have a plain name just before the
     * _thumb. The run therefore has stride one up to 13 and stride two after it:
     * design_back_13_thumb is 0x7f020307 and design_back_14 is 0x7f020308.
     */
    public static final int design_back_01_thumb=0x7f0202fb;
    public static final int design_back_02_thumb=0x7f0202fc;
    public static final int design_back_03_thumb=0x7f0202fd;
    public static final int design_back_04_thumb=0x7f0202fe;
    public static final int design_back_05_thumb=0x7f0202ff;
    public static final int design_back_06_thumb=0x7f020300;
    public static final int design_back_07_thumb=0x7f020301;
    public static final int design_back_08_thumb=0x7f020302;
    public static final int design_back_09_thumb=0x7f020303;
    public static final int design_back_10_thumb=0x7f020304;
    public static final int design_back_11_thumb=0x7f020305;
    public static final int design_back_12_thumb=0x7f020306;
    public static final int design_back_13_thumb=0x7f020307;
    /**
     * From 14 on, design_back_NN is 0x7f020308 + 2*(NN-14) and its _thumb is one more. For
     * example, NN=17 gives 0x7f02030e and 0x7f02030f.
     */
    public static final int design_back_14=0x7f020308;
    public static final int design_back_14_thumb=0x7f020309;
    public static final int design_back_15=0x7f02030a;
    public static final int design_back_15_thumb=0x7f02030b;
    public static final int design_back_16=0x7f02030c;
    public static final int design_back_16_thumb=0x7f02030d;
    public static final int design_back_17=0x7f02030e;
    public static final int design_back_17_thumb=0x7f02030f;
    /**
     * design_bar_ has the same shape as design_back_, but 14 to 17 carry a _head name instead of a
     * plain one. _head sorts before _thumb because 'h' orders below 't', so design_bar_14_head is
     * 0x7f02031d and its _thumb is 0x7f02031e.
     */
    public static final int design_bar_01_thumb=0x7f020310;
    public static final int design_bar_02_thumb=0x7f020311;
    public static final int design_bar_03_thumb=0x7f020312;
    public static final int design_bar_04_thumb=0x7f020313;
    public static final int design_bar_05_thumb=0x7f020314;
    public static final int design_bar_06_thumb=0x7f020315;
    public static final int design_bar_07_thumb=0x7f020316;
    public static final int design_bar_08_thumb=0x7f020317;
    public static final int design_bar_09_thumb=0x7f020318;
    public static final int design_bar_10_thumb=0x7f020319;
    public static final int design_bar_11_thumb=0x7f02031a;
    public static final int design_bar_12_thumb=0x7f02031b;
    public static final int design_bar_13_thumb=0x7f02031c;
    public static final int design_bar_14_head=0x7f02031d;
    public static final int design_bar_14_thumb=0x7f02031e;
    public static final int design_bar_15_head=0x7f02031f;
    public static final int design_bar_15_thumb=0x7f020320;
    public static final int design_bar_16_head=0x7f020321;
    public static final int design_bar_16_thumb=0x7f020322;
    public static final int design_bar_17_head=0x7f020323;
    public static final int design_bar_17_thumb=0x7f020324;
    /**
     * grid_ names take the form grid_A_B_k, with A from 2 to 8 and B either 22 or 23. The count of
     * k differs by group: for A=2, B=22 has four and B=23 has three. With no fixed group size, no
     * single stride yields the id for a given A, B and k.
     */
    public static final int grid_2_22_1=0x7f020325;
    public static final int grid_2_22_2=0x7f020326;
    public static final int grid_2_22_3=0x7f020327;
    public static final int grid_2_22_4=0x7f020328;
    public static final int grid_2_23_1=0x7f020329;
    public static final int grid_2_23_2=0x7f02032a;
    public static final int grid_2_23_3=0x7f02032b;
    public static final int grid_3_22_1=0x7f02032c;
    public static final int grid_3_22_2=0x7f02032d;
    public static final int grid_3_22_3=0x7f02032e;
    public static final int grid_3_22_4=0x7f02032f;
    public static final int grid_3_22_5=0x7f020330;
    public static final int grid_3_23_1=0x7f020331;
    public static final int grid_3_23_2=0x7f020332;
    public static final int grid_3_23_3=0x7f020333;
    public static final int grid_3_23_4=0x7f020334;
    public static final int grid_3_23_5=0x7f020335;
    public static final int grid_3_23_6=0x7f020336;
    public static final int grid_3_23_7=0x7f020337;
    /**
     * For A=4 the counts are five under 22 and eight under 23, the largest group in the grid_
     * block. In all there are 66 grid_ names, from 0x7f020325 to 0x7f020366.
     */
    public static final int grid_4_22_1=0x7f020338;
    public static final int grid_4_22_2=0x7f020339;
    public static final int grid_4_22_3=0x7f02033a;
    public static final int grid_4_22_4=0x7f02033b;
    public static final int grid_4_22_5=0x7f02033c;
    public static final int grid_4_23_1=0x7f02033d;
    public static final int grid_4_23_2=0x7f02033e;
    public static final int grid_4_23_3=0x7f02033f;
    public static final int grid_4_23_4=0x7f020340;
    public static final int grid_4_23_5=0x7f020341;
    public static final int grid_4_23_6=0x7f020342;
    public static final int grid_4_23_7=0x7f020343;
    public static final int grid_4_23_8=0x7f020344;
    public static final int grid_5_22_1=0x7f020345;
    public static final int grid_5_22_2=0x7f020346;
    public static final int grid_5_22_3=0x7f020347;
    public static final int grid_5_22_4=0x7f020348;
    public static final int grid_5_23_1=0x7f020349;
    public static final int grid_5_23_2=0x7f02034a;
    public static final int grid_5_23_3=0x7f02034b;
    public static final int grid_5_23_4=0x7f02034c;
    public static final int grid_5_23_5=0x7f02034d;
    public static final int grid_6_22_1=0x7f02034e;
    public static final int grid_6_22_2=0x7f02034f;
    public static final int grid_6_22_3=0x7f020350;
    public static final int grid_6_22_4=0x7f020351;
    public static final int grid_6_23_1=0x7f020352;
    public static final int grid_6_23_2=0x7f020353;
    public static final int grid_6_23_3=0x7f020354;
    public static final int grid_6_23_4=0x7f020355;
    public static final int grid_6_23_5=0x7f020356;
    public static final int grid_7_22_1=0x7f020357;
    public static final int grid_7_22_2=0x7f020358;
    public static final int grid_7_22_3=0x7f020359;
    public static final int grid_7_22_4=0x7f02035a;
    public static final int grid_7_23_1=0x7f02035b;
    public static final int grid_7_23_2=0x7f02035c;
    public static final int grid_7_23_3=0x7f02035d;
    public static final int grid_7_23_4=0x7f02035e;
    public static final int grid_7_23_5=0x7f02035f;
    public static final int grid_8_22_1=0x7f020360;
    public static final int grid_8_22_2=0x7f020361;
    public static final int grid_8_22_3=0x7f020362;
    public static final int grid_8_22_4=0x7f020363;
    public static final int grid_8_23_1=0x7f020364;
    public static final int grid_8_23_2=0x7f020365;
    public static final int grid_8_23_3=0x7f020366;
    /**
     * The help_ names are single entries with no _selected twins, in four runs: alpha (5), blur
     * (9), bokeh (7) and main (7). Together they fill 28 values from 0x7f020367 to 0x7f020382.
     */
    public static final int help_alpha_attention=0x7f020367;
    public static final int help_alpha_close=0x7f020368;
    public static final int help_alpha_done=0x7f020369;
    public static final int help_alpha_help=0x7f02036a;
    public static final int help_alpha_original=0x7f02036b;
    public static final int help_blur_attention=0x7f02036c;
    public static final int help_blur_close=0x7f02036d;
    public static final int help_blur_done=0x7f02036e;
    public static final int help_blur_eraser=0x7f02036f;
    public static final int help_blur_help=0x7f020370;
    public static final int help_blur_level=0x7f020371;
    public static final int help_blur_original=0x7f020372;
    public static final int help_blur_pen=0x7f020373;
    public static final int help_blur_scale=0x7f020374;
    public static final int help_bokeh_category=0x7f020375;
    public static final int help_bokeh_help=0x7f020376;
    public static final int help_bokeh_home=0x7f020377;
    public static final int help_bokeh_mode=0x7f020378;
    public static final int help_bokeh_option=0x7f020379;
    public static final int help_bokeh_original=0x7f02037a;
    public static final int help_bokeh_save=0x7f02037b;
    public static final int help_main_effect=0x7f02037c;
    public static final int help_main_help=0x7f02037d;
    public static final int help_main_p_e_m=0x7f02037e;
    public static final int help_main_pen_size=0x7f02037f;
    public static final int help_main_save=0x7f020380;
    public static final int help_main_top=0x7f020381;
    public static final int help_main_undo=0x7f020382;
    /**
     * The ic_ block starts with four ic_bar_ names, then four single names, then two tag runs.
     * ic_cancel sorts after ic_bar_ because 'b' orders below 'c'.
     */
    public static final int ic_bar_feed=0x7f020383;
    public static final int ic_bar_follower=0x7f020384;
    public static final int ic_bar_following=0x7f020385;
    public static final int ic_bar_profile=0x7f020386;
    public static final int ic_cancel=0x7f020387;
    public static final int ic_common_tag=0x7f020388;
    public static final int ic_launcher=0x7f020389;
    public static final int ic_menu_camera=0x7f02038a;
    /**
     * The nine ic_tag_category_ names fill 0x7f02038b to 0x7f020393 in code-point order of their
     * last word. They are single entries with no _selected twins.
     */
    public static final int ic_tag_category_fashion=0x7f02038b;
    public static final int ic_tag_category_food=0x7f02038c;
    public static final int ic_tag_category_game=0x7f02038d;
    public static final int ic_tag_category_hobby=0x7f02038e;
    public static final int ic_tag_category_music=0x7f02038f;
    public static final int ic_tag_category_performer=0x7f020390;
    public static final int ic_tag_category_pet=0x7f020391;
    public static final int ic_tag_category_sports=0x7f020392;
    public static final int ic_tag_category_town=0x7f020393;
    /**
     * The 24 ic_tag_picture_ names fill 0x7f020394 to 0x7f0203ab. "night" sorts before "nightview"
     * because a shorter prefix orders first, giving 0x7f0203a2 and 0x7f0203a3.
     */
    public static final int ic_tag_picture_baby=0x7f020394;
    public static final int ic_tag_picture_beer=0x7f020395;
    public static final int ic_tag_picture_cafe=0x7f020396;
    public static final int ic_tag_picture_car=0x7f020397;
    public static final int ic_tag_picture_cat=0x7f020398;
    public static final int ic_tag_picture_dog=0x7f020399;
    public static final int ic_tag_picture_flower=0x7f02039a;
    public static final int ic_tag_picture_friend=0x7f02039b;
    public static final int ic_tag_picture_glasses=0x7f02039c;
    public static final int ic_tag_picture_heart=0x7f02039d;
    public static final int ic_tag_picture_landscape=0x7f02039e;
    public static final int ic_tag_picture_morning=0x7f02039f;
    public static final int ic_tag_picture_music=0x7f0203a0;
    public static final int ic_tag_picture_nail=0x7f0203a1;
    public static final int ic_tag_picture_night=0x7f0203a2;
    public static final int ic_tag_picture_nightview=0x7f0203a3;
    public static final int ic_tag_picture_noon=0x7f0203a4;
    public static final int ic_tag_picture_paradise=0x7f0203a5;
    public static final int ic_tag_picture_pasta=0x7f0203a6;
    public static final int ic_tag_picture_school=0x7f0203a7;
    public static final int ic_tag_picture_self=0x7f0203a8;
    public static final int ic_tag_picture_smile=0x7f0203a9;
    public static final int ic_tag_picture_sweets=0x7f0203aa;
    public static final int ic_tag_picture_town=0x7f0203ab;
    /**
     * logo_bar and logo_main are single names at 0x7f0203ac and 0x7f0203ad.
     */
    public static final int logo_bar=0x7f0203ac;
    public static final int logo_main=0x7f0203ad;
    /**
     * The main_ block mixes single names (main_alpha, main_blur, main_blank_symbol,
     * main_symbol_bar and the two main_topbar_ names) with plain/_selected pairs. For most pairs
     * the _selected value is the plain value + 1.
     */
    public static final int main_alpha=0x7f0203ae;
    public static final int main_blank_symbol=0x7f0203af;
    public static final int main_blur=0x7f0203b0;
    /**
     * Nine main_*_symbol names have a _selected twin: dot, frame, glitter, heart, new, others,
     * shine, star and word. main_blank_symbol has none. Because they sort by their middle word,
     * they are spread through the main_ block rather than sitting together.
     */
    public static final int main_dot_symbol=0x7f0203b1;
    public static final int main_dot_symbol_selected=0x7f0203b2;
    public static final int main_eraser=0x7f0203b3;
    public static final int main_eraser_selected=0x7f0203b4;
    public static final int main_frame_symbol=0x7f0203b5;
    public static final int main_frame_symbol_selected=0x7f0203b6;
    public static final int main_glitter_symbol=0x7f0203b7;
    public static final int main_glitter_symbol_selected=0x7f0203b8;
    public static final int main_hand=0x7f0203b9;
    public static final int main_hand_selected=0x7f0203ba;
    public static final int main_heart_symbol=0x7f0203bb;
    public static final int main_heart_symbol_selected=0x7f0203bc;
    public static final int main_help=0x7f0203bd;
    public static final int main_help_selected=0x7f0203be;
    /**
     * main_home is 0x7f0203bf and main_home_selected is 0x7f0203c2, three apart, because
     * main_home_2 and main_home_2_selected sort between them ('2' orders below 's'). Adding one to
     * main_home gives main_home_2, not the selected twin.
     */
    public static final int main_home=0x7f0203bf;
    public static final int main_home_2=0x7f0203c0;
    public static final int main_home_2_selected=0x7f0203c1;
    public static final int main_home_selected=0x7f0203c2;
    /**
     * main_mode_daytime's pair sorts first, then main_mode_float (which has no _selected), then
     * the float_daytime and float_night pairs, then the night pair. Daytime is therefore
     * 0x7f0203c3/0x7f0203c4 and night is 0x7f0203ca/0x7f0203cb.
     */
    public static final int main_mode_daytime=0x7f0203c3;
    public static final int main_mode_daytime_selected=0x7f0203c4;
    public static final int main_mode_float=0x7f0203c5;
    public static final int main_mode_float_daytime=0x7f0203c6;
    public static final int main_mode_float_daytime_selected=0x7f0203c7;
    public static final int main_mode_float_night=0x7f0203c8;
    public static final int main_mode_float_night_selected=0x7f0203c9;
    public static final int main_mode_night=0x7f0203ca;
    public static final int main_mode_night_selected=0x7f0203cb;
    public static final int main_new_symbol=0x7f0203cc;
    public static final int main_new_symbol_selected=0x7f0203cd;
    public static final int main_next=0x7f0203ce;
    public static final int main_next_selected=0x7f0203cf;
    public static final int main_option=0x7f0203d0;
    public static final int main_option_selected=0x7f0203d1;
    public static final int main_others_symbol=0x7f0203d2;
    public static final int main_others_symbol_selected=0x7f0203d3;
    public static final int main_pen=0x7f0203d4;
    public static final int main_pen_selected=0x7f0203d5;
    public static final int main_save=0x7f0203d6;
    public static final int main_save_selected=0x7f0203d7;
    public static final int main_shine_symbol=0x7f0203d8;
    public static final int main_shine_symbol_selected=0x7f0203d9;
    public static final int main_star_symbol=0x7f0203da;
    public static final int main_star_symbol_selected=0x7f0203db;
    /**
     * main_symbol_bar and the two main_topbar_ names are single entries, so main_undo at
     * 0x7f0203df is the first pair after them.
     */
    public static final int main_symbol_bar=0x7f0203dc;
    public static final int main_topbar_a=0x7f0203dd;
    public static final int main_topbar_b=0x7f0203de;
    public static final int main_undo=0x7f0203df;
    public static final int main_undo_selected=0x7f0203e0;
    public static final int main_word_symbol=0x7f0203e1;
    public static final int main_word_symbol_selected=0x7f0203e2;
    /**
     * navi_next is a single name at 0x7f0203e3, followed by the five single other_ names up to
     * 0x7f0203e8.
     */
    public static final int navi_next=0x7f0203e3;
    public static final int other_bokehpic=0x7f0203e4;
    public static final int other_decoblend=0x7f0203e5;
    public static final int other_news=0x7f0203e6;
    public static final int other_ourapps=0x7f0203e7;
    public static final int other_typepic=0x7f0203e8;
    /**
     * Three pattern_ words, each a plain/_selected pair, fill 0x7f0203e9 to 0x7f0203ee.
     */
    public static final int pattern_close=0x7f0203e9;
    public static final int pattern_close_selected=0x7f0203ea;
    public static final int pattern_open=0x7f0203eb;
    public static final int pattern_open_selected=0x7f0203ec;
    public static final int pattern_size=0x7f0203ed;
    public static final int pattern_size_selected=0x7f0203ee;
    /**
     * The pen_ names form four runs of twelve (neon_b, neon_w, pastel and vivid), each numbered 01
     * to 12 with no gaps. They start at 0x7f0203ef, 0x7f0203fb, 0x7f020407 and 0x7f020413, each
     * start being the previous one plus 0x0c. Within a run, value = start + NN - 1.
     */
    public static final int pen_neon_b_01=0x7f0203ef;
    public static final int pen_neon_b_02=0x7f0203f0;
    public static final int pen_neon_b_03=0x7f0203f1;
    public static final int pen_neon_b_04=0x7f0203f2;
    public static final int pen_neon_b_05=0x7f0203f3;
    public static final int pen_neon_b_06=0x7f0203f4;
    public static final int pen_neon_b_07=0x7f0203f5;
    public static final int pen_neon_b_08=0x7f0203f6;
    public static final int pen_neon_b_09=0x7f0203f7;
    public static final int pen_neon_b_10=0x7f0203f8;
    public static final int pen_neon_b_11=0x7f0203f9;
    public static final int pen_neon_b_12=0x7f0203fa;
    /**
     * neon_w follows neon_b because 'b' orders below 'w'; its run starts at 0x7f0203ef + 12 =
     * 0x7f0203fb.
     */
    public static final int pen_neon_w_01=0x7f0203fb;
    public static final int pen_neon_w_02=0x7f0203fc;
    public static final int pen_neon_w_03=0x7f0203fd;
    public static final int pen_neon_w_04=0x7f0203fe;
    public static final int pen_neon_w_05=0x7f0203ff;
    public static final int pen_neon_w_06=0x7f020400;
    public static final int pen_neon_w_07=0x7f020401;
    public static final int pen_neon_w_08=0x7f020402;
    public static final int pen_neon_w_09=0x7f020403;
    public static final int pen_neon_w_10=0x7f020404;
    public static final int pen_neon_w_11=0x7f020405;
    public static final int pen_neon_w_12=0x7f020406;
    /**
     * The pastel run starts at 0x7f020407. pastel_12 is 0x7f020407 + 11 = 0x7f020412.
     */
    public static final int pen_pastel_01=0x7f020407;
    public static final int pen_pastel_02=0x7f020408;
    public static final int pen_pastel_03=0x7f020409;
    public static final int pen_pastel_04=0x7f02040a;
    public static final int pen_pastel_05=0x7f02040b;
    public static final int pen_pastel_06=0x7f02040c;
    public static final int pen_pastel_07=0x7f02040d;
    public static final int pen_pastel_08=0x7f02040e;
    public static final int pen_pastel_09=0x7f02040f;
    public static final int pen_pastel_10=0x7f020410;
    public static final int pen_pastel_11=0x7f020411;
    public static final int pen_pastel_12=0x7f020412;
    /**
     * The vivid run starts at 0x7f020413. For example, pen_vivid_12 is 0x7f020413 + 11 =
     * 0x7f02041e.
     */
    public static final int pen_vivid_01=0x7f020413;
    public static final int pen_vivid_02=0x7f020414;
    public static final int pen_vivid_03=0x7f020415;
    public static final int pen_vivid_04=0x7f020416;
    public static final int pen_vivid_05=0x7f020417;
    public static final int pen_vivid_06=0x7f020418;
    public static final int pen_vivid_07=0x7f020419;
    public static final int pen_vivid_08=0x7f02041a;
    public static final int pen_vivid_09=0x7f02041b;
    public static final int pen_vivid_10=0x7f02041c;
    public static final int pen_vivid_11=0x7f02041d;
    public static final int pen_vivid_12=0x7f02041e;
    /**
     * Several sc_ runs skip numbers. sc_dot_ has 01 to 05, 07, and 10 to 15, which is 12 names, so
     * sc_dot_07 is sc_dot_05 + 1 = 0x7f020424. A lookup built from 06, 08 or 09 finds no field.
     * The nine sc_ middle words match the nine main_*_symbol words.
     */
    public static final int sc_dot_01=0x7f02041f;
    public static final int sc_dot_02=0x7f020420;
    public static final int sc_dot_03=0x7f020421;
    public static final int sc_dot_04=0x7f020422;
    public static final int sc_dot_05=0x7f020423;
    public static final int sc_dot_07=0x7f020424;
    public static final int sc_dot_10=0x7f020425;
    public static final int sc_dot_11=0x7f020426;
    public static final int sc_dot_12=0x7f020427;
    public static final int sc_dot_13=0x7f020428;
    public static final int sc_dot_14=0x7f020429;
    public static final int sc_dot_15=0x7f02042a;
    /**
     * sc_frame_ has 01 and then 03 to 13, which is 12 names. sc_frame_03 is therefore sc_frame_01
     * + 1 = 0x7f02042c, and value = 0x7f020429 + NN holds only from 03 on.
     */
    public static final int sc_frame_01=0x7f02042b;
    public static final int sc_frame_03=0x7f02042c;
    public static final int sc_frame_04=0x7f02042d;
    public static final int sc_frame_05=0x7f02042e;
    public static final int sc_frame_06=0x7f02042f;
    public static final int sc_frame_07=0x7f020430;
    public static final int sc_frame_08=0x7f020431;
    public static final int sc_frame_09=0x7f020432;
    public static final int sc_frame_10=0x7f020433;
    public static final int sc_frame_11=0x7f020434;
    public static final int sc_frame_12=0x7f020435;
    public static final int sc_frame_13=0x7f020436;
    /**
     * sc_glitter_01 to 10 have no gaps, so value = 0x7f020436 + NN. For example, 10 gives
     * 0x7f020440.
     */
    public static final int sc_glitter_01=0x7f020437;
    public static final int sc_glitter_02=0x7f020438;
    public static final int sc_glitter_03=0x7f020439;
    public static final int sc_glitter_04=0x7f02043a;
    public static final int sc_glitter_05=0x7f02043b;
    public static final int sc_glitter_06=0x7f02043c;
    public static final int sc_glitter_07=0x7f02043d;
    public static final int sc_glitter_08=0x7f02043e;
    public static final int sc_glitter_09=0x7f02043f;
    public static final int sc_glitter_10=0x7f020440;
    /**
     * sc_heart_ has 01, 04 to 07, 09, 10 and 13 to 17, which is 12 names in 12 consecutive values.
     * sc_heart_04 is 0x7f020442, directly after sc_heart_01, so no single offset from the number
     * works across the run.
     */
    public static final int sc_heart_01=0x7f020441;
    public static final int sc_heart_04=0x7f020442;
    public static final int sc_heart_05=0x7f020443;
    public static final int sc_heart_06=0x7f020444;
    public static final int sc_heart_07=0x7f020445;
    public static final int sc_heart_09=0x7f020446;
    public static final int sc_heart_10=0x7f020447;
    public static final int sc_heart_13=0x7f020448;
    public static final int sc_heart_14=0x7f020449;
    public static final int sc_heart_15=0x7f02044a;
    public static final int sc_heart_16=0x7f02044b;
    public static final int sc_heart_17=0x7f02044c;
    /**
     * sc_new_01 to 09 are gap-free at 0x7f02044d to 0x7f020455, so value = 0x7f02044c + NN.
     */
    public static final int sc_new_01=0x7f02044d;
    public static final int sc_new_02=0x7f02044e;
    public static final int sc_new_03=0x7f02044f;
    public static final int sc_new_04=0x7f020450;
    public static final int sc_new_05=0x7f020451;
    public static final int sc_new_06=0x7f020452;
    public static final int sc_new_07=0x7f020453;
    public static final int sc_new_08=0x7f020454;
    public static final int sc_new_09=0x7f020455;
    /**
     * sc_others_01 to 12 are gap-free at 0x7f020456 to 0x7f020461, so value = 0x7f020455 + NN.
     */
    public static final int sc_others_01=0x7f020456;
    public static final int sc_others_02=0x7f020457;
    public static final int sc_others_03=0x7f020458;
    public static final int sc_others_04=0x7f020459;
    public static final int sc_others_05=0x7f02045a;
    public static final int sc_others_06=0x7f02045b;
    public static final int sc_others_07=0x7f02045c;
    public static final int sc_others_08=0x7f02045d;
    public static final int sc_others_09=0x7f02045e;
    public static final int sc_others_10=0x7f02045f;
    public static final int sc_others_11=0x7f020460;
    public static final int sc_others_12=0x7f020461;
    /**
     * sc_shine_01 to 07 are gap-free at 0x7f020462 to 0x7f020468, so value = 0x7f020461 + NN.
     */
    public static final int sc_shine_01=0x7f020462;
    public static final int sc_shine_02=0x7f020463;
    public static final int sc_shine_03=0x7f020464;
    public static final int sc_shine_04=0x7f020465;
    public static final int sc_shine_05=0x7f020466;
    public static final int sc_shine_06=0x7f020467;
    public static final int sc_shine_07=0x7f020468;
    /**
     * sc_star_01 to 09 are gap-free at 0x7f020469 to 0x7f020471, so value = 0x7f020468 + NN.
     */
    public static final int sc_star_01=0x7f020469;
    public static final int sc_star_02=0x7f02046a;
    public static final int sc_star_03=0x7f02046b;
    public static final int sc_star_04=0x7f02046c;
    public static final int sc_star_05=0x7f02046d;
    public static final int sc_star_06=0x7f02046e;
    public static final int sc_star_07=0x7f02046f;
    public static final int sc_star_08=0x7f020470;
    public static final int sc_star_09=0x7f020471;
    /**
     * sc_word_01 to 12 are gap-free at 0x7f020472 to 0x7f02047d, so value = 0x7f020471 + NN. For
     * example, 12 gives 0x7f02047d.
     */
    public static final int sc_word_01=0x7f020472;
    public static final int sc_word_02=0x7f020473;
    public static final int sc_word_03=0x7f020474;
    public static final int sc_word_04=0x7f020475;
    public static final int sc_word_05=0x7f020476;
    public static final int sc_word_06=0x7f020477;
    public static final int sc_word_07=0x7f020478;
    public static final int sc_word_08=0x7f020479;
    public static final int sc_word_09=0x7f02047a;
    public static final int sc_word_10=0x7f02047b;
    public static final int sc_word_11=0x7f02047c;
    public static final int sc_word_12=0x7f02047d;
    /**
     * The five setting_ names are single entries at 0x7f02047e to 0x7f020482, with no _selected
     * twins.
     */
    public static final int setting_colorful=0x7f02047e;
    public static final int setting_friend=0x7f02047f;
    public static final int setting_point=0x7f020480;
    public static final int setting_profile=0x7f020481;
    public static final int setting_setting=0x7f020482;
    /**
     * share_photo sorts before the shashin_ names because 'r' orders below 's' at the third
     * letter.
     */
    public static final int share_photo=0x7f020483;
    /**
     * shashin_ has 01, 03, 04, 06, 07, 08 and 10, which is seven names in seven consecutive values
     * from 0x7f020484 to 0x7f02048a. The number in the name cannot be turned into an offset.
     */
    public static final int shashin_01=0x7f020484;
    public static final int shashin_03=0x7f020485;
    public static final int shashin_04=0x7f020486;
    public static final int shashin_06=0x7f020487;
    public static final int shashin_07=0x7f020488;
    public static final int shashin_08=0x7f020489;
    public static final int shashin_10=0x7f02048a;
    /**
     * splash is a single name at 0x7f02048b, placed after the sh names because 'h' orders below
     * 'p'.
     */
    public static final int splash=0x7f02048b;
    /**
     * top_bg_01 to 04 are gap-free at 0x7f02048c to 0x7f02048f, so value = 0x7f02048b + NN.
     */
    public static final int top_bg_01=0x7f02048c;
    public static final int top_bg_02=0x7f02048d;
    public static final int top_bg_03=0x7f02048e;
    public static final int top_bg_04=0x7f02048f;
    /**
     * top_message sorts last and holds the highest value, 0x7f020490, which is 1168 above the base
     * 0x7f020000. That matches 1169 fields numbered from zero.
     */
    public static final int top_message=0x7f020490;
}
