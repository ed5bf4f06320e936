/*
 * Four int color constants. The three edit_ values run consecutively from 2131165184, and
 * overlay_background stands apart at 2131165194.
 */
package net.velridor.bokeh;

public final class R$color {
    public static final int edit_header = 2131165184;
    public static final int edit_background = 2131165185;
    public static final int edit_footer = 2131165186;
    public static final int overlay_background = 2131165194;
}
