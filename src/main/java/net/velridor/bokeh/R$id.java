/*
 * Declares int constants that name views: buttons and image views for toolbars, categories, blur
 * levels, modes and overlays, plus layouts, scroll views, a seek bar and a gesture view. Unlike
 * the drawable and layout constants, these values do not follow name order. imageView9 is
 * 2131493373 while imageView7 is 2131493374, and imageView4 is one below imageView3. All values
 * are distinct, so each can serve as its own switch case label.
 */
package net.velridor.bokeh;

public final class R$id {
    /**
     * adView (2131492871) through seekBar (2131492880) form one consecutive run. The order is
     * adView, imageViewClose, imageViewSave, imageViewOriginal, imageViewHelp, imageViewDone,
     * these two margin layouts, gestureView, seekBar.
     */
    public static final int linearLayoutMarginTop = 2131492877;
    public static final int linearLayoutMarginLeft = 2131492878;
    public static final int gestureView = 2131492879;
    public static final int seekBar = 2131492880;
    /**
     * The two aspect buttons are consecutive at 3277 and 3278, directly after layout_root at 3276.
     */
    public static final int buttonAspectFull = 2131493277;
    public static final int buttonAspectSquare = 2131493278;
    public static final int adView = 2131492871;
    public static final int imageView2 = 2131492982;
    public static final int imageView3 = 2131493369;
    public static final int imageView4 = 2131493368;
    public static final int imageView1 = 2131492979;
    public static final int imageView5 = 2131493371;
    public static final int imageView6 = 2131493372;
    public static final int imageView9 = 2131493373;
    public static final int imageView7 = 2131493374;
    public static final int imageView8 = 2131493375;
    public static final int imageViewDummy = 2131493370;
    /**
     * imageViewLevel0 to imageViewLevel3 are 2131492915 plus the level, and the level symbol
     * follows at 919. The pen, eraser and scale mode views continue at 920, 921 and 922.
     */
    public static final int imageViewLevelSymbol = 2131492919;
    public static final int imageViewLevel3 = 2131492918;
    public static final int imageViewLevel2 = 2131492917;
    public static final int imageViewLevel1 = 2131492916;
    public static final int linearLayoutCanvas = 2131492914;
    public static final int imageViewLevel0 = 2131492915;
    /**
     * The category views run from Blank (2131492931) to Others (2131492940) in the order blank,
     * new, heart, shine, star, dot, word, glitter, frame, others, the same order as the screen_
     * arrays. imageViewOption follows at 941, and linearLayoutCategory sits just below at 930.
     */
    public static final int linearLayoutCategory = 2131492930;
    public static final int imageViewCategoryOthers = 2131492940;
    public static final int imageViewCategoryFrame = 2131492939;
    public static final int imageViewCategoryGlitter = 2131492938;
    public static final int imageViewCategoryWord = 2131492937;
    public static final int imageViewCategoryDot = 2131492936;
    public static final int imageViewCategoryStar = 2131492935;
    public static final int imageViewCategoryShine = 2131492934;
    public static final int imageViewCategoryHeart = 2131492933;
    public static final int imageViewCategoryNew = 2131492932;
    public static final int imageViewCategoryBlank = 2131492931;
    public static final int imageViewOption = 2131492941;
    public static final int imageViewHelp = 2131492875;
    public static final int imageViewDone = 2131492876;
    /**
     * The two overlay views are consecutive at 3378 and 3379, right after imageViewDaytime (3376)
     * and imageViewNight (3377).
     */
    public static final int imageViewOLBlur = 2131493378;
    public static final int imageViewOLAlpha = 2131493379;
    public static final int layout_root = 2131493276;
    public static final int imageViewTop = 2131492923;
    public static final int imageViewDaytime = 2131493376;
    public static final int imageViewNight = 2131493377;
    public static final int imageViewModeScale = 2131492922;
    public static final int imageViewModeEraser = 2131492921;
    public static final int imageViewModePen = 2131492920;
    public static final int imageViewSymbolBar = 2131492928;
    public static final int horizontalScrollViewCategory = 2131492929;
    public static final int imageViewHide = 2131492924;
    public static final int horizontalScrollViewItem = 2131492925;
    public static final int linearLayoutItem = 2131492926;
    public static final int imageViewMode = 2131492927;
    public static final int imageItem = 2131493328;
    public static final int imageViewClose = 2131492872;
    public static final int imageViewSave = 2131492873;
    public static final int imageViewOriginal = 2131492874;
}
