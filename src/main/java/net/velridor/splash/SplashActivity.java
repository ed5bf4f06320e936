/*
 * Hosts a photo drawing screen. Toolbar taps go through onClick, which switches the Gesture view
 * between numbered modes and highlights the matching button through menuSelected. Help and
 * pen-size overlays are stacked over the content and toggled by taps. Image loading starts once
 * through LoadTask, guarded by mInit: with a network the screen shows a spinner and waits for a
 * banner ad callback, and without one it starts on a window-focus change. mBitmaps is shared by
 * LoadTask, the filter result and SaveTask.
 */
package net.velridor.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import net.velridor.splash.filter.Filter;
import net.velridor.splash.task.LoadTask;
import net.velridor.splash.task.SaveTask;
import net.velridor.splash.util.AppPref;
import net.velridor.splash.util.BitmapUtil;
import net.velridor.splash.view.Gesture;

public class SplashActivity extends Activity implements View.OnClickListener, AdListener {
	
	/**
	 * onActivityResult matches on this code to apply the effect returned by the filter picker.
	 */
	private static final int REQUEST_CODE_EFFECT = 1;
	private static final int REQUEST_CODE_PREVIEW = 2;
	
	private String mFilePath = "";
	private String mFilePathSave = "";
	private ImageView imageViewTop;
	private ImageView imageViewPreview;
	private ImageView imageViewChange;
	private ImageView imageViewPen;
	private ImageView imageViewEraser;
	private ImageView imageViewScale;
	private ImageView imageViewHelp;
	private ImageView imageViewSize;
	private ImageView imageViewUndo;
	private SeekBar seekBar;
	
	/**
	 * menuSelected highlights 1 as pen, 2 as eraser, 3 as hand and 4 as size; onClick sets 0 while
	 * it handles a tap. mPreviousMode is the mode restored when the size overlay is closed by
	 * tapping it.
	 */
	int mMode = 1;
	int mPreviousMode = 1;
	/**
	 * The array itself is passed to LoadTask. Index 0 is the filter source, index 1 receives the
	 * filter output, and index 2 is what SaveTask is given.
	 */
	private Bitmap[] mBitmaps = new Bitmap[3];
	Gesture mGestureView = null;
	private int mEffectId = 1;
	/**
	 * Filled by BitmapUtil in onCreate; entries 1 and 2 must both be positive, or the load is
	 * treated as failed.
	 */
	private int[] mDisplayImageInfo = new int[5];
	/**
	 * Set in onCreate before either overlay is inflated, so the content and both overlays use the
	 * short layouts together.
	 */
	private boolean mShortDisplay = false;
	/**
	 * Guards the three callbacks that can start LoadTask, so it is started at most once.
	 */
	private boolean mInit = false;
	/**
	 * True only when an ad was requested. Ad callbacks then start loading, and the focus callback
	 * does not.
	 */
	private boolean mAdTarget = false;
	private boolean mNetworkState = false;
	private ProgressDialog mDialog;
	private Display mDisplay;
	
	View viewOverlayHelp;
	View viewOverlaySize;
	
	/**
	 * Shared by the top button and the back key. The positive button starts an activity in another
	 * package by explicit component name, and this activity is not finished here.
	 */
	private void dialogBack(){
		String message = getString(R.string.dialog_back_top_message);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.dialog_back_top_positive), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// TOPへ戻る
        		Intent intent = new Intent(Intent.ACTION_VIEW);
        		intent.setComponent(new ComponentName("net.velridor.decoblend", "net.velridor.decoblend.MainActivity"));
        		startActivity(intent);
			}
		});
		builder.setNegativeButton(getString(R.string.dialog_back_top_negative), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.show();		
	}
	
	
	/**
	 * Uses addContentView, so it must run after setContentView to lay the overlay over the main
	 * layout. A tap on the visible overlay hides it and restores mPreviousMode, then resets that
	 * to 1. For example, eraser sets mPreviousMode to 2, opening size sets mMode to 4, and tapping
	 * the overlay brings back mode 2.
	 */
	private void initOverlaySize() {
		if(mShortDisplay) {
			viewOverlaySize = getLayoutInflater().inflate( R.layout.overlay_splash_size_short, null);
		}
		else {
			viewOverlaySize = getLayoutInflater().inflate( R.layout.overlay_splash_size, null);			
		}

		viewOverlaySize.setVisibility(View.INVISIBLE);
		viewOverlaySize.setOnClickListener(  new View.OnClickListener() {
	        @Override
	        public void onClick( View v ) {
	            //　表示中ならタップで閉じて元のモードへ戻す
				if (viewOverlaySize.getVisibility() == View.VISIBLE) {
					viewOverlaySize.setVisibility(View.INVISIBLE);
					mGestureView.setPenSizePreview(false);
					mMode = mPreviousMode;
					mPreviousMode = 1;
					mGestureView.setMode(mMode);
					menuSelected(mMode);
				}
	        }
	    });
	    addContentView( viewOverlaySize, new ViewGroup.LayoutParams(
	                            ViewGroup.LayoutParams.FILL_PARENT,
	                            ViewGroup.LayoutParams.FILL_PARENT ) );
		seekBar =(SeekBar)viewOverlaySize.findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags change the pen. The progress value is offset by 30, so progress
				// 0 gives size 30 and progress 20 gives 50.
				if(fromUser) {
					mGestureView.setPenSize(progress + 30);
					mGestureView.invalidate();
				}
			}
		});
	}

	
	/**
	 * Inflated the same way as the size overlay and added over the content. A tap only hides it;
	 * modes are left alone.
	 */
	public void initOverlayHelp() {
		if(mShortDisplay) {
			viewOverlayHelp = getLayoutInflater().inflate( R.layout.overlay_splash_help_short, null);
		}
		else {
			viewOverlayHelp = getLayoutInflater().inflate( R.layout.overlay_splash_help, null);			
		}
		viewOverlayHelp.setVisibility(View.INVISIBLE);
		viewOverlayHelp.setOnClickListener(  new View.OnClickListener() {
	        @Override
	        public void onClick( View v ) {
	            //　表示中ならタップで閉じる
				if (viewOverlayHelp.getVisibility() == View.VISIBLE) {
					viewOverlayHelp.setVisibility(View.INVISIBLE);
				}
	        }
	    });
	    addContentView( viewOverlayHelp, new ViewGroup.LayoutParams(
	                            ViewGroup.LayoutParams.FILL_PARENT,
	                            ViewGroup.LayoutParams.FILL_PARENT ) );
	}
	
	
	/**
	 * All four tool buttons are reset before one is highlighted. Any id outside 1 to 4, such as
	 * the 0 left by onClick, leaves none highlighted.
	 */
	public void menuSelected(int id){
    	imageViewPen.setBackgroundResource(R.drawable.main_pen);
    	imageViewEraser.setBackgroundResource(R.drawable.main_eraser);
    	imageViewScale.setBackgroundResource(R.drawable.main_hand);
    	imageViewSize.setBackgroundResource(R.drawable.pattern_size);
		switch(id){
		case 1:
    		imageViewPen.setBackgroundResource(R.drawable.main_pen_selected);
			break;
		case 2:
    		imageViewEraser.setBackgroundResource(R.drawable.main_eraser_selected);
			break;
		case 3:
    		imageViewScale.setBackgroundResource(R.drawable.main_hand_selected);
			break;
		case 4:
    		imageViewSize.setBackgroundResource(R.drawable.pattern_size_selected);
			break;
		default:
			break;
		}
	}	
	
	// 画面遷移先から戻ってきたときの結果受取処理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    // Any result other than OK leaves mEffectId and the bitmaps unchanged.
	    if (resultCode == Activity.RESULT_OK) {
	    	switch (requestCode){
	    	case REQUEST_CODE_EFFECT: // フィルタ結果反映
	    		mEffectId = data.getExtras().getInt("ie_effect_id");
	    		Filter filter = new Filter(this);
	    		// The filter always starts from the unfiltered index 0, so picking effects one
	    		// after another replaces the last one instead of stacking.
	    		mBitmaps[1] = filter.getImage(mEffectId, mBitmaps[0]);
	    		break;
	    	}
	    }
	}	

	@Override
	public void onClick(View v) {
		// mMode stays 0 for branches that never set it (top and save), so no tool is highlighted
		// after them, although the Gesture mode is unchanged.
		int backupMode = mMode;
		mMode = 0;
			
		if(v.equals(imageViewTop)) {
			// トップへ戻る
			dialogBack();
		}
		else if (v.equals(imageViewPreview)) {
			// 画像保存
    		new SaveTask(this, mFilePath, mBitmaps[2], mEffectId).execute();
		}
		else if (v.equals(imageViewChange)) {
			// フィルタ変更
   			Intent intent = new Intent();
   			intent.setClass(this, EffectActivity.class);
   			startActivityForResult(intent, REQUEST_CODE_EFFECT);
   			// Returns before menuSelected, which leaves the current highlight as it was while
   			// mMode stays 0.
   			return;
		}
		else if (v.equals(imageViewPen)) {
			mGestureView.setMode(1);
			mMode = 1;
		}
		else if (v.equals(imageViewEraser)) {
			mMode = 2;
			mPreviousMode = 2;
			mGestureView.setMode(2);
		}
		else if (v.equals(imageViewScale)) {
			mMode = 3;
			mGestureView.setMode(3);
		}
		else if (v.equals(imageViewHelp)) {
			if (viewOverlayHelp.getVisibility() == View.VISIBLE) {
				viewOverlayHelp.setVisibility(View.INVISIBLE);
			}
			else {
				viewOverlayHelp.setVisibility(View.VISIBLE);
			}
			// Help, and undo below, restore the mode saved at entry so the active tool stays
			// highlighted.
			mMode = backupMode;
		}
		else if (v.equals(imageViewSize)) {
			if (viewOverlaySize.getVisibility() == View.VISIBLE) {
				viewOverlaySize.setVisibility(View.INVISIBLE);
				mGestureView.setPenSizePreview(false);
				mGestureView.invalidate();
			}
			else {
				viewOverlaySize.setVisibility(View.VISIBLE);
				mGestureView.setPenSizePreview(true);
			}
			// Size is highlighted on both opening and closing, and the Gesture mode is not changed
			// here.
			mMode = 4;
		}
		else if (v.equals(imageViewUndo)) {// UNDO
			mGestureView.undo();
			mMode = backupMode;
		}
		menuSelected(mMode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);    		//タイトルバー非表示

		
		// ショートディスプレイ判定
		mDisplay = getWindowManager().getDefaultDisplay();
		int displayHeight = mDisplay.getHeight();
		int displayWidth = mDisplay.getWidth();
		// The height-to-width ratio picks the layout. An 800x480 screen gives 1.67, which is
		// short; 1280x720 gives 1.78, which uses the normal layout.
		boolean isShort = (float) displayHeight / displayWidth < 1.7f;
		if(isShort) {
			mShortDisplay = true;
			setContentView(R.layout.activity_splash_short);
		}
		else {
			setContentView(R.layout.activity_splash);
		}
		
       	Intent intent = getIntent();
       	mFilePath = intent.getStringExtra("ie_filepath");
		Log.i("", "Debug FilePath = " + mFilePath);
       	
		imageViewTop = (ImageView)findViewById(R.id.imageViewTop);
		imageViewPreview = (ImageView)findViewById(R.id.imageViewPreview);
		imageViewChange = (ImageView)findViewById(R.id.imageViewChange);
		imageViewPen = (ImageView)findViewById(R.id.imageViewPen);
		imageViewEraser = (ImageView)findViewById(R.id.imageViewEraser);
		imageViewScale = (ImageView)findViewById(R.id.imageViewScale);
		imageViewHelp = (ImageView)findViewById(R.id.imageViewHelp);
		imageViewSize = (ImageView)findViewById(R.id.imageViewSize);
		imageViewUndo = (ImageView)findViewById(R.id.imageViewUndo);
		mGestureView = (Gesture)findViewById(R.id.gestureView);

		imageViewTop.setOnClickListener(this);
		imageViewPreview.setOnClickListener(this);
		imageViewChange.setOnClickListener(this);
		imageViewPen.setOnClickListener(this);
		imageViewEraser.setOnClickListener(this);
		imageViewScale.setOnClickListener(this);
		imageViewHelp.setOnClickListener(this);
		imageViewSize.setOnClickListener(this);
		imageViewUndo.setOnClickListener(this);
		initOverlayHelp();
		initOverlaySize();
		menuSelected(mMode);
		
		mGestureView.setMode(mMode);
		mGestureView.setDisplay(mDisplay);

		// 表示画像情報の取得
    	int permitWidth = (int)(displayWidth * 0.80f);
    	// Fits a 4:3 portrait box into 80% of the width. A width of 720 gives 576 by 768.
    	int permitHeight = (permitWidth * 4) / 3;
		mDisplayImageInfo = BitmapUtil.getDisplayImageInfo(this, mFilePath, permitWidth,permitHeight);
		// On a load failure a toast is shown and the external main screen is started. This
		// activity keeps running.
		if((mDisplayImageInfo[1] <= 0 )
				|| (mDisplayImageInfo[2] <= 0)) {
			Toast.makeText(this, R.string.msg_load_fail, Toast.LENGTH_LONG).show();
    		Intent intent1 = new Intent(Intent.ACTION_VIEW);
    		intent1.setComponent(new ComponentName("net.velridor.decoblend", "net.velridor.decoblend.MainActivity"));
    		startActivity(intent1);
		}

		
		// 初回のみヘルプ情報表示
		AppPref pref = new AppPref(this);
		// The help overlay appears automatically only on the first run, and the flag is written
		// right away.
		boolean didDisplayed = pref.read("help_display", false);
		if(!didDisplayed) {
			viewOverlayHelp.setVisibility(View.VISIBLE);
			pref.write("help_display", true);
		}
		
		// ネットワークへの接続状況確認
		ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Any active network info counts as online; its connection state is not checked.
        if(info != null) {
        	mNetworkState = true;
        }
        
        // Ad viewを作成してlinearLayoutに追加する
        if(mNetworkState) {
    		// The spinner stays up until onReceiveAd or onFailedToReceiveAd dismisses it and
    		// starts loading.
    		mDialog = new ProgressDialog(this);
    		mDialog.setMessage(getString(R.string.msg_loading));
    		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    		mDialog.show();
    		mAdTarget = true;
    		LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.linearLayoutAd);
    		linearLayout.setVisibility(View.VISIBLE);
    		AdView adView = new AdView(this, AdSize.BANNER, getString(R.string.admob_unit_id_no_switch));
    		linearLayout.addView(adView);
    		adView.setAdListener(this);
    		AdRequest request = new AdRequest();
    		request.addTestDevice(getString(R.string.admob_unit_id_no_switch));
    		adView.loadAd(request);
    		// Shows a placeholder inside the help overlay, matching the space the banner takes.
    		LinearLayout linearLayoutDummy = (LinearLayout)viewOverlayHelp.findViewById(R.id.linearLayoutOLDummyAd);
    		linearLayoutDummy.setVisibility(View.VISIBLE);
        }
	}


	@Override
	public void onDismissScreen(Ad arg0) {
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, ErrorCode arg1) {
		// 広告受信失敗
		if(!mInit && mAdTarget) {
			mDialog.dismiss();
			// 画像読み込みスレッド起動
    		new LoadTask(this, mFilePath, mDisplayImageInfo, mGestureView, mBitmaps, mShortDisplay).execute();
    		// 最後に設定
			mInit = true;
		}
	}

	@Override
	public void onLeaveApplication(Ad arg0) {
	}

	@Override
	public void onPresentScreen(Ad arg0) {
	}

	@Override
	public void onReceiveAd(Ad arg0) {
		// 広告受信成功
		if(!mInit && mAdTarget) {
			// mInit is set after the task starts, and later ad refreshes are skipped.
			mDialog.dismiss();
			// 画像読み込みスレッド起動
    		new LoadTask(this, mFilePath, mDisplayImageInfo, mGestureView, mBitmaps, mShortDisplay).execute();
    		// 最後に設定
			mInit = true;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// In the offline case the first focus gain starts loading, after the views are laid out.
		// Later focus changes see mInit and do nothing.
		if(!mInit && !mAdTarget) {
			// 画像読み込みスレッド起動
    		new LoadTask(this, mFilePath, mDisplayImageInfo, mGestureView, mBitmaps, mShortDisplay).execute();
    		// 最後に設定
			mInit = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back never reaches super.onKeyDown, so the confirmation dialog takes the place of the
		// default close.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			dialogBack();
		}
		else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
}
