/*
 * Shows a composed image in an AlphaView so the user can set its opacity, then returns the chosen
 * level to the caller. onCreate reads the image path, rotation, size, position, margins, blur
 * level and an encoded screen bitmap from the launching Intent. It sizes the view and the spacer
 * layouts, then starts an AlphaLoadTask to fill the view. A seek bar writes opacity into the view
 * as progress divided by 20, and a press-and-hold button switches the view to its original
 * display. Done sends the view's current alpha back as ie_alpha with RESULT_OK, and Close or Back
 * finishes only after a confirmation dialog.
 */
package net.velridor.bokeh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import net.velridor.bokeh.task.AlphaLoadTask;
import net.velridor.bokeh.util.AppPref;
import net.velridor.bokeh.view.AlphaView;

public class AlphaActivity extends Activity implements View.OnClickListener {
	/**
	 * Shared by the seek bar listener, the original button and the Done dialog; it alone holds the
	 * opacity value that gets returned.
	 */
	AlphaView mGestureView;
	private ImageView imageViewClose;
	private ImageView imageViewDone;
	private ImageView imageViewOriginal;
	private ImageView imageViewHelp;
	private SeekBar seekBar;
    /**
     * Full-screen help layer created by initOverlayHelp; it must exist before onClick or the
     * first-run help check touches it.
     */
    View viewOverlayHelp;

	/**
	 * ダイアログ、戻る
	 */
	private void dialogClose() {
		// The positive button finishes without calling setResult, so the caller receives
		// Activity.RESULT_CANCELED and no extras; setCancelable(false) means only the two buttons
		// close the dialog.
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
     * オーバーレイヘルプの準備
     */
    private void initOverlayHelp() {
        // Inflated without a parent and then laid over the whole content with addContentView, so
        // while visible it covers every other control and catches taps until dismissed.
        viewOverlayHelp = (View)getLayoutInflater().inflate(R.layout.overlay_alpha_help, null);
        viewOverlayHelp.setVisibility(View.INVISIBLE);
        viewOverlayHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the visible overlay hides it; the overlay stays attached and is only
                // toggled, never removed.
                if (viewOverlayHelp.getVisibility() == View.VISIBLE) {
                    viewOverlayHelp.setVisibility(View.INVISIBLE);
                }
            }
        });
        addContentView(viewOverlayHelp, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

	@Override
	public void onClick(View view) {
		// Views are matched against the three registered buttons; any other view does nothing
		// here.
		if (view.equals(imageViewHelp)) {
            viewOverlayHelp.setVisibility(View.VISIBLE);
		}
		else if (view.equals(imageViewClose)) {
			dialogClose();
		}
		else if (view.equals(imageViewDone)) {
			AlertDialog.Builder builderAlert = new AlertDialog.Builder(this);
			builderAlert.setMessage(R.string.dialog_apply_message_alpha);
			builderAlert.setPositiveButton(R.string.dialog_apply_positive, new DialogInterface.OnClickListener() {
				@Override
	            public void onClick(DialogInterface dialog, int which) {
					Intent i = new Intent();
					// Read at confirmation time, so it reflects the seek bar's last change, e.g.
					// progress 14 gives 0.7.
					i.putExtra("ie_alpha", mGestureView.getAlphaLevel());
					setResult(Activity.RESULT_OK, i);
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
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alpha);

		LinearLayout linearLayoutMarginTop = (LinearLayout)findViewById(R.id.linearLayoutMarginTop);
		LinearLayout linearLayoutMarginLeft = (LinearLayout)findViewById(R.id.linearLayoutMarginLeft);
		mGestureView = (AlphaView)findViewById(R.id.gestureView);
		imageViewClose = (ImageView)findViewById(R.id.imageViewClose);
		imageViewDone = (ImageView)findViewById(R.id.imageViewDone);
		imageViewOriginal = (ImageView)findViewById(R.id.imageViewOriginal);
		imageViewHelp = (ImageView)findViewById(R.id.imageViewHelp);

		imageViewClose.setOnClickListener(this);
		imageViewDone.setOnClickListener(this);
		imageViewHelp.setOnClickListener(this);

		// Defaults apply when an extra is missing: size 0 by 0, alpha 1.0, blur 0 and position at
		// the origin.
		String path = getIntent().getStringExtra("ie_filepath");
		int degrees = getIntent().getIntExtra("ie_degrees", 0);
		int width = getIntent().getIntExtra("ie_width", 0);
		int height = getIntent().getIntExtra("ie_height", 0);
		double alpha = getIntent().getDoubleExtra("ie_alpha", 1.0);
		int resId = getIntent().getIntExtra("ie_res_id", Const.DEFAULT_RES_ID);
		boolean mode = getIntent().getBooleanExtra("ie_mode", false);
		float x = getIntent().getFloatExtra("ie_pos_x", 0f);
		float y = getIntent().getFloatExtra("ie_pos_y", 0f);
		int marginTop = getIntent().getIntExtra("ie_margin_top", 0);
		int marginLeft = getIntent().getIntExtra("ie_margin_left", 0);
		int blur = getIntent().getIntExtra("ie_blur", 0);
		// The ie_bitmap_screen extra must be present; otherwise getByteArrayExtra returns null and
		// reading its length throws.
		Bitmap bitmapScreen = BitmapFactory.decodeByteArray(getIntent().getByteArrayExtra("ie_bitmap_screen"), 0, getIntent().getByteArrayExtra("ie_bitmap_screen").length);
		PointF pos = new PointF(x, y);

        // Must run before the help check at the end of onCreate, which reads viewOverlayHelp.
        initOverlayHelp();
        // レイアウト設定
		mGestureView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		// Spacers: only the top spacer's height and the left spacer's width carry the margins, and
		// the other side of each is a fixed 10.
		linearLayoutMarginTop.setLayoutParams(new LinearLayout.LayoutParams(10, marginTop));
		linearLayoutMarginLeft.setLayoutParams(new LinearLayout.LayoutParams(marginLeft, 10));
		// 完成画像表示処理
		new AlphaLoadTask(AlphaActivity.this, mGestureView, path, degrees, width, height, resId, mode, alpha, pos, blur, bitmapScreen ).execute();
		// 不透明度設定
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        // Progress is alpha times 20, truncated: 0.5 gives 10, 1.0 gives 20, 0.33 gives 6.
        seekBar.setProgress((int)(alpha*20));
        // The listener is attached after the initial setProgress, so that call does not push a
        // value into the view through it.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
             public void onProgressChanged(SeekBar seekBar, int pos, boolean fromTouch){
                 // Inverse of the mapping above: progress 6 gives 0.3 and 20 gives 1.0.
                 mGestureView.setAlphaLevel((double)((double)pos/(double)20));
             }
             public void onStartTrackingTouch(SeekBar seek) {
             }
             public void onStopTrackingTouch(SeekBar seek) {
             }
        });
       // 編集前画像表示
		imageViewOriginal.setOnTouchListener(new View.OnTouchListener(){
		    public boolean onTouch(View v, MotionEvent event) {
		        boolean ret = true;
		        switch(event.getAction()){
		        // DOWN is consumed, so the rest of the gesture, including UP, comes back to this
		        // listener; the original is shown only while the button is held.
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
        // First-run help: the overlay opens when the flag reads false, then true is written under
        // the same key so it does not open on its own once that value is stored.
        boolean displayedHelp = pref.read("help_display_alpha", false);
        if (displayedHelp==false) {
            viewOverlayHelp.setVisibility(View.VISIBLE);
            pref.write("help_display_alpha", true);
        }
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the confirmation dialog and super.onKeyDown is skipped for this key,
        // so finishing happens only through the dialog's positive button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialogClose();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
