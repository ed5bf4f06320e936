/*
 * Loads the signed-in user's point history from the server and lists it between the shared header
 * and footer. onCreate builds the screen, then, only when AccountManager reports a stored account,
 * shows a spinner and sends one GET carrying the signature, user id and access token. The JSON
 * array reply is parsed row by row into PointHistoryData objects collected in mList, and
 * PointHistoryAdapter binds that list to the ListView. Both response callbacks close the spinner.
 * Without a stored account no request is sent and the list stays empty.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Locale;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.adapter.PointHistoryAdapter;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.PointHistoryData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.SignatureManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointHistoryActivity extends Activity {
	ListView listView;
	/**
	 * This is a raw list of PointHistoryData. Only the success callback appends to it, in array
	 * order.
	 */
	ArrayList mList = new ArrayList();
	/**
	 * The dialog is created only when a request is sent, so it stays null if no account is stored.
	 */
	ProgressDialog mDialog;

	private AccountManager mAccountManager; // アカウント管理
	/**
	 * Device fingerprint from SignatureManager, sent as the signature request parameter.
	 */
	private String mSignature; // signature 保持用
	private UserData mUserData; // ユーザーデータ

	// フッター部分の共通処理
	private void setFooterMenu() {
		ImageView imageViewFMHot;
		ImageView imageViewFMFriend;
		ImageView imageViewFMEdit;
		ImageView imageViewFMNotice;
		ImageView imageViewFMMore;

		imageViewFMHot = (ImageView) findViewById(R.id.image_fm_hot);
		imageViewFMFriend = (ImageView) findViewById(R.id.image_fm_friend);
		imageViewFMEdit = (ImageView) findViewById(R.id.image_fm_edit);
		imageViewFMNotice = (ImageView) findViewById(R.id.image_fm_notice);
		imageViewFMMore = (ImageView) findViewById(R.id.image_fm_more);

		imageViewFMHot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PointHistoryActivity.this,
						WebActivity.class);
				i.putExtra("ie_mode", 101);
				startActivity(i);
			}
		});
		imageViewFMFriend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(PointHistoryActivity.this,
						WebActivity.class);
				i.putExtra("ie_mode", 102);
				startActivity(i);
			}
		});
		imageViewFMEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PointHistoryActivity.this,
						ShareActivity.class);
				startActivity(i);
			}
		});
		imageViewFMNotice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(PointHistoryActivity.this,
						WebActivity.class);
				i.putExtra("ie_mode", 207);
				startActivity(i);
			}
		});
		imageViewFMMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(PointHistoryActivity.this,
						MoreActivity.class);
				startActivity(i);
			}
		});

		// More is the only footer icon switched to its active drawable.
		imageViewFMMore.setBackgroundResource(R.drawable.footer_more_active);
	}

	// ヘッダ部分の共通処理
	private void setHeaderMenu() {
		TextView textViewTitle;
		ImageView imageViewHeaderLeft;
		ImageView imageViewHeaderRight;

		textViewTitle = (TextView) findViewById(R.id.title);
		imageViewHeaderLeft = (ImageView) findViewById(R.id.image_header_left);
		imageViewHeaderRight = (ImageView) findViewById(R.id.image_header_right);

		textViewTitle.setText(getString(R.string.str_headerhistory));
		imageViewHeaderLeft.setVisibility(View.INVISIBLE);
		imageViewHeaderRight.setVisibility(View.INVISIBLE);
	}

	// オプションメニュー用の変数
	public static final int MENU_SELECT_EXIT = Menu.FIRST;

	// オプションメニューの生成
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 終了メニューの追加
		menu.add(Menu.NONE, MENU_SELECT_EXIT, Menu.NONE, getString(R.string.end));
		return true;
	}

	// オプションメニュー選択時の処理
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Exit only moves the task to the background and does not finish the activity; any other
		// id returns false so default handling runs.
		case MENU_SELECT_EXIT:
			// 終了（バックグラウンドに）
			moveTaskToBack(true);
			return true;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView, and setFeatureInt must run before
		// setHeaderMenu so that the header views exist when it looks them up.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.point_history);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);
		setHeaderMenu();
		setFooterMenu();

		listView = (ListView) this.findViewById(R.id.list_point_history);

		// The signature is read unconditionally, but getUserData is called only after isStored
		// returns true, so mUserData stays null when no account exists.
		mSignature = new SignatureManager(this).getFingerPrint();
		mAccountManager = new AccountManager(this);
		if (mAccountManager.isStored()) {
			mUserData = mAccountManager.getUserData();
			
			// The spinner is shown before the request starts. It is closed either in onSuccess
			// after the loop or in onFailure.
			mDialog = new ProgressDialog(this);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage(getString(R.string.str_loading));
			mDialog.show();

			ApiUri uri = new ApiUri(PointHistoryActivity.this);
			String url = uri.getPointHistory();

			// リクエストパラメータ構築
			RequestParams params = new RequestParams();
			// 必須項目
			params.put("signature", mSignature); // シグネチャ
			params.put("user_id", String.valueOf(mUserData.getUserId())); // ユーザID
			params.put("access_token", mUserData.getAccessToken()); // アクセストークン
			// 日本語ロケールのときは lang=jp を付ける
			if (Locale.getDefault().equals(Locale.JAPAN)) {
				params.put("lang", "jp");
			}

			AsyncHttpClient client = new AsyncHttpClient();
			// SSL設定
			if (!Const.DEBUG(this)) {
				FsSSLSocket socket = new FsSSLSocket(this);
				client.setSSLSocketFactory(socket.getSSLSocketFactory());
			}
			// The handler is created on the UI thread here, so loopj delivers its callbacks on
			// that thread and they can touch listView and mDialog directly.
			client.get(url, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONArray response) {
					// リストの数を取得
					int count = response.length();
					Log.i("", "Debug Count = " + String.valueOf(count));
					// Each row must supply an int id, a string name, an int point and a string
					// date. A missing key or wrong type throws JSONException before the
					// PointHistoryData is built, so that row is skipped and later rows still load.
					// For example, with three rows where row 1 lacks date, mList ends up with rows
					// 0 and 2.
					for (int i = 0; i < count; ++i) {
						// リストからデータを取得
						JSONObject json = null;
						try {
							json = response.getJSONObject(i);
							int id = json.getInt("id");
							String name = json.getString("name");
							int point = json.getInt("point");
							String date = json.getString("date");
							// アイテムの作成
							PointHistoryData data = new PointHistoryData(id,
									name, point, date);
							// リストにアイテムを追加
							mList.add(data);
							// アダプタの設定
							PointHistoryAdapter adapter = new PointHistoryAdapter(
									PointHistoryActivity.this, mList);
							// After each successfully parsed row, a new adapter over the whole
							// list so far is set on the view.
							listView.setAdapter(adapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// The dialog is dismissed once the loop ends. If the array is empty (count 0),
					// the loop never runs and no adapter is set, so the list stays empty.
					mDialog.dismiss();
				}
				@Override
				public void onFailure(Throwable e) {
					// On failure (every kind ends here) nothing is added, so only the dialog
					// needs closing.
					mDialog.dismiss();
				}
			});
		}
	}
}
