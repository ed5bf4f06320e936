/*
 * Lets the user paint blur onto an image in a BlurView, then returns the result as an encoded
 * bitmap plus the chosen blur level. onCreate reads the image path, rotation, size, margins,
 * starting blur level and an encoded screen bitmap from the launching Intent. It sizes the canvas
 * and spacers, starts a BlurLoadTask to fill the view, and begins in pen mode. Level and mode
 * buttons all go through onClick, which writes the choice into the view and then redraws both
 * menus from the view's own state. A press-and-hold button shows the original, and Done re-encodes
 * the view's bitmap as PNG under the same extra keys onCreate reads.
 */
package net.velridor.bokeh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.velridor.bokeh.task.BlurLoadTask;
import net.velridor.bokeh.util.AppPref;
import net.velridor.bokeh.view.BlurView;

import java.io.ByteArrayOutputStream;

public class BlurActivity extends Activity implements View.OnClickListener {
	/**
	 * The view owns the mode and the blur level; the menus read them back through getMode and
	 * getBlurLevel instead of keeping copies in this activity.
	 */
	BlurView mGestureView;
	private ImageView imageViewClose;
	private ImageView imageViewDone;
	private ImageView imageViewOriginal;
	private ImageView imageViewLevelSymbol;
	private ImageView imageViewLevel0;
	private ImageView imageViewLevel1;
	private ImageView imageViewLevel2;
	private ImageView imageViewLevel3;
	private ImageView imageViewModePen;
	private ImageView imageViewModeEraser;
	private ImageView imageViewModeScale;
	private ImageView imageViewHelp;
	
	/**
	 * Full-screen help layer built by initOverlayHelp; onClick and the first-run check in onCreate
	 * both assume it already exists.
	 */
	View viewOverlayHelp;

	/**
	 * ダイアログ、戻る
	 */
	private void dialogClose() {
		// Leaving through the positive button never calls setResult, so the caller gets
		// Activity.RESULT_CANCELED and the painted blur is discarded; the dialog cannot be
		// cancelled by tapping outside it.
		AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
		builderAlert.setMessage(R.string.dialog_back_main_message);
		builderAlert.setPositiveButton(R.string.dialog_back_main_positive, new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
				finish();
            }
	    });
		builderAlert.setNegativeButton(R.string.dialog_back_main_negative, new DialogInterface.OnClickListener() {
			@Override
            public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
            }
	    });
		builderAlert.setCancelable(false);
	    AlertDialog dialog = builderAlert.create();
	    dialog.show();
	}
	
	/**
	 * 編集モードメニュー表示
	 * @param id 1: ペン, 2: 消しゴム, 3: 拡大縮小・移動
	 */
	private void displayEditMenu(int id) {
		// All three icons are reset to unselected first, so at most one is highlighted after the
		// switch; an id outside 1 to 3 leaves all three unselected.
		imageViewModePen.setBackgroundResource(R.drawable.blur_menu_pen);
		imageViewModeEraser.setBackgroundResource(R.drawable.blur_menu_eraser);
		imageViewModeScale.setBackgroundResource(R.drawable.blur_menu_hand);
		
		switch(id) {
		case 1:
			imageViewModePen.setBackgroundResource(R.drawable.blur_menu_pen_selected);
			break;
		case 2:
			imageViewModeEraser.setBackgroundResource(R.drawable.blur_menu_eraser_selected);
			break;
		case 3:
			imageViewModeScale.setBackgroundResource(R.drawable.blur_menu_hand_selected);
			break;
		}
	}
	
	/**
	 * ぼかし度合い表示
	 * @param level
	 */
	private void displayLevelMenu(int level) {
		// The four level buttons are reset first, but the symbol icon is set only inside the
		// switch, so a level outside 0 to 3 leaves every button unselected and keeps whichever
		// symbol was shown before.
		imageViewLevel0.setBackgroundResource(R.drawable.blur_level_00);
		imageViewLevel1.setBackgroundResource(R.drawable.blur_level_01);
		imageViewLevel2.setBackgroundResource(R.drawable.blur_level_02);
		imageViewLevel3.setBackgroundResource(R.drawable.blur_level_03);
		
		switch(level) {
		case 0:
			imageViewLevel0.setBackgroundResource(R.drawable.blur_level_00_selected);
			imageViewLevelSymbol.setBackgroundResource(R.drawable.blur_level_00_symbol);
			break;
		case 1:
			imageViewLevel1.setBackgroundResource(R.drawable.blur_level_01_selected);
			imageViewLevelSymbol.setBackgroundResource(R.drawable.blur_level_01_symbol);
			break;
		case 2:
			imageViewLevel2.setBackgroundResource(R.drawable.blur_level_02_selected);
			imageViewLevelSymbol.setBackgroundResource(R.drawable.blur_level_02_symbol);
			break;
		case 3:
			imageViewLevel3.setBackgroundResource(R.drawable.blur_level_03_selected);
			imageViewLevelSymbol.setBackgroundResource(R.drawable.blur_level_03_symbol);
			break;
		}
	}

    /**
     * オーバーレイヘルプの準備
     */
    private void initOverlayHelp() {
        // Inflated without a parent and added over the whole content, so while visible it sits
        // above every control and takes their taps.
        viewOverlayHelp = (View)getLayoutInflater().inflate(R.layout.overlay_blur_help, null);
        viewOverlayHelp.setVisibility(View.INVISIBLE);
        viewOverlayHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the visible overlay hides it; it is never removed, only toggled between
                // visible and invisible.
                if (viewOverlayHelp.getVisibility() == View.VISIBLE) {
                    viewOverlayHelp.setVisibility(View.INVISIBLE);
                }
            }
        });
        addContentView(viewOverlayHelp, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

	@Override
	public void onClick(View view) {
		// Help, Close and Done do not change the view's state, but they still fall through to the
		// menu refresh at the end.
		if (view.equals(imageViewHelp)) {
            viewOverlayHelp.setVisibility(View.VISIBLE);
		}
		else if (view.equals(imageViewClose)) {
			dialogClose();
		}
		else if (view.equals(imageViewDone)) {
			AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
			builderAlert.setMessage(R.string.dialog_apply_message_blur);
			builderAlert.setPositiveButton(R.string.dialog_apply_positive, new DialogInterface.OnClickListener() {
				@Override
	            public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					// The bitmap is copied into a mutable ARGB_4444 bitmap before encoding; PNG is
					// lossless, so the quality value passed to compress has no effect on the
					// output.
					Bitmap bmp = mGestureView.getBitmap(2).copy(Bitmap.Config.ARGB_4444,true);
					int quality = 5;
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					bmp.compress(Bitmap.CompressFormat.PNG, quality, bos);
					// Uses the same ie_bitmap_screen and ie_blur keys that onCreate reads, so the
					// result has the shape of this activity's own input.
					intent.putExtra("ie_bitmap_screen",bos.toByteArray());
					intent.putExtra("ie_blur", mGestureView.getBlurLevel());
					setResult(Activity.RESULT_OK, intent);
					finish();
	            }
		    });
			builderAlert.setNegativeButton(R.string.dialog_apply_negative, new DialogInterface.OnClickListener() {
				@Override
	            public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
                }
		    });
			builderAlert.setCancelable(false);
		    AlertDialog dialog = builderAlert.create();
		    dialog.show();
		}
		else if (view.equals(imageViewLevel0)) {
			// Level buttons map directly, Level0 to 0 through Level3 to 3, the same range that
			// displayLevelMenu highlights.
			mGestureView.setBlurLevel(0);
		}
		else if (view.equals(imageViewLevel1)) {
			mGestureView.setBlurLevel(1);
		}
		else if (view.equals(imageViewLevel2)) {
			mGestureView.setBlurLevel(2);
		}
		else if (view.equals(imageViewLevel3)) {
			mGestureView.setBlurLevel(3);
		}
		else if (view.equals(imageViewModePen)) {
			// Mode numbers match displayEditMenu: 1 is pen, 2 is eraser and 3 is the hand icon for
			// scaling and moving.
			mGestureView.setMode(1);
		}
		else if (view.equals(imageViewModeEraser)) {
			mGestureView.setMode(2);
		}
		else if (view.equals(imageViewModeScale)) {
			mGestureView.setMode(3);
		}
		
		// Runs after every click, so the highlighted icons always show what the view reports, even
		// when it does not take the value set above.
		displayEditMenu(mGestureView.getMode());
		displayLevelMenu(mGestureView.getBlurLevel());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blur);

		LinearLayout linearLayoutCanvas = (LinearLayout)findViewById(R.id.linearLayoutCanvas);
		LinearLayout linearLayoutMarginTop = (LinearLayout)findViewById(R.id.linearLayoutMarginTop);
		LinearLayout linearLayoutMarginLeft = (LinearLayout)findViewById(R.id.linearLayoutMarginLeft);
		mGestureView = (BlurView)findViewById(R.id.gestureView);
		imageViewClose = (ImageView)findViewById(R.id.imageViewClose);
		imageViewDone = (ImageView)findViewById(R.id.imageViewDone);
		imageViewLevelSymbol = (ImageView)findViewById(R.id.imageViewLevelSymbol);
		imageViewLevel0 = (ImageView)findViewById(R.id.imageViewLevel0);
		imageViewLevel1 = (ImageView)findViewById(R.id.imageViewLevel1);
		imageViewLevel2 = (ImageView)findViewById(R.id.imageViewLevel2);
		imageViewLevel3 = (ImageView)findViewById(R.id.imageViewLevel3);
		imageViewModePen = (ImageView)findViewById(R.id.imageViewModePen);
		imageViewModeEraser = (ImageView)findViewById(R.id.imageViewModeEraser);
		imageViewModeScale = (ImageView)findViewById(R.id.imageViewModeScale);
		imageViewHelp = (ImageView)findViewById(R.id.imageViewHelp);
		imageViewOriginal = (ImageView)findViewById(R.id.imageViewOriginal);
		
		imageViewClose.setOnClickListener(this);
		imageViewDone.setOnClickListener(this);
		imageViewLevel0.setOnClickListener(this);
		imageViewLevel1.setOnClickListener(this);
		imageViewLevel2.setOnClickListener(this);
		imageViewLevel3.setOnClickListener(this);
		imageViewModePen.setOnClickListener(this);
		imageViewModeEraser.setOnClickListener(this);
		imageViewModeScale.setOnClickListener(this);
		imageViewHelp.setOnClickListener(this);

		// Defaults apply when an extra is missing: size 0 by 0, rotation 0 and blur level 0.
		String path = getIntent().getStringExtra("ie_filepath");
		int degrees = getIntent().getIntExtra("ie_degrees", 0);
		int width = getIntent().getIntExtra("ie_width", 0);
		int height = getIntent().getIntExtra("ie_height", 0);
		int blur = getIntent().getIntExtra("ie_blur", 0);
		int marginTop = getIntent().getIntExtra("ie_margin_top", 0);
		int marginLeft = getIntent().getIntExtra("ie_margin_left", 0);
		// The ie_bitmap_screen extra must be present; otherwise getByteArrayExtra returns null and
		// taking its length throws.
		Bitmap bitmapScreen = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("ie_bitmap_screen"), 0, getIntent().getByteArrayExtra("ie_bitmap_screen").length);
		
		// Must come before the help check at the end of onCreate, which reads viewOverlayHelp.
		initOverlayHelp();
		// レイアウト設定（初期モードはペン）
        displayEditMenu(1);
		displayLevelMenu(blur);
		mGestureView.setMode(1);
		mGestureView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		// The canvas container gets the same width and height as the view, so a 0 by 0 size from
		// missing extras leaves both with no area.
		linearLayoutCanvas.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		// Spacers: the top spacer's height and the left spacer's width carry the margins, and the
		// other side of each is a fixed 10.
		linearLayoutMarginTop.setLayoutParams(new LinearLayout.LayoutParams(10, marginTop));
		linearLayoutMarginLeft.setLayoutParams(new LinearLayout.LayoutParams(marginLeft, 10));
		// 完成画像表示処理
		new BlurLoadTask(BlurActivity.this, mGestureView, path, degrees, width, height, blur, bitmapScreen ).execute();
		// 編集前画像表示
		imageViewOriginal.setOnTouchListener(new View.OnTouchListener(){
		    public boolean onTouch(View v, MotionEvent event) {
		        boolean ret = true;
		        switch(event.getAction()){
		        // DOWN is consumed so the rest of the gesture, including UP, is delivered here;
		        // the original is shown only while the button is held.
		        case MotionEvent.ACTION_DOWN:
		            mGestureView.setOriginal(true);
		            break;
		        case MotionEvent.ACTION_UP:
		        	mGestureView.setOriginal(false);
		            break;
		        default:
		            ret = false;
		        }
		        return ret;
		    }
		});
		// ヘルプ表示
        AppPref pref = new AppPref(this);
        // The overlay opens on its own when the flag reads false, and true is written under the
        // same key so it stays closed once that value is stored.
        boolean displayedHelp = pref.read("help_display_blur", false);
        if (displayedHelp==false) {
            viewOverlayHelp.setVisibility(View.VISIBLE);
            pref.write("help_display_blur", true);
        }
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the confirmation dialog instead of the default handling, because
        // super.onKeyDown is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialogClose();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
