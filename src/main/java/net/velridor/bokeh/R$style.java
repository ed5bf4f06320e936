/*
 * Three style constants, consecutive from 2131296258: AppBaseTheme, AppTheme, CustomSeekBar.
 */
package net.velridor.bokeh;

public final class R$style {
    public static final int AppBaseTheme = 2131296258;
    public static final int AppTheme = 2131296259;
    public static final int CustomSeekBar = 2131296260;
}
