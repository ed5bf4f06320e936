/*
 * Integer view IDs, one per view name in the app's layouts, passed to findViewById to reach the
 * matching view once a layout is inflated.
 */
package net.velridor.splash;

public final class R$id {
    public static final int adView=0x7f0c0007;
    public static final int gestureView=0x7f0c000f;
    public static final int imageViewChange=0x7f0c017a;
    /**
     * imageViewClose and imageViewEffect1 to 7 are the eight IDs EffectActivity looks up in
     * activity_effect. If that layout lacks one, findViewById returns null and the
     * setOnClickListener call that follows throws NullPointerException.
     */
    public static final int imageViewClose=0x7f0c0008;
    public static final int imageViewEffect1=0x7f0c0054;
    public static final int imageViewEffect2=0x7f0c0055;
    public static final int imageViewEffect3=0x7f0c0056;
    public static final int imageViewEffect4=0x7f0c0058;
    public static final int imageViewEffect5=0x7f0c0059;
    public static final int imageViewEffect6=0x7f0c005a;
    public static final int imageViewEffect7=0x7f0c005c;
    public static final int imageViewEraser=0x7f0c017d;
    public static final int imageViewGuide=0x7f0c0219;
    public static final int imageViewHelp=0x7f0c000b;
    /**
     * The imageViewOL names are separate IDs from their counterparts without OL, such as
     * imageViewHelp and imageViewUndo. Looking one up in a layout that holds only the other
     * returns null.
     */
    public static final int imageViewOLChange=0x7f0c0210;
    public static final int imageViewOLDummyCenter=0x7f0c020d;
    public static final int imageViewOLDummyContents=0x7f0c020c;
    public static final int imageViewOLDummyLeft=0x7f0c020f;
    public static final int imageViewOLDummyRight=0x7f0c0211;
    public static final int imageViewOLDummySize=0x7f0c0213;
    public static final int imageViewOLDummyTop=0x7f0c0209;
    public static final int imageViewOLDummyUndo=0x7f0c0215;
    public static final int imageViewOLHelp=0x7f0c0212;
    public static final int imageViewOLPEM=0x7f0c020e;
    public static final int imageViewOLPreview=0x7f0c020b;
    public static final int imageViewOLSize=0x7f0c0214;
    public static final int imageViewOLTop=0x7f0c020a;
    public static final int imageViewOLUndo=0x7f0c0216;
    public static final int imageViewPen=0x7f0c017c;
    public static final int imageViewPreview=0x7f0c0150;
    public static final int imageViewScale=0x7f0c017e;
    public static final int imageViewSize=0x7f0c017b;
    public static final int imageViewTop=0x7f0c003b;
    public static final int imageViewUndo=0x7f0c017f;
    public static final int linearLayoutAd=0x7f0c0011;
    public static final int linearLayoutCanvas=0x7f0c0032;
    public static final int linearLayoutContent=0x7f0c0218;
    public static final int linearLayoutOLDummyAd=0x7f0c0208;
    public static final int linearLayoutSize=0x7f0c021a;
    public static final int relativeLayoutBottom=0x7f0c021b;
    public static final int relativeLayoutHeader=0x7f0c0180;
    public static final int relativeLayoutTop=0x7f0c0217;
    public static final int seekBar=0x7f0c0010;
    /**
     * tableRow1 to 3 have IDs of their own, separate from the effect views listed above.
     */
    public static final int tableRow1=0x7f0c0053;
    public static final int tableRow2=0x7f0c0057;
    public static final int tableRow3=0x7f0c005b;
}
