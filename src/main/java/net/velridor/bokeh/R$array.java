/*
 * Names twelve int constants for the screen arrays: one general, nine for symbol categories, and
 * two for the menu and its selected state. Their values run consecutively in declaration order
 * from 2131361792, so screen_menu_selected is 2131361792 + 11 = 2131361803.
 */
package net.velridor.bokeh;

public final class R$array {
    public static final int screen = 2131361792;
    public static final int screen_new = 2131361793;
    public static final int screen_heart = 2131361794;
    public static final int screen_shine = 2131361795;
    public static final int screen_star = 2131361796;
    public static final int screen_dot = 2131361797;
    public static final int screen_word = 2131361798;
    public static final int screen_glitter = 2131361799;
    public static final int screen_frame = 2131361800;
    public static final int screen_other = 2131361801;
    public static final int screen_menu = 2131361802;
    public static final int screen_menu_selected = 2131361803;
}
