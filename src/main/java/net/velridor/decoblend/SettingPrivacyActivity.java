/*
 * Shows the privacy settings screen with three spinners, for my page, new and search, each
 * offering disable at position 0 and enable at position 1. On create, when an account is stored,
 * it fetches the profile. It then selects each spinner at the integer the server returns for
 * open_mypage, open_new and open_search. Each spinner's listener writes its position into the
 * matching field, and the save button posts all three fields together as one update. The spinner
 * position and the stored value are the same number, so the order of the two adapter items defines
 * what 0 and 1 mean.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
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
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.SignatureManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPrivacyActivity extends Activity implements OnClickListener {
	
	// DebugTAG
	private final static String TAG = "SettingPrivacyActivity";
	
	// 処理バーのダイアログ
	ProgressDialog	mDialog;
	
	// Signature保存変数
	private String mSignature;
	
	// ユーザーデータの保存変数
	private UserData mUserData;
	
	// アカウント情報のクラス
	private AccountManager mAccountManager;
	
	// プライバシーの変数
	int mUserOpenMypage;
	int mUserOpenNew;
	int mUserOpenSearch;
	
	// コントロールパーツの変数
	Spinner spinnerMypage;
	Spinner spinnerNew;
	Spinner spinnerSearch;
	private Button buttonSubmit;
	
	// サブヘッダの作成
	private void setHeaderMenu() {
		TextView	textTitle = (TextView)findViewById(R.id.textTitle);
		ImageView	imageMenuLeft = (ImageView)findViewById(R.id.imageMenuLeft);
		ImageView	imageMenuRight = (ImageView)findViewById(R.id.imageMenuRight);
		textTitle.setText(getString(R.string.setting_title_menu_privacy));
		imageMenuLeft.setVisibility(View.INVISIBLE);
		imageMenuRight.setVisibility(View.INVISIBLE);
	}

	// ボタンを押した場合
	@Override
	public void onClick(View v) {
		// The null check on mUserData makes saving do nothing when no account was stored at
		// creation. That is also the only case in which mDialog is never created.
		if( v.equals(buttonSubmit) && mUserData != null ) {
			// ダイアログのテキストを変更
			mDialog.setMessage(getString(R.string.setting_progress_save));
			mDialog.show();
			// プロフィールを変更
			String strUrl = new ApiUri(this).getProfilePost();
			RequestParams		params = new RequestParams();
			params.put("signature", mSignature);
			params.put("user_id", String.valueOf(mUserData.getUserId()));
			params.put("access_token", String.valueOf(mUserData.getAccessToken()));
			// All three fields go in one request, each as its spinner position. For example,
			// disable, enable, disable sends "0", "1" and "0".
			params.put("columns", "open_mypage,open_new,open_search");
			params.put("open_mypage", String.valueOf(mUserOpenMypage));
			params.put("open_new", String.valueOf(mUserOpenNew));
			params.put("open_search", String.valueOf(mUserOpenSearch));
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
					// The dialog is dismissed on both outcomes, so neither path leaves it on
					// screen.
					mDialog.dismiss();
					Toast.makeText(
							SettingPrivacyActivity.this,
							getString(R.string.setting_save_complete),
							Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFailure(Throwable error, String content) {
					mDialog.dismiss();
					Toast.makeText(
							SettingPrivacyActivity.this,
							getString(R.string.network_general),
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// コンテンツの作成
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.setting_privacy);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_layout);
		// サブメニューのヘッダを作成
		setHeaderMenu();
		// スピナーの宣言
		spinnerMypage = (Spinner)findViewById(R.id.setting_privacy_mypage);
		spinnerNew = (Spinner)findViewById(R.id.setting_privacy_new);
		spinnerSearch = (Spinner)findViewById(R.id.setting_privacy_search);
		// 投稿ボタンの宣言
		buttonSubmit = (Button)findViewById(R.id.top_layout_button_submit);
		buttonSubmit.setOnClickListener(this);
		// スピナーの値を設定
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Item order fixes the mapping: disable is position 0 and enable is position 1, which are
		// the values sent and received.
		adapter.add(getString(R.string.setting_privacy_disable));
		adapter.add(getString(R.string.setting_privacy_enable));
		// One adapter instance backs all three spinners, so any change to its items would affect
		// every spinner.
		spinnerMypage.setAdapter(adapter);
		spinnerNew.setAdapter(adapter);
		spinnerSearch.setAdapter(adapter);
		// スピナーのイベントリスナーを設定
		spinnerMypage.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position is stored directly as the setting value, with no lookup.
				mUserOpenMypage = position;
			}
			public void onNothingSelected(AdapterView<?> parent){
			}
		});
		spinnerNew.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mUserOpenNew = position;
			}
			public void onNothingSelected(AdapterView<?> parent){
			}
		});
		spinnerSearch.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mUserOpenSearch = position;
			}
			public void onNothingSelected(AdapterView<?> parent){
			}
		});
		// アプリシグネチャの取得
		mSignature = new SignatureManager(this).getFingerPrint();
		// アカウントのパラメータを取得
		mAccountManager = new AccountManager(this);
		// Without a stored account no profile is fetched and mDialog stays unset.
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
					// Each value defaults to 0. The three reads share one try, so a missing key is
					// logged and that key and every later one stay 0. For example, a response
					// lacking open_new still sets open_mypage but leaves open_new and open_search
					// at 0.
					int open_mypage = 0;
					int open_new = 0;
					int open_search = 0;
					try {
						open_mypage = response.getInt("open_mypage");
						open_new = response.getInt("open_new");
						open_search = response.getInt("open_search");
					} catch (JSONException e) {
						Log.i(TAG, "Debug " + e.getMessage());
					}
					// The fields are assigned here as well as through the listeners, so a save
					// right after loading sends the server's values.
					mUserOpenMypage = open_mypage;
					mUserOpenNew = open_new;
					mUserOpenSearch = open_search;
					// スピナーの変更
					spinnerMypage.setSelection(mUserOpenMypage);
					spinnerNew.setSelection(mUserOpenNew);
					spinnerSearch.setSelection(mUserOpenSearch);
					mDialog.dismiss();
				}
				@Override
				public void onFailure(Throwable e) {
					// On failure only the dialog is dismissed; no message is shown and the
					// spinners keep their current selection.
					mDialog.dismiss();
				}
			});
		}
	}
}
