/*
 * Shows a full-screen camera preview at a 3:4 portrait size and wires its controls: the shutter
 * goes to the preview view's own listener, while the aspect and camera-switch controls are handled
 * by onClick here. onCreate sizes the preview and builds the overlay only when external storage is
 * mounted; otherwise it shows a notice and disables the shutter, leaving the overlay null so the
 * aspect button does nothing. mWhichCamera records the facing last requested, so each tap asks for
 * the other one. The back key returns to MainActivity.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import net.velridor.decoblend.camera.CameraView;

/**
 * velridor Decoblend for Android CameraActivity
 * カメラ画面とカメラ機能を処理するアクティビティクラス.
 */
public class CameraActivity extends Activity implements View.OnClickListener {
	private Display mDisplay; //画面サイズ情報クラス
	private View viewOverlayAspect = null; //カメラプレビュー用の４：３縦長比率用オーバーレイ情報ビュー
	private CameraView cameraView; //カメラプレビュー用ビュー
	private Button buttonShutter, buttonAspect; //シャッターボタン, 縦横比変更ボタン
	private ImageView imageViewMulti; //カメラ切り替えボタン
	private LinearLayout linearLayoutCamera; //カメラを表示するリニアレイアウト
	private int mWidth, mHeight; //画面サイズ
	private int mWhichCamera = 0; //カメラの種類を0:バック、1:フロントとして保持

	/**
	 * ４：３縦長比率用のカメラ画面上のオーバーレイビューの設定を行う.
	 */
	private void initOverlayAspect(){
		// Inflated without a parent; its size comes from the MATCH_PARENT params given to
		// addContentView below.
		viewOverlayAspect = getLayoutInflater().inflate(R.layout.view_camera_overlay_aspect, null);
		viewOverlayAspect.setVisibility(View.INVISIBLE);
		LinearLayout linearLayoutOverlayHeader = (LinearLayout)viewOverlayAspect.findViewById(R.id.linearLayoutOverlayHeader);
		// Uses mWidth, so this method must run only after onCreate has read the display width.
		linearLayoutOverlayHeader.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mWidth));
		addContentView(viewOverlayAspect, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void onClick(View view) {
		/* クリックイベント */
		if( view.equals(imageViewMulti) ){
			/* カメラ切り替えボタン */
			if( Camera.getNumberOfCameras() >= 2 ){
				//複数カメラある場合のみ
				if( mWhichCamera == 0 ){
					//現在が背面カメラの場合
					cameraView.switchCameraFacing(1);
					// Changed only after the switch call and only with two or more cameras, so on
					// a single-camera device it stays 0.
					mWhichCamera = 1;
				} else {
					//現在が前面カメラの場合
					cameraView.switchCameraFacing(0);
					mWhichCamera = 0;
				}
			}
		} else if( view.equals(buttonAspect) ){
			/* 縦横比変更ボタン */
			if( viewOverlayAspect != null ){
				// The overlay's visibility is the only record of square mode: hidden means 3:4, so
				// the first tap turns square mode on.
				if( viewOverlayAspect.getVisibility() != View.VISIBLE ){
					cameraView.setSquare(true);
					// The label names the mode the next tap switches to, not the one now shown.
					buttonAspect.setText(R.string.camera_aspect_3_4);
					viewOverlayAspect.setVisibility(View.VISIBLE);
				} else {
					cameraView.setSquare(false);
					buttonAspect.setText(R.string.camera_aspect_1_1);
					viewOverlayAspect.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, since Android refuses window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //タイトルバーを非表示にする
		setContentView(R.layout.module_camera);
		cameraView = (CameraView)findViewById(R.id.cameraView);
		buttonShutter = (Button)findViewById(R.id.buttonShutter);
		buttonAspect = (Button)findViewById(R.id.buttonAspect);
		imageViewMulti = (ImageView)findViewById(R.id.imageViewMulti);
		linearLayoutCamera = (LinearLayout)findViewById(R.id.linearLayoutCamera);
		//イベントリスナーの設定
		buttonShutter.setOnClickListener(cameraView.mButtonListener);
		buttonAspect.setOnClickListener(this);
		imageViewMulti.setOnClickListener(this);

		//外部メモリの読み書き可能チェック
		if( Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ){
			//外部メモリ読み書き可能
			mDisplay = getWindowManager().getDefaultDisplay();
			mWidth = mDisplay.getWidth();
			// Multiplying before dividing keeps precision: 720 gives 960, and 1000 gives 1333
			// where 1000 / 3 * 4 would give 1332.
			mHeight = mWidth * 4 / 3;
			linearLayoutCamera.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mHeight));
			initOverlayAspect();
			// The switch icon is only made visible when there is something to switch to.
			if( Camera.getNumberOfCameras() >= 2 ){
				imageViewMulti.setVisibility(View.VISIBLE);
			}
		} else {
			//外部メモリ読み書き不可能
			Toast.makeText(CameraActivity.this, R.string.main_menu_notice, Toast.LENGTH_LONG).show();
			// The preview is left unsized and the overlay uncreated in this branch, so only the
			// shutter is blocked explicitly.
			buttonShutter.setClickable(false);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean res = true;
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			//戻るキーが押された場合
			Intent intent = new Intent(this, MainActivity.class);
			// If a MainActivity is already in the task, the activities above it, this one
			// included, are cleared rather than stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// The back key is not passed to super, so this activity's default back handling is
			// skipped.
			res = false;
		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
}
