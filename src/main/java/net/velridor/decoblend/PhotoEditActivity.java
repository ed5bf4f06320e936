/*
 * Loads the photo whose path arrives in the intent, scales and rotates it into a canvas sized to
 * the screen, and lets the user layer frames, stamps, pen and roller strokes, text and filters
 * over it. baseBitmap is the shown background, filtered or not, and rawBitmap is the unfiltered
 * copy that every filter starts from. Placed layers live in touchViews in stacking order, and
 * redraw() rebuilds the canvas children from that list and baseBitmap. A bottom-menu tap goes
 * through onClick, which sets mode, builds the matching submenu and lets displaySelectedMenu close
 * it again on a repeated tap. Touches on the canvas reach detectView and are routed by mode.
 * onCreate must bind the views and fill displayMetrics before init runs, because init reads both.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

import net.velridor.decoblend.filter.Filter;
import net.velridor.decoblend.touch.TouchView;
import net.velridor.decoblend.util.AppPref;
import net.velridor.decoblend.util.BitmapUtils;
import net.velridor.decoblend.util.ExifUtil;
import net.velridor.decoblend.util.FontUtil;
import net.velridor.decoblend.util.Util;

/** 写真編集画面 */
public class PhotoEditActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key for the path of the image to edit. onCreate reads it into tempFilepath,
     * which init decodes and reads EXIF rotation from.
     */
    public static final String INTENT_EXTRA_TEMP_FILEPATH = "temp_filepath";

    /**
     * Editing modes stored in mode. The frame menu uses MODE_NONE, as the icon switch in
     * displaySelectedMenu shows. MODE_NEUTRAL means no menu is selected, and touchListener then
     * sends touches to touchItemListener.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_STAMP = 1;
    private static final int MODE_PEN = 2;
    private static final int MODE_TEXT = 3;
    private static final int MODE_FILTER = 4;
    private static final int MODE_ROLLER = 5;
    private static final int MODE_UNDO = 6;
    private static final int MODE_NEUTRAL = 99;

    /**
     * Per-menu submenu states. Opening a submenu sets OPEN unless the state is already ACTIVE. A
     * repeated tap on the same menu lowers ACTIVE to OPEN and keeps the menu open; from any other
     * state the repeated tap closes it.
     */
    private static final int SUBMENU_STATUS_CLOSE  = 0;
    private static final int SUBMENU_STATUS_OPEN   = 1;
    private static final int SUBMENU_STATUS_ACTIVE = 2;

    /**
     * Roller scale factors. Each one is multiplied by ROLLER_SIZE_PX to get the width passed to
     * BitmapUtils.loadStamp: 100 × 0.5 = 50, 100 × 0.8 = 80 and 100 × 1.0 = 100 px.
     */
    private static final float ROLLER_SIZE_1 = 0.5f;
    private static final float ROLLER_SIZE_2 = 0.8f;
    private static final float ROLLER_SIZE_3 = 1.0f;

    private static final int PAGE_STAMP_1 = 1;
    private static final int PAGE_STAMP_2 = 2;
    private static final int PAGE_STAMP_3 = 3;
    private static final int PAGE_STAMP_4 = 4;
    private static final int PAGE_STAMP_5 = 5;
    private static final int PAGE_STAMP_6 = 6;
    private static final int PAGE_STAMP_7 = 7;
    private static final int PAGE_STAMP_8 = 8;
    private static final int PAGE_STAMP_9 = 9;
    private static final int PAGE_STAMP_NONE = 0;
    
    /**
     * Pen and text category keys. Each one indexes a row of Const.getPens, getColors1 and
     * getColors2, and picks which category tab is drawn in the selected color.
     */
    private static final int PAGE_PEN_PASTEL  = 0;
    private static final int PAGE_PEN_BASIC   = 1;
    private static final int PAGE_PEN_NEON    = 2;
    private static final int PAGE_PEN_NEON_2  = 3;
    
    /**
     * Used by init to keep the canvas on screen. The top and bottom menu heights are in dp and are
     * multiplied by displayMetrics.density. The margin is already in pixels and is counted once
     * above and once below the canvas.
     */
    private static final int MENU_TOP_H_DP      = 100;
    private static final int MENU_BOTTOM_H_DP   = 50;
    private static final int MENU_MARGIN_H_PX   = 10;
    
    /**
     * Text layers are drawn at 48 sp, multiplied by scaledDensity; at a scaledDensity of 2.0 that
     * gives 96 px. ROLLER_SIZE_PX is the base roller width that the ROLLER_SIZE factors scale.
     */
    private static final int TEXT_SIZE_SP       = 48;
    private static final int ROLLER_SIZE_PX     = 100;
    
    /** 利用部品 */
    Context mContext;
    /* 保存用 */
    private ImageView imageViewSave;	        // 保存ボタン
    /** 写真アイテムフィールド */
    RelativeLayout frameCanvas;	                // 描画領域
    /**
     * Shows baseBitmap. redraw() sets the bitmap again and re-adds this view on every call, so a
     * new baseBitmap from a filter shows up.
     */
    ImageView imageView;		                // 背景
    TouchView penView;                          // ペンツール
    TouchView rollerView;                       // ころコロツール
    /**
     * A FrameLayout the size of the canvas that is set up in init. redraw() brings it in front of
     * every layer, so canvas touches reach touchListener first.
     */
    FrameLayout detectView;                     // タッチ検知用のビュー
    private LayoutInflater mInflater;
    String tempFilepath;
    /**
     * Bitmap that a stamp-mode tap places. Stamp page taps set it, and so does the text dialog.
     * While it is null, stamp-mode taps place nothing.
     */
    Bitmap selectBitmap;                        // 選択されたアイテムのBitmap
    /** 状態保存 */
    Bitmap baseBitmap;
    /** ボトムメニューフィールド */
    private ImageView menuFrame;            // フレームボタン
    /**
     * onClick compares the clicked view against these buttons to choose the mode.
     */
    private ImageView menuStamp;		    // スタンプボタン
    private ImageView menuPen;		        // お絵描きボタン
    private ImageView menuText;             // 文字ボタン
    private ImageView menuUndo;             // 戻るボタン
    private ImageView menuFilter;           // フィルタボタン
    private ImageView menuRoller;           // ころコロボタン
    // ViewPager対応
    PagerAdapter stampAdapter;
    /**
     * Both the stamp menu and the roller menu look up R.id.visible_some. That one ViewPager is
     * therefore re-pointed at whichever adapter was set last.
     */
    ViewPager stampViewPager;
    // ペンメニュー関連フィールド
    private LinearLayout linearLayoutPenCat;
    private HorizontalScrollView horizontalScrollViewPenCat;
    /**
     * Has no children until setSelectPenSizeView first runs. After that, its child count is what
     * stops the width selector from being built again.
     */
    private LinearLayout linearLayoutPenSize;
    private LinearLayout linearLayoutPenColor;
    private HorizontalScrollView horizontalScrollViewPenColor;
    private LinearLayout linearLayoutPenBar; 
    /**
     * The width-choice overlay. It is looked up the first time the pen menu opens and is null
     * before that, which is why onClick checks it for null.
     */
    RelativeLayout layoutPenSize;
    /**
     * The four width choices set selectPenWidth to 5, 10, 15 or 20. imagePenWidthSelect is the
     * button that shows the current width and opens the overlay.
     */
    ImageView imagePenWidth1, imagePenWidth2, imagePenWidth3, imagePenWidth4, imagePenWidthSelect; 
    // フレームメニュー関連フィールド
    LinearLayout layoutFrameItems;
    /**
     * Shown only in frame mode, where it holds the frame items that setMenuFrameItem attaches.
     */
    private HorizontalScrollView frameHorizontalScrollView; 
    // スタンプメニュー関連フィールド
    HorizontalScrollView horizontalScrollViewStampCategory; 
    
    /**
     * Previous and next page arrows of the stamp pager. The page listener hides the first arrow on
     * page 0 and the second on the last page.
     */
    ImageView stampImageViewPre;
    ImageView stampImageViewNext;
    private LinearLayout linearLayoutCategory1;
    private LinearLayout linearLayoutCategory2;
    private LinearLayout linearLayoutCategory3;
    private LinearLayout linearLayoutCategory4;
    private LinearLayout linearLayoutCategory5;
    private LinearLayout linearLayoutCategory6;
    private LinearLayout linearLayoutCategory7;
    private LinearLayout linearLayoutCategory8;
    private LinearLayout linearLayoutCategory9;
    private TextView texiViewStampCat1;
    private TextView texiViewStampCat2;
    private TextView texiViewStampCat3;
    private TextView texiViewStampCat4;
    private TextView texiViewStampCat5;
    private TextView texiViewStampCat6;
    private TextView texiViewStampCat7;
    private TextView texiViewStampCat8;
    private TextView texiViewStampCat9;
    /**
     * Shows stampCurrentPage, which is 1-based.
     */
    TextView textViewPageNum;
    private TextView textViewPageTotal;
    /**
     * First pager page of each stamp category, filled from StampPagerAdapter.getCategoryPosition.
     * stampSelectMenuByPos reads indices 1 to 8, so the array needs at least nine entries.
     */
    int[] categoryPos;
    /**
     * 1-based stamp page. It is kept across openings of the stamp menu, and setMenuStampItem uses
     * it to return to the same page.
     */
    int stampCurrentPage = 1;
    // ころコロメニュー関連フィールド
    PagerAdapter rollerAdapter;
    /**
     * Same view as stampViewPager, reached through R.id.visible_some, but holding the roller
     * adapter.
     */
    private ViewPager rollerViewPager;
    ImageView rollerImageViewPre;
    ImageView rollerImageViewNext;
    /**
     * Roller size buttons. Each one reloads selectRollerBitmap at its width for the current
     * selectRollerId.
     */
    ImageView rollerImageViewSize1, rollerImageViewSize2, rollerImageViewSize3;
    // テキストメニュー関連フィールド
    private HorizontalScrollView itemBar;
    /**
     * Holds the text-color swatches built by setTextItem. onClick and closing a submenu both empty
     * it.
     */
    LinearLayout itemLayout;
    /**
     * Shared by the stamp and roller menus. setSubMenuVisibility clears it on open, so only the
     * newly inflated menu is inside.
     */
    private LinearLayout stampSubMenuLayout;
    private LinearLayout frameSubMenuLayout;
    private HorizontalScrollView subMenuBar;
    private LinearLayout subMenuLayout;
    /**
     * Category tab row for the text menu, inflated by createLayoutTextItems. setTextItem looks up
     * its tabs to recolor them.
     */
    private View viewStampItem;
    /**
     * Category tab row for the pen menu, inflated by createPenItems. setPenItem looks up its tabs
     * to recolor them.
     */
    private View viewPenItem;
    private View layoutTextDialog;
    private RelativeLayout layoutTypeface;
    /** 保持 */
    String[] fontstylesName;
    /**
     * Parallel to fontstylesName, one entry per font. showInputTextDialog compares each entry with
     * "ja" to choose the sample text.
     */
    private String[] fontstylesLocale;

    /** 変数 */
    // drawable
    Bitmap rawBitmap;
    // 写真ベースフィールド
    int canvasW;
    /**
     * Canvas size in pixels, worked out in init from the display size and the photo's aspect
     * ratio. The text dialog places new text at its centre.
     */
    int canvasH;
    /**
     * Photo size after EXIF rotation. init swaps the two values when a landscape photo is turned
     * to portrait.
     */
    int defaultPictSizeX = 0;
    int defaultPictSizeY = 0;
    /**
     * Set by init when a landscape photo was turned to portrait.
     */
    boolean defaultPictRotate = false;
    // フレーム用フィールド
    LinearLayout layoutFilterItems;
    /**
     * Frame resource that drawFrame decodes.
     */
    int selectFrameId = 0;
    // フィルタ用フィールド
    int selectFilterId = 0;
    // ペン用フィールド
    int selectPenWidth = 10;
    /**
     * Current color pair. 0 means unset: opening the pen or text menu replaces 0 with the first
     * color of the first category. A chosen color whose int value is 0 is therefore replaced as
     * well.
     */
    int selectColor1 = 0;
    int selectColor2 = 0;
    /**
     * Pair held before the last pen swatch tap. Only setPenItem writes it.
     */
    int selectColor1Prev = 0;
    int selectColor2Prev = 0;
    // テキスト用フィールド
    CustomAlertDialog textDialog = null;
    /**
     * Input field of the text dialog, read when the apply button is pressed.
     */
    EditText textEditText;
    RadioGroup textRadioGroup = null;
    /**
     * Set to the first font in onCreate and changed by the text dialog. init creates
     * selectTypeface from it only while selectTypeface is still null.
     */
    private String selectTypefaceName = "";
    private Typeface selectTypeface = null;

    /**
     * Current editing mode. It starts neutral, so canvas touches first go to touchItemListener.
     */
    int mode = MODE_NEUTRAL;
    /**
     * Filled in onCreate before init. init uses density for the menu heights, and
     * setSubMenuVisibility and the text dialog also use it.
     */
    private DisplayMetrics displayMetrics;
    /**
     * Submenu states, one per menu that has an ACTIVE state.
     */
    int stampSubmenuStatus = SUBMENU_STATUS_CLOSE;
    int penSubmenuStatus = SUBMENU_STATUS_CLOSE;
    private int textSubmenuStatus = SUBMENU_STATUS_CLOSE;
    int rollerSubmenuStatus = SUBMENU_STATUS_CLOSE;
    
    // Touch事故対応用パラメータ
    float lastX = 0;
    /**
     * With lastX, the canvas position of the most recent stamp placement.
     */
    float lastY = 0;
    /**
     * True when the last pen swatch tap picked two equal colors.
     */
    boolean sameColor = false;
    // ころころ用
    private Canvas canvas;
    /**
     * Shared roller state. selectRollerBitmap is reloaded whenever the roller size or pattern
     * changes. selectRollerId is the 1-based roller pager position, and rollerLastBitmapPos goes
     * back to 0 when the pattern changes.
     */
    float rollerLastX = 0;
    float rollerLastY = 0;
    int rollerLastBitmapPos = 0;
    Bitmap[] selectRollerBitmap = new Bitmap[4];
    int selectRollerId = 1;
    /**
     * The default roller size is the middle one, 80 px wide. setMenuRollerItem highlights the
     * middle size icon to match.
     */
    float selectRollerSize = ROLLER_SIZE_2;
    // 配置済みのアイテムを保持する配列
    ArrayList touchViews = new ArrayList();    
    // tempなど
    Canvas rollerCanvas;
    Bitmap rollerBitmap;
    Path path;
    /** タッチ検知用ビューのイベント（選択中のモードへ振り分け） */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only stamp, pen and roller modes have listeners of their own. Each returns its
            // delegate's result, so whether the touch is consumed is up to that listener.
            switch (mode) {
                case MODE_STAMP:
                    return touchStampListener.onTouch(v, event);
                case MODE_PEN:
                    return touchPenListener.onTouch(v, event);
                case MODE_ROLLER:
                    return touchRollerListener.onTouch(v, event);
                default:
                    // Frame, text, filter and neutral modes raise the touched item to the top and
                    // leave the touch unconsumed, so it falls through to the placed items behind
                    // the detect view.
                    return touchItemListener.onTouch(v, event);
            }
        }
    };
    /** スタンプ配置 */
    private View.OnTouchListener touchStampListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only on ACTION_DOWN, so one tap places one stamp and a drag adds no copies. The
            // method returns true for every event, so the gesture stays with detectView even when
            // selectBitmap is null.
            if (event.getAction() == MotionEvent.ACTION_DOWN && selectBitmap != null) {
                lastX = event.getX();
                lastY = event.getY();
                // 選択中のスタンプを配置
                TouchView currentTouchView = new TouchView(frameCanvas, mContext);
                // The stamp is centred per TouchView at the touch point. Every placement shares
                // the same selectBitmap instance. redraw() then sets draw-frame off on every
                // layer, including this new one.
                currentTouchView.setImage(true, selectBitmap, lastX, lastY);
                currentTouchView.setDrawFrame(true);
                currentTouchView.setEnableTouch(true);
                touchViews.add(currentTouchView);
                redraw();
            }
            return true;
        }
    };
    /** 重ね順: the touched item comes to the top */
    private View.OnTouchListener touchItemListener = new BringItemToFrontTouchListener(this);
    /** ペン: each stroke is a layer tagged with its DataImage, which Save redraws. */
    private View.OnTouchListener touchPenListener = new PenTouchListener(this);
    /** ローラー: each stroke is a layer tagged "roller", which Save redraws. */
    private View.OnTouchListener touchRollerListener = new RollerTouchListener(this);

    /** フレーム */
    final Bitmap drawFrame() {
        // Builds an overlay the size of baseBitmap with the selected frame stretched over all of
        // it. inSampleSize 3 decodes the frame at a third of its width and height, about a ninth
        // of the pixels, before it is scaled up to the base size. A null decode surfaces as
        // NullPointerException at getWidth(). Both error types are thrown again as new exceptions
        // of the same type for the caller to handle.
        try {
            // ARGB_8888 keeps the frame's transparent areas transparent. baseBitmap itself is
            // RGB_565 and has no alpha.
            Bitmap workBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(workBitmap);
            // フレーム読み込み
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 3;
            Bitmap frameBitmap = BitmapFactory.decodeResource(this.getResources(), selectFrameId, options);
            // フレームを読み込みBitmapを描画
            cv.drawBitmap(frameBitmap, new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight()), new Rect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight()), null);
            cv.save();
            // Only workBitmap is returned, so the decoded frame is recycled once it has been
            // drawn.
            if (!frameBitmap.isRecycled()) {
                frameBitmap.recycle();
            }
            return workBitmap;
        } catch (OutOfMemoryError e) {
            throw new OutOfMemoryError();
        } catch (NullPointerException e) {
            throw new NullPointerException();
        }
    }

    /** 画像編集準備 */
    final void init(boolean rotateFlag) {
        // Sizes the canvas, loads the photo into baseBitmap and rawBitmap, builds the frame list
        // and creates detectView. rotateFlag true turns a landscape photo to portrait. onCreate
        // calls it with false, and the rotate dialog calls it again with true, which rebuilds all
        // of this state. On OutOfMemoryError it shows a toast and finishes the activity.
        // IllegalArgumentException goes back to onCreate.
        mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        mContext = this;

        // 画面の大きさ
        final Display display = getWindowManager().getDefaultDisplay();
        final int displayW = display.getWidth();
        final int displayH = display.getHeight();
        // 画像サイズ計算
        canvasW = (int) (displayW * 0.8);
        canvasH = (int) (displayH * 0.8);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds fills only outWidth and outHeight and decodes no pixels. Those raw
        // sizes are used before and after the EXIF swap.
        BitmapFactory.decodeFile(tempFilepath, options);
        // 回転値
        int rotate = ExifUtil.getDegrees(tempFilepath);
        // 縦横が入れ替わっているか
        if (rotate == 90 || rotate == 270) {
            defaultPictSizeX = options.outHeight;
            defaultPictSizeY = options.outWidth;
        } else {
            defaultPictSizeX = options.outWidth;
            defaultPictSizeY = options.outHeight;
        }
        // 正方形の場合
        if (defaultPictSizeX == defaultPictSizeY) {
            canvasH = canvasW;
        }
        // 横長の場合
        else if (defaultPictSizeX > defaultPictSizeY && rotateFlag == true) {
            int temp = defaultPictSizeX;
            defaultPictSizeX = defaultPictSizeY;
            defaultPictSizeY = temp;
            defaultPictRotate = true;
        }
        // 画像の比率を適用
        float ratio = (float) defaultPictSizeX / (float) defaultPictSizeY;
        canvasH = (int) ((float) canvasW / ratio);
        // 高さがウィンドウ外の場合
        final int menuTopHeightPx = (int) (MENU_TOP_H_DP * displayMetrics.density);				// 画面サイズ準拠のピクセル数に変換
        final int menuBottomHeightPx = (int) (MENU_BOTTOM_H_DP * displayMetrics.density);            // 画面サイズ準拠のピクセル数に変換
        final int margin = MENU_MARGIN_H_PX;
        // When the canvas, both menus and two margins do not fit, the height is shrunk and the
        // width recomputed at the same ratio. At density 3 the menus take 300 + 150 + 20 = 470 px.
        // On a 1600 px display, 470 + 1152 > 1600, so canvasH = 1130 and canvasW = (int)(1130 ×
        // 0.75) = 847.
        if (menuTopHeightPx + menuBottomHeightPx + 2 * margin + canvasH > displayH) {
            canvasH = displayH - ((menuTopHeightPx + menuBottomHeightPx + 2 * margin));
            canvasW = (int) (canvasH / ((float) defaultPictSizeY / defaultPictSizeX));
        }
        // 読み込みサイズ（描画領域より大きい画像は半分のサイズで読み込む）
        int loadW;
        int loadH;
        // Compares the raw decoded size, not the EXIF-corrected one, with the canvas. A photo
        // larger than the canvas in either direction is requested at half the canvas size; a
        // 4000×3000 photo with an 864×1152 canvas gives a request of 432×576.
        if (options.outWidth <= canvasW && options.outHeight <= canvasH) {
            loadW = canvasW;
            loadH = canvasH;
        } else {
            loadW = canvasW / 2;
            loadH = canvasH / 2;
        }
        // 回転値を反映        
        Bitmap bitmap;
        int rot = rotate;

        // 画像の縦横が反対かつ回転が許可されている場合、時計回りにまわす
        if (options.outWidth > options.outHeight && rotateFlag == true) {
            bitmap = Util.loadImage(this, tempFilepath, loadH, loadW);
            bitmap = Util.rotateBitmap(bitmap, (rot + 90) % 360);
        } else {
            // For EXIF quarter turns the stored image is sideways before rotation, so the
            // requested width and height are swapped.
            if (rot == 90 || rot == 270) {
                bitmap = Util.loadImage(this, tempFilepath, loadH, loadW);
            } else {
                bitmap = Util.loadImage(this, tempFilepath, loadW, loadH);
            }
            if (rot > 0) bitmap = Util.rotateBitmap(bitmap, rot);
        }
        try {
            // 状態保存用Bitmap
            baseBitmap = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.RGB_565);
            if (baseBitmap != null) {
                if (!baseBitmap.isMutable()) {
                    baseBitmap = baseBitmap.copy(Bitmap.Config.RGB_565, true);
                }
                // frameCanvas is sized to the canvas and centred below R.id.cameraLayout with a
                // top margin. The height check above counts this margin.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(canvasW, canvasH);
                params.addRule(RelativeLayout.BELOW, R.id.cameraLayout);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                params.setMargins(0, margin, 0, 0);
                frameCanvas.setLayoutParams(params);

                // canvas is kept in a field for drawing onto baseBitmap. The loaded bitmap is
                // stretched to exactly canvasW × canvasH, so the load size above only affects
                // detail, not layout.
                canvas = new Canvas(baseBitmap);
                Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Rect dstRect = new Rect(0, 0, canvasW, canvasH);
                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
                canvas.save();

                // 画像保持
                rawBitmap = baseBitmap.copy(Bitmap.Config.RGB_565, true);

                // 背景を設定
                imageView.setImageBitmap(baseBitmap);
            }
            
            if (selectTypeface == null) {
                selectTypeface = Typeface.createFromAsset(getAssets(), selectTypefaceName);
            }

            // フレーム項目を生成
            createLayoutFrameItems();

        } catch (OutOfMemoryError e) {
            // finish() does not end this method, so it returns before the detect view setup below.
            Util.dispToast(this, getString(R.string.common_alert_out_of_memory));
            // アクティビティ終了
            finish();
            return;
        } catch (IllegalArgumentException argumentException) {
            // onCreate catches this and returns to MainActivity.
            throw new IllegalArgumentException();
        }
        // タッチ検知用のビューを設定
        detectView = new FrameLayout(this);
        RelativeLayout.LayoutParams detectParams = new RelativeLayout.LayoutParams(canvas.getWidth(), canvas.getHeight());
        detectParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        detectView.setLayoutParams(detectParams);
        detectView.setOnTouchListener(touchListener);
    }

    /** 再描画 */
    final void redraw() {
        // Rebuilds the canvas children: detectView, then the background, then each layer in
        // touchViews order, so later entries draw above earlier ones. detectView is then brought
        // to the front, so it gets touches before any layer. Layers take no touches in pen and
        // roller modes and do take them in every other mode.
        frameCanvas.removeAllViews();
        imageView.setImageBitmap(baseBitmap);
        frameCanvas.addView(detectView);
        frameCanvas.addView(imageView);
        for (Object obj : touchViews) {
            TouchView tmpTouchView = (TouchView) obj;
            tmpTouchView.setDrawFrame(false);
            if (mode == MODE_PEN || mode == MODE_ROLLER) {
                tmpTouchView.setEnableTouch(false);
            } else {
                tmpTouchView.setEnableTouch(true);
            }
            frameCanvas.addView(tmpTouchView);
        }
        detectView.bringToFront();
        frameCanvas.invalidate();
    }

    /** 編集メニューアイテム生成 */
    /** フィルタ生成 */
    private void createLayoutFilterItems() {
        // Builds one tile per filter from a 74×74 thumbnail of rawBitmap, scaled once so each
        // filter works on a small image. If a thumbnail fails with OutOfMemoryError or
        // NullPointerException, the plain thumbnail is shown instead. Filter.isOpen, given the
        // contribution count stored under "sns_contribution_count" (0 if absent), decides whether
        // a tile gets a click listener. Tiles without one are shown but do nothing when tapped.
        layoutFilterItems = new LinearLayout(this);
        LinearLayout layout = layoutFilterItems;

        layout.setOrientation(LinearLayout.HORIZONTAL);

        // 全体のカウントを取得
        int appContributionCount = new AppPref(PhotoEditActivity.this).read("sns_contribution_count", 0);

        // フィルタインスタンスを生成
        final Filter filter = new Filter(PhotoEditActivity.this);

        // 生成時間短縮用のサムネイル
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(rawBitmap, 74, 74, false);
        // フィルタ総数だけループ
        for (int i = 0; i < filter.getTotalCount(); i++) {
            View view = mInflater.inflate(R.layout.layout_photoedit_grid_item, null);

            // パディングを調整
            view.setPadding(5, 5, 5, 5);

            // フィルタインスタンスからアイテムの各要素を取得して設定
            ((TextView) view.findViewById(R.id.tv_thumb_title)).setText(filter.getName(i));

            ImageView iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);
            // フィルタを適用したサムネイルを取得
            Bitmap iconBitmap;
            try {
                iconBitmap = filter.getImage(i, thumbBitmap, true);
            } catch (OutOfMemoryError outOfMemoryError) {
                iconBitmap = thumbBitmap;
            } catch (NullPointerException nullPointerException) {
                iconBitmap = thumbBitmap;
            }
            iv_thumb.setImageBitmap(iconBitmap);

            // TAGにIDを設定
            view.setTag(i);

            // タップ可能な場合
            if (filter.isOpen(i, appContributionCount)) {
                // フィルタ画像をクリックした際の挙動を設定
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 選択されたフィルタを元画像に適用
                        selectFilterId = (Integer) v.getTag();
                        try {
                            baseBitmap = filter.getImage(selectFilterId, rawBitmap, false).copy(Bitmap.Config.RGB_565, true);
                            canvas = new Canvas(baseBitmap);
                            redraw();
                        } catch (OutOfMemoryError e) {
                            Util.dispToast(PhotoEditActivity.this, getString(R.string.common_alert_out_of_memory));
                        }
                    }
                });
            }

            // レイアウトに追加
            layout.addView(view);
        }
    }

    /** フィルタ項目設置 */
    private void setMenuFilterItem() {
        // Opens the filter bar, which setSubMenuVisibility makes 80 dp high, and rebuilds every
        // filter thumbnail on each opening. mode already holds MODE_FILTER, set by onClick.
        setSubMenuVisibility(mode, "open");
        createLayoutFilterItems();
        subMenuLayout.removeAllViews();
        subMenuLayout.addView(layoutFilterItems);
    }

    /** フレーム項目設置 */
    private void setMenuFrameItem() {
        // Reuses the layoutFrameItems built by init. Emptying frameSubMenuLayout first detaches
        // it, because a view can have only one parent when it is added.
        setSubMenuVisibility(mode, "open");
        frameSubMenuLayout.removeAllViews();
        frameSubMenuLayout.addView(layoutFrameItems);
    }

    /*
     ****************************************************************
     * 編集用アイテム生成
     ****************************************************************
     */
    /** スタンプ種別項目設置 */
    private void setMenuStampItem() {
        // Opening clears stampSubMenuLayout before the new stamp view is inflated and added. Each
        // of the nine category tabs jumps to page n − 1, because each category has exactly one
        // page in StampPagerAdapter.
        setSubMenuVisibility(MODE_STAMP, "open");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View stampView = inflater.inflate(R.layout.layout_stamp, null);
        horizontalScrollViewStampCategory = (HorizontalScrollView) stampView.findViewById(R.id.horizontalScrollViewStampCategory);
        stampSubMenuLayout.addView(stampView);
        // ビューの各項目を設置
        stampImageViewPre = (ImageView)stampView.findViewById(R.id.stampImageViewPre);
        stampImageViewNext = (ImageView)stampView.findViewById(R.id.stampImageViewNext);
        stampImageViewPre.setVisibility(View.INVISIBLE);
        
        linearLayoutCategory1 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory1);
        linearLayoutCategory2 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory2);
        linearLayoutCategory3 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory3);
        linearLayoutCategory4 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory4);
        linearLayoutCategory5 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory5);
        linearLayoutCategory6 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory6);
        linearLayoutCategory7 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory7);
        linearLayoutCategory8 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory8);
        linearLayoutCategory9 = (LinearLayout)stampView.findViewById(R.id.linearLayoutCategory9);
        
        texiViewStampCat1 = (TextView)stampView.findViewById(R.id.texiViewStampCat1);
        texiViewStampCat2 = (TextView)stampView.findViewById(R.id.texiViewStampCat2);
        texiViewStampCat3 = (TextView)stampView.findViewById(R.id.texiViewStampCat3);
        texiViewStampCat4 = (TextView)stampView.findViewById(R.id.texiViewStampCat4);
        texiViewStampCat5 = (TextView)stampView.findViewById(R.id.texiViewStampCat5);
        texiViewStampCat6 = (TextView)stampView.findViewById(R.id.texiViewStampCat6);
        texiViewStampCat7 = (TextView)stampView.findViewById(R.id.texiViewStampCat7);
        texiViewStampCat8 = (TextView)stampView.findViewById(R.id.texiViewStampCat8);
        texiViewStampCat9 = (TextView)stampView.findViewById(R.id.texiViewStampCat9);
        
        textViewPageNum = (TextView)stampView.findViewById(R.id.textViewPageNum);
        textViewPageTotal = (TextView)stampView.findViewById(R.id.textViewPageTotal);
        
        // Category 1 is highlighted by default. The restore step below moves the highlight when
        // the menu reopens on a later page.
        displaySelectedMenuStamp(1);

        stampAdapter = new StampPagerAdapter(this);
        
        textViewPageNum.setText(String.valueOf(stampCurrentPage));
        textViewPageTotal.setText(String.valueOf(stampAdapter.getCount()));
        // The total page count equals the number of stamp categories. categoryPos must be filled
        // before any page callback, since stampSelectMenuByPos reads it.
        categoryPos = ((StampPagerAdapter)stampAdapter).getCategoryPosition();

        // ViewPagerの設定
        stampViewPager = (ViewPager) findViewById(R.id.visible_some);
        
        stampViewPager.setAdapter(stampAdapter);
        
        // Returns to the page shown before. For example, stampCurrentPage 4 selects item 3 and
        // highlights category 4.
        if (stampCurrentPage>1) {
            stampViewPager.setCurrentItem(stampCurrentPage - 1);
            stampSelectMenuByPos(stampCurrentPage - 1);
        }
        
        stampViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a drag with the leftmost visible page, so the
                // highlighted tab follows the swipe.
                stampSelectMenuByPos(position);
            }

            @Override
            public void onPageSelected(int position) {
                // ページ番号と前後ボタンを更新
                stampCurrentPage = position + 1;
                textViewPageNum.setText(String.valueOf(stampCurrentPage));
                stampImageViewPre.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                stampImageViewNext.setVisibility(position == stampAdapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                stampSelectMenuByPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        
        // メニュー選択時の処理
        linearLayoutCategory1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(1);
                stampViewPager.setCurrentItem(0);
            }
        });
        linearLayoutCategory2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(2);
                stampViewPager.setCurrentItem(1);
            }
        });
        linearLayoutCategory3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(3);
                stampViewPager.setCurrentItem(2);
            }
        });
        linearLayoutCategory4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(4);
                stampViewPager.setCurrentItem(3);
            }
        });
        linearLayoutCategory5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(5);
                stampViewPager.setCurrentItem(4);
            }
        });
        linearLayoutCategory6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(6);
                stampViewPager.setCurrentItem(5);
            }
        });
        linearLayoutCategory7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(7);
                stampViewPager.setCurrentItem(6);
            }
        });
        linearLayoutCategory8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(8);
                stampViewPager.setCurrentItem(7);
            }
        });
        linearLayoutCategory9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                displaySelectedMenuStamp(9);
                stampViewPager.setCurrentItem(8);
            }
        });
        
    }
    
    /**
     * Maps a pager page to its category by checking the thresholds from the highest down. With
     * categoryPos = {0..8}, page 5 matches categoryPos[5] and highlights category 6, and page 0
     * falls through to category 1. Indices 1 to 8 are read, so the array needs at least nine
     * entries.
     */
    public void stampSelectMenuByPos(int pos) {
        if (pos>=categoryPos[8]) {
            displaySelectedMenuStamp(9);
        } else if (pos>=categoryPos[7]) {
            displaySelectedMenuStamp(8);
        } else if (pos>=categoryPos[6]) {
            displaySelectedMenuStamp(7);
        } else if (pos>=categoryPos[5]) {
            displaySelectedMenuStamp(6);
        } else if (pos>=categoryPos[4]) {
            displaySelectedMenuStamp(5);
        } else if (pos>=categoryPos[3]) {
            displaySelectedMenuStamp(4);
        } else if (pos>=categoryPos[2]) {
            displaySelectedMenuStamp(3);
        } else if (pos>=categoryPos[1]) {
            displaySelectedMenuStamp(2);
        } else {
            displaySelectedMenuStamp(1);
        }
    }
    
    /** ペン種別項目設置 */
    private void setMenuPenItem() {
        // 必要な引数
        int[][] penColors1 = net.velridor.decoblend.config.Const.getColors1(this);
        // Opens the pen bar and builds the category tabs. It then selects the first category,
        // which fills the color swatches, gives an unset color pair its first color, and builds
        // the width selector if it does not exist yet.
        int[][] penColors2 = net.velridor.decoblend.config.Const.getColors2(this);
        // サブメニューを設定
        setSubMenuVisibility(MODE_PEN, "open");
        createPenItems();
        // メニューアイテムを表示
        linearLayoutPenCat.removeAllViews();
        linearLayoutPenCat.addView(viewPenItem);
        // 1項目目を選択状態にする
        setPenItem(0);
        
        // 色が未選択の場合は先頭の色を設定
        if (selectColor1 == 0) selectColor1 = penColors1[0][0];
        if (selectColor2 == 0) selectColor2 = penColors2[0][0];
        setSelectPenSizeView();
    }
    
    /** ころころ項目設置 */
    private void setMenuRollerItem() {
        // setSubMenuVisibility clears stampSubMenuLayout before the roller view is inflated into
        // it. The middle size icon is highlighted to match the default selectRollerSize, and the
        // bitmaps for the current pattern load at (int)(100 × 0.8) = 80 px.
        setSubMenuVisibility(MODE_ROLLER, "open");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View rollerView = inflater.inflate(R.layout.layout_roller, null);
        stampSubMenuLayout.addView(rollerView);
        // ビューの各項目を設置
        rollerImageViewPre = (ImageView)rollerView.findViewById(R.id.stampImageViewPre);
        rollerImageViewNext = (ImageView)rollerView.findViewById(R.id.stampImageViewNext);
        rollerImageViewPre.setVisibility(View.INVISIBLE);
        rollerImageViewSize1 = (ImageView)rollerView.findViewById(R.id.rollerImageViewSize1);
        rollerImageViewSize2 = (ImageView)rollerView.findViewById(R.id.rollerImageViewSize2);
        rollerImageViewSize3 = (ImageView)rollerView.findViewById(R.id.rollerImageViewSize3);

        rollerImageViewSize2.setImageResource(R.drawable.menu_icon_pen_size_02);
        
        int rollW = (int)(ROLLER_SIZE_PX * selectRollerSize);
        selectRollerBitmap = BitmapUtils.loadStamp(PhotoEditActivity.this, selectRollerId, rollW);

        // Each size button stores its factor and reloads the current pattern at 50, 80 or 100 px.
        rollerImageViewSize1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectRollerSize = ROLLER_SIZE_1;
                selectRollerBitmap = BitmapUtils.loadStamp(PhotoEditActivity.this, selectRollerId, (int) (ROLLER_SIZE_PX * selectRollerSize));
            }
        });        
        rollerImageViewSize2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectRollerSize = ROLLER_SIZE_2;
                selectRollerBitmap = BitmapUtils.loadStamp(PhotoEditActivity.this, selectRollerId, (int) (ROLLER_SIZE_PX * selectRollerSize));
            }
        });        
        rollerImageViewSize3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectRollerSize = ROLLER_SIZE_3;
                selectRollerBitmap = BitmapUtils.loadStamp(PhotoEditActivity.this, selectRollerId, (int) (ROLLER_SIZE_PX * selectRollerSize));
            }
        });        
        
        // ViewPagerの設定
        rollerViewPager = (ViewPager) findViewById(R.id.visible_some);
        rollerAdapter = new RollerPagerAdapter(this);
        rollerViewPager.setAdapter(rollerAdapter);


        rollerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both arrows are shown first and then hidden at the ends, so leaving an end page
                // shows its arrow again.
                rollerImageViewPre.setVisibility(View.VISIBLE);
                rollerImageViewNext.setVisibility(View.VISIBLE);
                
                if (position==0) {
                    rollerImageViewPre.setVisibility(View.INVISIBLE);
                } else if (position==rollerAdapter.getCount()-1) {
                    rollerImageViewNext.setVisibility(View.INVISIBLE);
                }
                
                // 表示中の絵柄を選択
                selectRollerId = position + 1;
                rollerLastBitmapPos = 0;
                selectRollerBitmap = BitmapUtils.loadStamp(PhotoEditActivity.this, selectRollerId, (int) (ROLLER_SIZE_PX * selectRollerSize));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        
    }
    
    /** ペン種別選択時のサイズ選択ビュー + セレクトボタン設置 */
    private void setSelectPenSizeView() {
        // Builds the width selector only once. The selector button added at the end makes
        // linearLayoutPenSize non-empty, so later openings skip the whole block and add no
        // duplicate listeners.
        if (linearLayoutPenSize.getChildCount() <= 0) {
            // ペンの太さを調整するレイアウト
            layoutPenSize = (RelativeLayout)findViewById(R.id.layoutPenSize);
            layoutPenSize.bringToFront(); 
            // Tapping the overlay outside a width choice hides it.
            layoutPenSize.setOnClickListener(new View.OnClickListener() {
                // 領域外のタップで太さ選択を閉じる
                public void onClick(View v) {
                    layoutPenSize.setVisibility(View.GONE);
                }
              });
            imagePenWidth1 = (ImageView) findViewById(R.id.imagePenWidth1);
            imagePenWidth2 = (ImageView) findViewById(R.id.imagePenWidth2);
            imagePenWidth3 = (ImageView) findViewById(R.id.imagePenWidth3);
            imagePenWidth4 = (ImageView) findViewById(R.id.imagePenWidth4);
            
            // Each width choice sets the width, shows the matching icon on the selector button and
            // hides the overlay.
            imagePenWidth1.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectPenWidth = 5;
                    imagePenWidthSelect.setImageResource(R.drawable.menu_icon_pen_size_01);
                    layoutPenSize.setVisibility(View.GONE);
                }
              });            
            imagePenWidth2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectPenWidth = 10;
                    imagePenWidthSelect.setImageResource(R.drawable.menu_icon_pen_size_02);
                    layoutPenSize.setVisibility(View.GONE);
                }
              });            
            imagePenWidth3.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectPenWidth = 15;
                    imagePenWidthSelect.setImageResource(R.drawable.menu_icon_pen_size_03);
                    layoutPenSize.setVisibility(View.GONE);
                }
              });            
            imagePenWidth4.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectPenWidth = 20;
                    imagePenWidthSelect.setImageResource(R.drawable.menu_icon_pen_size_04);
                    layoutPenSize.setVisibility(View.GONE);
                }
              });            
            
            // 選択中の太さを表示するボタン
            View subMenu = mInflater.inflate(R.layout.layout_stamp_sub_menu_item, null);
            imagePenWidthSelect = (ImageView) subMenu.findViewById(R.id.iv_thumb);

            imagePenWidthSelect.setPadding(5, 5, 5, 5);
            imagePenWidthSelect.setBackgroundResource(R.layout.photoedit_pen_width);

            int imageId;
            // Shows the icon for the current width. Any value other than 5, 10, 15 or 20 shows the
            // first icon.
            switch (selectPenWidth) {
                case 5:
                    imageId = R.drawable.menu_icon_pen_size_01;
                    break;
                case 10:
                    imageId = R.drawable.menu_icon_pen_size_02;
                    break;
                case 15:
                    imageId = R.drawable.menu_icon_pen_size_03;
                    break;
                case 20:
                    imageId = R.drawable.menu_icon_pen_size_04;
                    break;
                default:
                    imageId = R.drawable.menu_icon_pen_size_01;
                    break;
            }
            imagePenWidthSelect.setImageResource(imageId);
            imagePenWidthSelect.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    layoutPenSize.setVisibility(View.VISIBLE);
                }
              });
            linearLayoutPenSize.addView(subMenu);
        }
    }    
    
    /** ペン項目生成 */
    private void createPenItems() {
        // Inflates a new category tab row on each pen-menu opening. Each tab calls setPenItem with
        // its category key.
        viewPenItem = mInflater.inflate(R.layout.layout_photoedit_top_stamp_items, null);
        TextView pastel = (TextView) viewPenItem.findViewById(R.id.menu_pastel);
        TextView basic = (TextView) viewPenItem.findViewById(R.id.menu_basic);
        TextView neon = (TextView) viewPenItem.findViewById(R.id.menu_neon);
        TextView neon2 = (TextView) viewPenItem.findViewById(R.id.menu_neon2);
        pastel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPenItem(PAGE_PEN_PASTEL);        // ペンクラスの配列を取得するMAPのキー
            }
        });
        basic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPenItem(PAGE_PEN_BASIC);         // ペンクラスの配列を取得するMAPのキー
            }
        });
        neon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPenItem(PAGE_PEN_NEON);          // ペンクラスの配列を取得するMAPのキー
            }
        });
        neon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPenItem(PAGE_PEN_NEON_2);        // ペンクラスの配列を取得するMAPのキー
            }
        });
    }
    
    /** テキスト種別項目設置 */
    private void setMenuTextItem() {
        // Opens the text bar, which setSubMenuVisibility makes 30 dp high, and puts new category
        // tabs into subMenuLayout. It fills itemLayout with the first category's swatches and
        // gives an unset color pair the same defaults as the pen menu.
        int[][] penColors1 = net.velridor.decoblend.config.Const.getColors1(this);
        int[][] penColors2 = net.velridor.decoblend.config.Const.getColors2(this);
        // サブメニューを設定
        setSubMenuVisibility(MODE_TEXT, "open");
        createLayoutTextItems();

        subMenuLayout.removeAllViews();
        subMenuLayout.addView(viewStampItem);
        setTextItem(0);
        if (selectColor1 == 0) selectColor1 = penColors1[0][0];
        if (selectColor2 == 0) selectColor2 = penColors2[0][0];
    }
    
    /** ペンアイテム設置 */
    final void setPenItem(int key) {
        // Replaces the pen swatches with the row for key from three parallel tables: swatch images
        // from getPens and the color pair from getColors1 and getColors2. The color rows must be
        // at least as long as the image row, and key must be a valid row. Finally only the chosen
        // tab is colored as selected; an unknown key leaves every tab in the default color.
        linearLayoutPenColor.removeAllViews();

        // 色設定のMAPを取得
        int[][] keyColor = net.velridor.decoblend.config.Const.getPens(this);
        int[][] penColors1 = net.velridor.decoblend.config.Const.getColors1(this);
        int[][] penColors2 = net.velridor.decoblend.config.Const.getColors2(this);

        // MAPから各引数の配列を取得
        int[] keyColorText = keyColor[key];
        int[] penColors1Text = penColors1[key];
        int[] penColors2Text = penColors2[key];

        // 配列分だけループを行う
        for (int i = 0; i < keyColorText.length; i++) {
            View view = mInflater.inflate(R.layout.photoedit_pen_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_thumb);

            // Bitmapを取得
            int resId = keyColorText[i];
            int col1 = penColors1Text[i];
            int col2 = penColors2Text[i];
            imageView.setImageResource(resId);
            // The swatch carries its color pair as a tag, so the shared click handler needs no
            // index.
            view.setTag(new int[]{col1, col2});
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 選択された色を設定
                    int[] colors = (int[]) v.getTag();
                    // The previous pair is saved before it is overwritten.
                    selectColor1Prev = selectColor1;
                    selectColor2Prev = selectColor2;
                    selectColor1 = colors[0];
                    selectColor2 = colors[1];
                    sameColor = selectColor1 == selectColor2;
                }
            });
            view.setBackgroundResource(R.layout.button_item_normal);

            // レイアウトに埋め込むためのレイアウトを設定
            linearLayoutPenColor.addView(view);
        }

        // The tabs come from viewPenItem, so createPenItems must have run before this method.
        TextView pastel = (TextView) viewPenItem.findViewById(R.id.menu_pastel);
        TextView basic = (TextView) viewPenItem.findViewById(R.id.menu_basic);
        TextView neon = (TextView) viewPenItem.findViewById(R.id.menu_neon);
        TextView neon2 = (TextView) viewPenItem.findViewById(R.id.menu_neon2);

        pastel.setTextColor(getResources().getColor(R.color.menu_text_default));
        basic.setTextColor(getResources().getColor(R.color.menu_text_default));
        neon.setTextColor(getResources().getColor(R.color.menu_text_default));
        neon2.setTextColor(getResources().getColor(R.color.menu_text_default));

        switch (key) {
            case PAGE_PEN_PASTEL:
                pastel.setTextColor(getResources().getColor(R.color.menu_text_selected));
                break;
            case PAGE_PEN_BASIC:
                basic.setTextColor(getResources().getColor(R.color.menu_text_selected));
                break;
            case PAGE_PEN_NEON:
                neon.setTextColor(getResources().getColor(R.color.menu_text_selected));
                break;
            case PAGE_PEN_NEON_2:
                neon2.setTextColor(getResources().getColor(R.color.menu_text_selected));
                break;
            default:
                break;
        }
    }

    /** テキストアイテム生成 */
    private void createLayoutTextItems() {
        // ビューの各項目を設置
        viewStampItem = mInflater.inflate(R.layout.layout_photoedit_top_stamp_items, null);

        // The text menu inflates the same tab layout as the pen menu, so its four tabs map to the
        // same category keys.
        TextView pastel = (TextView) viewStampItem.findViewById(R.id.menu_pastel);
        TextView basic = (TextView) viewStampItem.findViewById(R.id.menu_basic);
        TextView neon = (TextView) viewStampItem.findViewById(R.id.menu_neon);
        TextView neon2 = (TextView) viewStampItem.findViewById(R.id.menu_neon2);

        pastel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextItem(PAGE_PEN_PASTEL);        // ペンクラスの配列を取得するMAPのキー
            }
        });
        basic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextItem(PAGE_PEN_BASIC);         // ペンクラスの配列を取得するMAPのキー
            }
        });
        neon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextItem(PAGE_PEN_NEON);          // ペンクラスの配列を取得するMAPのキー
            }
        });
        neon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTextItem(PAGE_PEN_NEON_2);        // ペンクラスの配列を取得するMAPのキー
            }
        });
    }

    /** テキストアイテム設置 */
    final void setTextItem(int key) {

        // 色設定のマップを取得
        int[][] penColors1 = net.velridor.decoblend.config.Const.getColors1(this);
        // Fills itemLayout with the text swatches for key from the same three tables as
        // setPenItem: colors1 supplies the swatch image and colors2 and colors3 the color pair.
        // Unlike the pen swatches, a tap here stores the pair without saving the previous one and
        // opens the text dialog at once.
        int[][] penColors2 = net.velridor.decoblend.config.Const.getColors2(this);

        itemLayout.removeAllViews();

        // ペン画像のマップを取得
        int[][] colors = net.velridor.decoblend.config.Const.getPens(this);
        int[] colors1 = colors[key];
        int[] colors2 = penColors1[key];
        int[] colors3 = penColors2[key];

        // 配列分だけループを行う
        for (int i = 0; i < colors1.length; i++) {
            View view = mInflater.inflate(R.layout.layout_stamp_sub_menu_item, null);
            ImageView iv_thumb = (ImageView) view.findViewById(R.id.iv_thumb);

            int stampId = colors1[i];
            int stamp1 = colors2[i];
            int stamp2 = colors3[i];
            iv_thumb.setImageResource(stampId);
            view.setTag(new int[]{stamp1, stamp2});
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 選択された色で文字入力
                    int[] textColors = (int[]) v.getTag();
                    selectColor1 = textColors[0];
                    selectColor2 = textColors[1];
                    showInputTextDialog();
                }
            });
            view.setBackgroundResource(R.layout.button_item_normal);

            // レイアウトに埋め込むためのレイアウトを設定
            itemLayout.addView(view);
        }
        // The tabs come from viewStampItem, so createLayoutTextItems must have run before this
        // method.
        TextView pastel = (TextView) viewStampItem.findViewById(R.id.menu_pastel);
        TextView basic = (TextView) viewStampItem.findViewById(R.id.menu_basic);
        TextView neon = (TextView) viewStampItem.findViewById(R.id.menu_neon);
        TextView neon2 = (TextView) viewStampItem.findViewById(R.id.menu_neon2);

        pastel.setTextColor(getResources().getColor(R.color.menu_text_default));
        basic.setTextColor(getResources().getColor(R.color.menu_text_default));
        neon.setTextColor(getResources().getColor(R.color.menu_text_default));
        neon2.setTextColor(getResources().getColor(R.color.menu_text_default));

        switch (key) {
            case PAGE_PEN_PASTEL:
                pastel.setTextColor(getResources().getColor(R.color.menu_text_selected));
                break;
            case PAGE_PEN_BASIC:
                basic.setTextColor(getResources().getColor(R.color.menu_text_selected));
                break;
            case PAGE_PEN_NEON:
                neon.setTextColor(getResources().getColor(R.color.menu_text_selected));
                break;
            case PAGE_PEN_NEON_2:
                neon2.setTextColor(getResources().getColor(R.color.menu_text_selected));
                break;
            default:
                break;
        }

    }
    
    /** テキスト入力ダイアログ */
    final void showInputTextDialog() {
        // Builds and shows the text dialog. There is one radio button per font, each with id i, so
        // the checked id indexes fontstylesName directly, and the first button starts checked.
        // Apply keeps the chosen font and, when the text is not empty, renders it into a new
        // layer. The dialog closes either way.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        layoutTextDialog = inflater.inflate(R.layout.layout_custom_alert, (ViewGroup) findViewById(R.id.custom_dialog));
    
        // AlertDialog開始
        textDialog = new CustomAlertDialog(PhotoEditActivity.this, R.style.AlertDialog);
        textDialog.setView(layoutTextDialog);
    
        // テロップ入力領域を設定
        textEditText = (EditText)layoutTextDialog.findViewById(R.id.textEditText);
        textRadioGroup = (RadioGroup)layoutTextDialog.findViewById(R.id.textRadioGroup);
        for ( int i = 0; i < fontstylesName.length; i++ ) {
            RadioButton typefaceButton = new RadioButton(this);
            typefaceButton.setId(i);        // 選択された書体の番号として参照する
            // The kana sample appears only when the default locale equals Locale.JAPAN and the
            // font's locale entry matches "ja"; otherwise the Latin sample is used.
            if ( Locale.JAPAN.equals(Locale.getDefault())){
                if (fontstylesLocale[i] == "ja") {
                    typefaceButton.setText("あいうえお");
                } else {
                    typefaceButton.setText("123abcABC");
                }
            } else {
                typefaceButton.setText("123abcABC");                
            }
            typefaceButton.setTextColor(getResources().getColor(R.color.typeface_text_default));
            typefaceButton.setTypeface(Typeface.createFromAsset(getAssets(), fontstylesName[i]));
            if (i <= 0) typefaceButton.setChecked(true);            // 初期選択状態に設定
            textRadioGroup.addView(typefaceButton);
        }
    
        // 付与ボタン
        Button applyButton = (Button)layoutTextDialog.findViewById(R.id.begin_invitation);
        applyButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            // 選択された書体を反映
            int btn_id = textRadioGroup.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when nothing is checked, and then the previous
            // typeface stays.
            if (btn_id >= 0) {
                selectTypefaceName = fontstylesName[btn_id];
                selectTypeface = Typeface.createFromAsset(getAssets(), selectTypefaceName);
            }
            String text = textEditText.getText().toString();
            if (text.length() > 0) {
                Paint textPaint = new Paint();
                textPaint.setAntiAlias(true);
                textPaint.setColor(selectColor1);
                textPaint.setTypeface(selectTypeface);
                textPaint.setTextSize(TEXT_SIZE_SP * displayMetrics.scaledDensity);
                // The bitmap is trimmed to the text. baseline = −ascent puts the tallest glyph at
                // y = 0, width = ceil(measureText) and height = ceil(baseline + descent), each at
                // least 1. For example, ascent −90 and descent 24 give baseline 90 and height 114.
                // Only selectColor1 colors the text.
                float baseline = -textPaint.ascent();
                int width = Math.max(1, (int) Math.ceil(textPaint.measureText(text)));
                int height = Math.max(1, (int) Math.ceil(baseline + textPaint.descent()));
                // Bitmapに文字を描画してタッチビューを設定
                selectBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                new Canvas(selectBitmap).drawText(text, 0, baseline, textPaint);
                TouchView currentTouchView = new TouchView(frameCanvas, mContext);
                // The text bitmap also replaces selectBitmap, and the new layer is placed at the
                // canvas centre.
                currentTouchView.setImage(true, selectBitmap, canvasW / 2, canvasH / 2);
                currentTouchView.setEnableTouch(true);
                // 描画
                touchViews.add(currentTouchView);
                redraw();
            }
            textDialog.dismiss();           // ダイアログを閉じる
        }});
    
        // キャンセルボタン
        Button closeButton = (Button)layoutTextDialog.findViewById(R.id.end_invitation);
        closeButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                textDialog.dismiss();           // ダイアログを閉じる
            }
        });
        textDialog.show();
    }

    /*
     ****************************************************************
     * メニュータッチ系
     ****************************************************************
     */
    /** 各編集種別選択時の対応（メイン） */
    public int displaySelectedMenu(int mode, int oldMode) {
        // Called at the end of onClick with the new mode and the mode before the tap; the
        // parameter hides the field. A repeated tap on frame or filter closes the menu and returns
        // neutral. For stamp, pen, text and roller, a repeated tap lowers ACTIVE to OPEN and keeps
        // the mode; from any other state it closes the menu, sets CLOSE and returns neutral. All
        // six icons are then reset and only the resulting mode's icon is highlighted, so neutral
        // and undo highlight none.
        if(mode == oldMode) {
            switch (mode) {
            case MODE_NONE:
            case MODE_FILTER:
                setSubMenuVisibility(mode, "close");
                mode = MODE_NEUTRAL;
                break;
            case MODE_STAMP:
                if (stampSubmenuStatus == SUBMENU_STATUS_ACTIVE) {
                    stampSubmenuStatus = SUBMENU_STATUS_OPEN;
                } else {
                    setSubMenuVisibility(mode, "close");
                    stampSubmenuStatus = SUBMENU_STATUS_CLOSE;
                    mode = MODE_NEUTRAL;
                }
                break;
            case MODE_PEN:
                if (penSubmenuStatus == SUBMENU_STATUS_ACTIVE) {
                    penSubmenuStatus = SUBMENU_STATUS_OPEN;
                } else {
                    setSubMenuVisibility(mode, "close");
                    penSubmenuStatus = SUBMENU_STATUS_CLOSE;
                    mode = MODE_NEUTRAL;
                }
                break;
            case MODE_TEXT:
                if (textSubmenuStatus == SUBMENU_STATUS_ACTIVE) {
                    textSubmenuStatus = SUBMENU_STATUS_OPEN;
                } else {
                    setSubMenuVisibility(mode, "close");
                    textSubmenuStatus = SUBMENU_STATUS_CLOSE;
                    mode = MODE_NEUTRAL;
                }
                break;
            case MODE_ROLLER:
                if (rollerSubmenuStatus == SUBMENU_STATUS_ACTIVE) {
                    rollerSubmenuStatus = SUBMENU_STATUS_OPEN;
                } else {
                    setSubMenuVisibility(mode, "close");
                    rollerSubmenuStatus = SUBMENU_STATUS_CLOSE;
                    mode = MODE_NEUTRAL;
                }
                break;
            }
        }
        
        // 一旦初期値にセット
        menuFrame.setImageResource(R.drawable.menu_icon_frame);
        menuStamp.setImageResource(R.drawable.menu_icon_stamp);
        menuPen.setImageResource(R.drawable.menu_icon_draw);
        menuText.setImageResource(R.drawable.menu_icon_character);
        menuFilter.setImageResource(R.drawable.menu_icon_filter);
        menuRoller.setImageResource(R.drawable.menu_icon_roller);
        switch ( mode ) {
        case MODE_NONE:                   // フレーム
            menuFrame.setImageResource(R.drawable.menu_icon_frame_selected);
            break;
        case MODE_STAMP:                  // スタンプ
            menuStamp.setImageResource(R.drawable.menu_icon_stamp_selected);
            break;
        case MODE_PEN:                   // ペン
            menuPen.setImageResource(R.drawable.menu_icon_draw_selected);
            break;
        case MODE_TEXT:                  // 文字
            menuText.setImageResource(R.drawable.menu_icon_character_selected);
            break;
        case MODE_FILTER:                 // フィルタ
            menuFilter.setImageResource(R.drawable.menu_icon_filter_selected);
            break;
        case MODE_ROLLER:                 // ころコロ
            menuRoller.setImageResource(R.drawable.menu_icon_roller_selected);
            break;
        }
        
        return mode;
    }
    
    /** スタンプ種別選択時の対応（メイン） */
    public void displaySelectedMenuStamp(int num) {
        // Sets all nine category labels to the default color and then highlights label num. A
        // value outside 1 to 9 leaves none highlighted. The labels are bound in setMenuStampItem,
        // so this must not run before the stamp menu has opened.
        texiViewStampCat1.setTextColor(getResources().getColor(R.color.menu_text_default));
        texiViewStampCat2.setTextColor(getResources().getColor(R.color.menu_text_default));
        texiViewStampCat3.setTextColor(getResources().getColor(R.color.menu_text_default));
        texiViewStampCat4.setTextColor(getResources().getColor(R.color.menu_text_default));
        texiViewStampCat5.setTextColor(getResources().getColor(R.color.menu_text_default));
        texiViewStampCat6.setTextColor(getResources().getColor(R.color.menu_text_default));
        texiViewStampCat7.setTextColor(getResources().getColor(R.color.menu_text_default));
        texiViewStampCat8.setTextColor(getResources().getColor(R.color.menu_text_default));
        texiViewStampCat9.setTextColor(getResources().getColor(R.color.menu_text_default));

        switch ( num ) {
        case 1:
            texiViewStampCat1.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        case 2:
            texiViewStampCat2.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        case 3:
            texiViewStampCat3.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        case 4:
            texiViewStampCat4.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        case 5:
            texiViewStampCat5.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        case 6:
            texiViewStampCat6.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        case 7:
            texiViewStampCat7.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        case 8:
            texiViewStampCat8.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        case 9:
            texiViewStampCat9.setTextColor(getResources().getColor(R.color.menu_text_selected));
            break;
        }
    }
    
    /** 各編集種別クリック時の処理 */
    @Override
    public void onClick(View v) {
        // オブジェクト選択状態から、非選択
        int currentMode = mode;
        // Resets mode and clears both bars before handling the tap. A view matching none of the
        // buttons therefore ends in MODE_NONE. The overlays are checked for null because they are
        // looked up only when their menus first open.
        mode = MODE_NONE;
        subMenuLayout.removeAllViews();
        itemLayout.removeAllViews();
        if (layoutPenSize != null && layoutPenSize.getVisibility() == View.VISIBLE)
            layoutPenSize.setVisibility(View.GONE);
        if (layoutTypeface != null && layoutTypeface.getVisibility() == View.VISIBLE)
            layoutTypeface.setVisibility(View.GONE);
        // EditMenuBar上からクリックされたのがどの項目かを識別
        if (v.equals(menuFrame)) {
            mode = MODE_NONE;
            setMenuFrameItem();
        } else if (v.equals(menuStamp)) { // 貼り付けを選択の場合
            mode = MODE_STAMP;
            setMenuStampItem();
            // Stamp, pen and roller also attach their listener to the background view, in addition
            // to the routing through detectView.
            imageView.setOnTouchListener(touchStampListener);
        } else if (v.equals(menuPen)) { // お絵描きを選択の場合
            mode = MODE_PEN;
            setMenuPenItem();
            imageView.setOnTouchListener(touchPenListener);
        } else if (v.equals(menuText)) { // 文字を選択の場合
            mode = MODE_TEXT;
            setMenuTextItem();
        } else if (v.equals(menuUndo)) { // 戻るを選択の場合
            mode = MODE_UNDO;
            // Undo removes only the top layer (stamp, text, pen stroke, roller stroke or frame):
            // the one placed or raised last. With an empty list it does nothing. Filters are not
            // undone.
            if (touchViews.size() > 0) {
                int maxLength = touchViews.size() - 1;
                TouchView selectedTouchViews = ((TouchView) touchViews.get(maxLength));
                touchViews.remove(selectedTouchViews);
            }
        } else if (v.equals(menuFilter)) { // フィルタを選択の場合
        	mode = MODE_FILTER;
            setMenuFilterItem();
        } else if (v.equals(menuRoller)) {
            mode = MODE_ROLLER;
            setMenuRollerItem();
            imageView.setOnTouchListener(touchRollerListener);
        }
        // redraw runs with the final mode, after displaySelectedMenu may turn it into
        // MODE_NEUTRAL.
        // 選択されたメニューのImageViewだけアイコンを変更
        mode = displaySelectedMenu(mode, currentMode);
        redraw();
    }

    /**
     * requestWindowFeature is called before setContentView, as Android requires. Views are bound
     * and displayMetrics is filled before init, which depends on both. If init throws
     * IllegalArgumentException, a toast appears and MainActivity is started with CLEAR_TOP. A raw
     * landscape image with EXIF 0 or 180 still looks landscape, so the user is asked whether to
     * turn it. Yes runs init(true), and the dialog cannot be cancelled, so one of the two buttons
     * must be chosen.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_edit);
        tempFilepath = getIntent().getStringExtra(INTENT_EXTRA_TEMP_FILEPATH);
        imageViewSave = (ImageView) findViewById(R.id.imageViewSave);
        frameCanvas = (RelativeLayout) findViewById(R.id.frameCanvas);
        imageView = (ImageView) findViewById(R.id.imageView);
        itemBar = (HorizontalScrollView) findViewById(R.id.itemBar);
        frameHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.frameHorizontalScrollView);
        itemLayout = (LinearLayout) findViewById(R.id.itemLayout);
        stampSubMenuLayout = (LinearLayout) findViewById(R.id.stampSubMenuLayout);
        frameSubMenuLayout = (LinearLayout) findViewById(R.id.frameSubMenuLayout);
        subMenuBar = (HorizontalScrollView) findViewById(R.id.subMenuBar);
        subMenuLayout = (LinearLayout) findViewById(R.id.submenuLayout);
        menuFrame = (ImageView) findViewById(R.id.menuFrame);
        menuStamp = (ImageView) findViewById(R.id.menuStamp);
        menuPen = (ImageView) findViewById(R.id.menuPen);
        menuRoller = (ImageView) findViewById(R.id.menuRoller);
        menuText = (ImageView) findViewById(R.id.menuText);
        menuUndo = (ImageView) findViewById(R.id.menuUndo);
        menuFilter = (ImageView) findViewById(R.id.menuFilter);
        linearLayoutPenCat = (LinearLayout) findViewById(R.id.linearLayoutPenCat);
        linearLayoutPenBar = (LinearLayout) findViewById(R.id.linearLayoutPenBar);
        linearLayoutPenSize = (LinearLayout) findViewById(R.id.linearLayoutPenSize);
        linearLayoutPenColor = (LinearLayout) findViewById(R.id.linearLayoutPenColor);
        horizontalScrollViewPenCat = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewPenCat);
        horizontalScrollViewPenColor = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewPenColor);
        menuFrame.setOnClickListener(this);
        menuStamp.setOnClickListener(this);
        menuPen.setOnClickListener(this);
        menuRoller.setOnClickListener(this);
        menuText.setOnClickListener(this);
        menuUndo.setOnClickListener(this);
        menuFilter.setOnClickListener(this);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // 利用可能な書体
        FontUtil fontUtil = new FontUtil(this);
        fontstylesName = fontUtil.getList();
        fontstylesLocale = fontUtil.getLocaleList();
        // The font list must hold at least one entry. Its first font is the default for text
        // layers.
        selectTypefaceName = fontstylesName[0];
        // Writes the photo with the filter and every placed layer to a PNG and opens ShareActivity.
        imageViewSave.setOnClickListener(new SaveClickListener(this));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(tempFilepath, options);
        try {
            init(false);
        } catch (IllegalArgumentException e) {
            Util.dispToast(this, getString(R.string.msg_error_no_images));
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // 横長の写真は回転するか確認
        int degrees = ExifUtil.getDegrees(tempFilepath);
        if (options.outWidth > options.outHeight && (degrees == 0 || degrees == 180)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.dialog_deco_rotate_title);
            builder.setMessage(R.string.dialog_deco_rotate_message);
            builder.setPositiveButton(R.string.dialog_deco_rotate_positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    init(true);
                }
            });
            builder.setNegativeButton(R.string.dialog_deco_rotate_negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * The drawable is cleared from the background view before baseBitmap is recycled, so the view
     * no longer points at it. After that, selectBitmap is recycled and every placed layer is
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        imageView.setImageDrawable(null);
        if (baseBitmap != null && !baseBitmap.isRecycled()) {
            baseBitmap.recycle();
        }
        baseBitmap = null;
        if (selectBitmap != null && !selectBitmap.isRecycled()) {
            selectBitmap.recycle();
        }
        selectBitmap = null;
        for (Object obj : touchViews) {
            ((TouchView) obj).release();
        }
    }

    /**
     * Back does not go to super.onKeyDown. It opens a confirmation dialog whose OK button calls
     * finish(), and Cancel only closes the dialog. Every other key is handled by super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 編集終了の確認
            String message = getString(R.string.msg_edit_back);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.label_dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton(getString(R.string.label_dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /** サブメニューの表示切替 */
    public void setSubMenuVisibility(int mode, String action) {
        // For "open", shows the bars that belong to mode and hides the rest. Stamp and roller both
        // empty stampSubMenuLayout, so the menu inflated next is its only child. Text sets the bar
        // height to 30 dp and filter to 80 dp; at density 2 these are 60 and 160 px. Each opening
        // sets OPEN unless the state is ACTIVE. For "close", both item bars are emptied and every
        // bar is hidden. Any other action string does nothing, and the mode parameter hides the
        // field.
        float density = displayMetrics.density;
        int textMenuHeightPx = (int) (30.0f * density);
        int filterMenuHeightPx = (int) (density * 80.0f);
        if (action.equals("open")) {
            switch (mode) {
                case MODE_NONE:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.VISIBLE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.VISIBLE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    break;
                case MODE_STAMP:
                    itemBar.setVisibility(View.INVISIBLE);
                    itemLayout.setVisibility(View.INVISIBLE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.INVISIBLE);
                    subMenuLayout.setVisibility(View.INVISIBLE);
                    stampSubMenuLayout.setVisibility(View.VISIBLE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    stampSubMenuLayout.removeAllViews();
                    if (stampSubmenuStatus != SUBMENU_STATUS_ACTIVE) {
                        stampSubmenuStatus = SUBMENU_STATUS_OPEN;
                    }
                    break;
                case MODE_PEN:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.VISIBLE);
                    linearLayoutPenBar.setVisibility(View.VISIBLE);
                    if (penSubmenuStatus != SUBMENU_STATUS_ACTIVE) {
                        penSubmenuStatus = SUBMENU_STATUS_OPEN;
                    }
                    break;
                case MODE_TEXT: {
                    itemBar.setVisibility(View.VISIBLE);
                    itemLayout.setVisibility(View.VISIBLE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.VISIBLE);
                    subMenuLayout.setVisibility(View.VISIBLE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    if (textSubmenuStatus != SUBMENU_STATUS_ACTIVE) {
                        textSubmenuStatus = SUBMENU_STATUS_OPEN;
                    }
                    ViewGroup.LayoutParams layoutParams = subMenuLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = textMenuHeightPx;
                    subMenuLayout.setLayoutParams(layoutParams);
                    break;
                }
                case MODE_FILTER: {
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.VISIBLE);
                    subMenuLayout.setVisibility(View.VISIBLE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = subMenuLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = filterMenuHeightPx;
                    subMenuLayout.setLayoutParams(layoutParams);
                    break;
                }
                case MODE_ROLLER:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.VISIBLE);
                    stampSubMenuLayout.removeAllViews();
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    if (rollerSubmenuStatus != SUBMENU_STATUS_ACTIVE) {
                        rollerSubmenuStatus = SUBMENU_STATUS_OPEN;
                    }
                    break;
                case MODE_UNDO:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        } else if (action.equals("close")) {
            itemLayout.removeAllViews();
            subMenuLayout.removeAllViews();
            switch (mode) {
                case MODE_NONE:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    break;
                case MODE_STAMP:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    break;
                case MODE_PEN:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    // Pen closes only through displaySelectedMenu, after setMenuPenItem has run in
                    // the same onClick, so layoutPenSize has been found by then.
                    if (layoutPenSize.getVisibility() == View.VISIBLE) {
                        layoutPenSize.setVisibility(View.GONE);
                    }
                    break;
                case MODE_TEXT:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    break;
                case MODE_ROLLER:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    break;
                case MODE_UNDO:
                    itemBar.setVisibility(View.GONE);
                    itemLayout.setVisibility(View.GONE);
                    frameHorizontalScrollView.setVisibility(View.GONE);
                    subMenuBar.setVisibility(View.GONE);
                    subMenuLayout.setVisibility(View.GONE);
                    stampSubMenuLayout.setVisibility(View.GONE);
                    frameSubMenuLayout.setVisibility(View.GONE);
                    horizontalScrollViewPenCat.setVisibility(View.GONE);
                    linearLayoutPenBar.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }

    /** フレームアイテム項目生成 */
    private void createLayoutFrameItems() {
        // The first item removes the frame. It is followed by one item per frame id, with a
        // thumbnail decoded at a third of its width and height from the matching entry of the
        // parallel thumbnail array, which must be at least as long as the frame array. If a
        // thumbnail fails with OutOfMemoryError, the item appears without it and can still be
        // tapped.
        layoutFrameItems = new LinearLayout(this);
        LinearLayout layout = layoutFrameItems;
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // 無しアイコンを追加
        View view = mInflater.inflate(R.layout.photoedit_frame_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_thumb);
        imageView.setImageResource(R.drawable.thumb_none_frame);
        // フレームを外す: the frame layer goes, the photo keeps its filter and drawing
        view.setOnClickListener(new FrameNoneClickListener(this));
        layout.addView(view);
        // リソースからフレームIDと、配列番号におけるDrawableIDを取得する
        int[] frameIds = net.velridor.decoblend.config.Const.getFrames(this);
        int[] thumbIds = net.velridor.decoblend.config.Const.getFramesThumb(this);
        // フレーム
        for (int i = 0; i < frameIds.length; i++) {
        	view = mInflater.inflate(R.layout.photoedit_frame_item, null);
        	imageView = (ImageView) view.findViewById(R.id.iv_thumb);
        	int frameId = frameIds[i];
        	// 縮小してサムネイルを生成
        	final BitmapFactory.Options options = new BitmapFactory.Options();
        	options.inSampleSize = 3;
        	try {
        		imageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), thumbIds[i], options));
        	} catch (OutOfMemoryError outOfMemoryError) {
        		// サムネイル無しで続行
        	}
        	// TAGにフレームIDを設定
        	view.setTag(frameId);
        	// クリッククリスナーを設定: the frame becomes a layer tagged "frame", which replaces
        	// the previous one and which Save redraws
        	view.setOnClickListener(new FrameItemClickListener(this));
        	// レイアウトを追加
        	layout.addView(view);
        }
    }

    /** スタンプ一覧（カテゴリごとに1ページ） */
    class StampPagerAdapter extends PagerAdapter {
        /**
         * One pager page per row of Const.getStamps, each a horizontally scrolling row of stamp
         * icons. As an inner class it writes the activity's selectBitmap when a stamp is tapped.
         * The next stamp-mode tap on the canvas then places that stamp.
         */
        private final Context context;
        private final int[][] stamps;

        StampPagerAdapter(Context context) {
            this.context = context;
            this.stamps = net.velridor.decoblend.config.Const.getStamps(context);
        }

        /** 各カテゴリの先頭ページ */
        int[] getCategoryPosition() {
            // Each category has exactly one page, so page i starts category i. Nine rows give
            // {0..8}. With fewer than nine rows, stampSelectMenuByPos would read past the end of
            // the array.
            int[] positions = new int[stamps.length];
            for (int i = 0; i < stamps.length; i++) {
                positions[i] = i;
            }
            return positions;
        }

        @Override
        public int getCount() {
            return stamps.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page is built each time the pager creates it and removed in destroyItem. The
            // returned page view is also the key object, which is why isViewFromObject compares by
            // identity.
            HorizontalScrollView page = new HorizontalScrollView(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int stampId : stamps[position]) {
                ImageView stampView = new ImageView(context);
                stampView.setImageResource(stampId);
                stampView.setTag(stampId);
                stampView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 貼り付けるスタンプを保持
                        selectBitmap = BitmapFactory.decodeResource(getResources(), (Integer) v.getTag());
                    }
                });
                layout.addView(stampView);
            }
            page.addView(layout);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /** ころコロの絵柄一覧 */
    class RollerPagerAdapter extends PagerAdapter {
        /**
         * One ImageView per roller resource. The roller page listener turns position p into
         * selectRollerId p + 1.
         */
        private final Context context;
        private final int[] rollers;

        RollerPagerAdapter(Context context) {
            this.context = context;
            this.rollers = net.velridor.decoblend.config.Const.getRollers(context);
        }

        @Override
        public int getCount() {
            return rollers.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView rollerImage = new ImageView(context);
            rollerImage.setImageResource(rollers[position]);
            container.addView(rollerImage);
            return rollerImage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
