/*
 * Shows the "other" settings screen: a time zone spinner, a save button and an account deletion
 * button. On create, when an account is stored, it fetches the profile using the signature, user
 * id and access token. It then fills the spinner from the returned time zone and selects the
 * matching position. Picking an item stores that entry's value in mUserTimezone, which the save
 * button posts as the single time_zone column. The delete button opens the account deletion
 * screen, and the back key opens the settings screen instead of closing this one.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.TimeZoneData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.SignatureManager;
import net.velridor.decoblend.util.TimeZoneCustom;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingOtherActivity extends Activity implements OnClickListener {
	
	// TimezoneCustomクラス
	TimeZoneCustom mTimeZone;
	
	// 選択したタイムゾーン
	int mUserTimezone;
	
	// 処理バーのダイアログ
	ProgressDialog	mDialog;
	
	// Signature保存変数
	private String mSignature;
	
	// ユーザーデータの保存変数
	private UserData mUserData;
	
	// アカウント情報のクラス
	private AccountManager mAccountManager;
	
	// コントロールパーツの変数
	Spinner	spinnerTimezone;
	private Button buttonSubmit;
	private Button	buttonDelete;
	
	// サブヘッダの作成
	private void setHeaderMenu() {
		TextView	textTitle = (TextView)findViewById(R.id.textTitle);
		ImageView	imageMenuLeft = (ImageView)findViewById(R.id.imageMenuLeft);
		ImageView	imageMenuRight = (ImageView)findViewById(R.id.imageMenuRight);
		textTitle.setText(getString(R.string.setting_title_menu_other));
		// Both side menu icons are hidden, so the header shows only the title.
		imageMenuLeft.setVisibility(View.INVISIBLE);
		imageMenuRight.setVisibility(View.INVISIBLE);
	}
	
	// ボタンを押した場合
	@Override
	public void onClick(View v) {
		// Views are compared against the two stored buttons, so any other view passed in does
		// nothing.
		if( v.equals(buttonSubmit) ) {
			// ダイアログのテキストを変更
			mDialog.setMessage(getString(R.string.setting_progress_save));
			mDialog.show();
			// プロフィールを変更
			String strUrl = new ApiUri(this).getProfilePost();
			RequestParams		params = new RequestParams();
			params.put("signature", mSignature);
			params.put("user_id", String.valueOf(mUserData.getUserId()));
			params.put("access_token", mUserData.getAccessToken());
			// columns names the single profile field to update, so the request changes only
			// time_zone alongside the credentials.
			params.put("columns", "time_zone");
			// mUserTimezone holds the value from the last spinner selection, or the int default 0
			// if no selection event has arrived yet.
			params.put("time_zone", String.valueOf(mUserTimezone));
			AsyncHttpClient		client = new AsyncHttpClient();
			// In non-debug builds the client uses the socket factory built by FsSSLSocket; debug
			// builds keep the library default.
			if( ! Const.DEBUG(this)) {
				client.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
			}
			client.post(strUrl, params,
					new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String response) {
					// The dialog is dismissed on both outcomes, so neither success nor failure
					// leaves it on screen.
					mDialog.dismiss();
					Toast.makeText(
							SettingOtherActivity.this,
							getString(R.string.setting_save_complete),
							Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailure(Throwable error, String content) {
					mDialog.dismiss();
					Toast.makeText(
							SettingOtherActivity.this,
							getString(R.string.network_general),
							Toast.LENGTH_SHORT).show();
				}
			});
		} else if( v.equals(buttonDelete)) {
			// The deletion screen is started without finishing this activity.
			Intent intent = new Intent(this, SettingAccountDeleteActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// コンテンツの作成
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.setting_other);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_layout);
		// サブメニューのヘッダを作成
		setHeaderMenu();
		// スピナーの宣言
		spinnerTimezone = (Spinner)findViewById(R.id.setting_other_spinner);
		// 投稿ボタンの宣言
		buttonSubmit = (Button)findViewById(R.id.top_layout_button_submit);
		buttonDelete = (Button)findViewById(R.id.setting_other_delete);
		// イベントリスナーの作成
		buttonSubmit.setOnClickListener(this);
		buttonDelete.setOnClickListener(this);
		// タイムゾーンをカスタムクラスから取得
		mTimeZone = new TimeZoneCustom(this);
		// アプリシグネチャの取得
		mSignature = new SignatureManager(this).getFingerPrint();
		// アカウントのパラメータを取得
		mAccountManager = new AccountManager(this);
		// Without a stored account no dialog is created and no profile is fetched, so the spinner
		// never receives an adapter here.
		if( mAccountManager.isStored() ) {
			mUserData = mAccountManager.getUserData();
			// 処理バーの表示
			mDialog = new ProgressDialog(this);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage(getString(R.string.progress_duaring));
			mDialog.show();
			// 通信用のURIとパラメータを設定
			String strUrl = new ApiUri(this).getProfile();
			RequestParams		params = new RequestParams();
			params.put("signature", mSignature);
			params.put("user_id", String.valueOf(mUserData.getUserId()));
			params.put("access_token", mUserData.getAccessToken());
			// 非同期通信
			AsyncHttpClient		client = new AsyncHttpClient();
			if( ! Const.DEBUG(this)) {
				client.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
			}
			client.get(strUrl, params,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						// code starts at -1, so a response without "code" takes the error toast
						// path. All three reads share one try, so a missing key leaves it and
						// every later key at its default. For example, code 0 without "message"
						// also leaves time_zone at 0.
						int code = -1;
						String message = "";
						int time_zone = 0;
						try {
							code = response.getInt("code");
							message = response.getString("message");
							time_zone = response.getInt("time_zone");
						} catch (JSONException e) {
						}
						if( code == 0) {
							// The position of the server's time zone is looked up first, so the
							// rebuilt list can open with that entry selected.
							int pos = mTimeZone.getPosByValue(time_zone);
							String[] SimpleList = mTimeZone.getSimpleList(time_zone);
							ArrayAdapter<String> adapter = new ArrayAdapter<String>(
									SettingOtherActivity.this, android.R.layout.simple_spinner_item, SimpleList);
							adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinnerTimezone.setAdapter(adapter);
							spinnerTimezone.setSelection(pos);
						} else {
							Toast.makeText(SettingOtherActivity.this, message, Toast.LENGTH_LONG).show();
						}
						mDialog.dismiss();
					}
					@Override
					public void onFailure(Throwable e) {
						mDialog.dismiss();
					}
			});
		}
		// スピナーで選択したタイムゾーンを保持
		spinnerTimezone.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TimeZoneData data = mTimeZone.getDataByIndex(position);
				mUserTimezone =data.getValue();
			}
			public void onNothingSelected(AdapterView<?> parent){
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean		isFinish = true;
		if( keyCode == KeyEvent.KEYCODE_BACK ) {
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			isFinish = false;
		}
		// For the back key the method returns false without calling super, so the default back
		// handling that would finish the activity is skipped. All other keys go to the superclass.
		return isFinish ? super.onKeyDown(keyCode, event) : false;
	}
}
