/*
 * Integer resource IDs for the app's named colors, passed to resource lookups such as getColor;
 * the numbers identify resources and are not color values themselves.
 */
package net.velridor.splash;

public final class R$color {
    public static final int edit_background=0x7f070001;
    public static final int edit_footer=0x7f070002;
    public static final int edit_header=0x7f070000;
    public static final int overlay_background=0x7f07000a;
    public static final int submenu_background=0x7f070008;
    public static final int submenu_background_pressed=0x7f070009;
    public static final int title_bar_gradient_end_color=0x7f070004;
    public static final int title_bar_gradient_start_color=0x7f070003;
    public static final int title_bar_text_color=0x7f070005;
    public static final int title_button_pressed_color=0x7f070007;
    public static final int title_button_stroke_color=0x7f070006;
}
