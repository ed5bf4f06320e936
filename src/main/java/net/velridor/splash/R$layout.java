/*
 * Integer layout resource IDs, one per layout file name, passed to setContentView or an inflater
 * to build a view tree.
 */
package net.velridor.splash;

public final class R$layout {
    /**
     * EffectActivity inflates this layout, so it must declare every view ID that activity looks
     * up.
     */
    public static final int activity_effect=0x7f030007;
    public static final int activity_splash=0x7f030024;
    /**
     * The _short layouts have IDs separate from their full counterparts, so the code must pick
     * each one explicitly by its ID.
     */
    public static final int activity_splash_short=0x7f030025;
    public static final int btn_common_home=0x7f030039;
    public static final int btn_pattern_close=0x7f03005b;
    public static final int btn_pattern_size=0x7f03005c;
    public static final int btn_splash_help=0x7f03005f;
    public static final int btn_splash_next=0x7f030060;
    public static final int btn_splash_open=0x7f030061;
    public static final int btn_splash_undo=0x7f030062;
    public static final int button_black=0x7f03006e;
    public static final int overlay_splash_help=0x7f0300ac;
    public static final int overlay_splash_help_short=0x7f0300ad;
    public static final int overlay_splash_size=0x7f0300ae;
    public static final int overlay_splash_size_short=0x7f0300af;
    public static final int shape_seekbar=0x7f0300c8;
}
