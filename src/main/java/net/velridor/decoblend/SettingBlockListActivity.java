/*
 * Shows the signed-in user's list of blocked users and lets them unblock one. On creation it sets
 * up a custom title header, reads a signature fingerprint and the stored account, shows a spinner,
 * and fetches the block list by GET with signature, user id and access token. Each JSON row
 * becomes a BlockListData in mList, which BlockListAdapter binds to the list. Tapping a row
 * records its item and position, asks for confirmation, and posts a delete request; a response
 * with code 0 removes that row from mList and rebinds the adapter.
 */
package net.velridor.decoblend;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.adapter.BlockListAdapter;
import net.velridor.decoblend.data.BlockListData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.SignatureManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingBlockListActivity extends ListActivity {
	
	private ListView listView;
	/**
	 * Backing list for the adapter, so list positions are indices into it; both the fetch and the
	 * unblock handlers modify it.
	 */
	ArrayList<BlockListData> mList = new ArrayList<BlockListData>();
	BlockListAdapter mAdapter;
	ProgressDialog mDialog;
	String mSignature;
	private AccountManager mAccountManager;
	UserData mUserData;
	BlockListData mTargetUserData;
	/**
	 * Stays -1 until a row is tapped; it is set together with mTargetUserData so the delete
	 * success handler removes the row that was confirmed.
	 */
	int mTargetUserPos = -1;
	
	/**
	 * Reuses the shared header layout with the settings title and hides the menu and timeline
	 * icons, which have no use on this screen.
	 */
	private void setHeaderMenu() {
		// header
		TextView mTxtHeader;
		ImageView mImgHeaderMenu;
		ImageView mImgHeaderTimeline;
		mTxtHeader=(TextView)findViewById(R.id.txt_header);
		mImgHeaderMenu = (ImageView)findViewById(R.id.img_header_menu);
		mImgHeaderTimeline = (ImageView)findViewById(R.id.img_header_timeline);
		mTxtHeader.setText(R.string.header_title_setting);
		mImgHeaderMenu.setVisibility(View.GONE);
		mImgHeaderTimeline.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// header の表示
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_setting_block_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);
		setHeaderMenu();
		// state
		SignatureManager mSignatureManager = new SignatureManager(SettingBlockListActivity.this);
		// The fingerprint is sent as the "signature" parameter in both the list request and the
		// delete request.
		mSignature = mSignatureManager.getFingerPrint();
		// 情報取得
		mAccountManager = new AccountManager(SettingBlockListActivity.this);
		// With no stored account, no request is made and the list stays empty, so no row can be
		// tapped.
		if (mAccountManager.isStored()) {
			mUserData = mAccountManager.getUserData();
			// ローディングダイアログ表示
			mDialog = new ProgressDialog(SettingBlockListActivity.this);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage(getString(R.string.detail_loading_message));
            mDialog.show();
			// APIアクセス
			ApiUri mApiUri = new ApiUri(SettingBlockListActivity.this);
			String url = mApiUri.getBlock();
			RequestParams params = new RequestParams();
			params.put("signature", mSignature);
			params.put("user_id",String.valueOf(mUserData.getUserId()));
			params.put("access_token",mUserData.getAccessToken());
			AsyncHttpClient client = new AsyncHttpClient();
			// The socket factory from FsSSLSocket is installed only when the debug flag from Const
			// is false; otherwise the client keeps its default.
			if(!net.velridor.decoblend.config.Const.DEBUG(SettingBlockListActivity.this)) {
				FsSSLSocket fsSSLSocket = new FsSSLSocket(SettingBlockListActivity.this);
				client.setSSLSocketFactory(fsSSLSocket.getSSLSocketFactory());
			}
			client.get(url, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONArray data) {
					// The response is expected to be a JSON array with one object per blocked
					// user.
					int count = data.length();
					Log.i("", "Debug Count = " + String.valueOf(count));
					for (int i = 0; i < count; i++) {
						try {
							// A row missing any of the four keys throws JSONException, which is
							// caught per row, so that row is skipped and later rows are still
							// added.
							JSONObject row = data.getJSONObject(i);
							// データ取得
							int target_user_id = row.getInt("target_user_id");
							String user_name = row.getString("user_name");
							String nickname = row.getString("nickname");
							int profile_image = row.getInt("profile_image");
							
							// add data
							BlockListData item = new BlockListData(target_user_id, user_name, nickname, profile_image);
							mList.add(item);
							// The adapter is rebuilt and set after each added row; with three rows
							// it is created three times, the last one holding all three.
							mAdapter = new BlockListAdapter(SettingBlockListActivity.this, mList);
							setListAdapter(mAdapter);
								
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					// Closes the spinner only after every row has been processed; onFailure closes
					// it too.
					mDialog.dismiss();
				}
				@Override
				public void onFailure(Throwable error) {
					mDialog.dismiss();
				}
			});
		}
	}
	
	/**
	 * ハードウェアのキーが押された時に呼び出される
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		Intent intent;
		// Back starts SettingActivity without calling super, so the default back handling in
		// onKeyDown is skipped; every other key goes to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// The position maps straight into mList because the adapter was built from that same list.
		mTargetUserData = mList.get(position);
		mTargetUserPos = position;
		// confirm
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.block_list_release_confirm_title));
        builder.setPositiveButton(getString(R.string.block_list_release_confirm_regular), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            	ApiUri mApiUri = new ApiUri(SettingBlockListActivity.this);
				String url = mApiUri.getBlockDelete();
				RequestParams params = new RequestParams();
				params.put("signature", mSignature);
				params.put("user_id",String.valueOf(mUserData.getUserId()));
				params.put("access_token",mUserData.getAccessToken());
				params.put("target_user_id",String.valueOf(mTargetUserData.getUserId()));
				AsyncHttpClient client = new AsyncHttpClient();
				if(!net.velridor.decoblend.config.Const.DEBUG(SettingBlockListActivity.this)) {
					FsSSLSocket fsSSLSocket = new FsSSLSocket(SettingBlockListActivity.this);
					client.setSSLSocketFactory(fsSSLSocket.getSSLSocketFactory());
				}
				client.post(url, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String data) {
						// The defaults mean that an unparsable body leaves the code at -1, which
						// leads to the error toast.
						int mCode = -1;
						String mMessage = "";
						try {
							JSONObject jsonObj = new JSONObject(data);
							mCode = jsonObj.getInt("code");
							mMessage = jsonObj.getString("message");
						} catch (JSONException e) {
							Log.i("", "Debug [500] " + e.getMessage());
						}
						// Code 0 is success; for example, confirming the row at position 2 removes
						// the third entry and rebinds the list.
						if (mCode == 0) {
							// list delete
							mList.remove(mTargetUserPos);
							mAdapter = new BlockListAdapter(SettingBlockListActivity.this, mList);
							setListAdapter(mAdapter);
							Toast.makeText(SettingBlockListActivity.this, getString(R.string.block_list_release_toast), Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(SettingBlockListActivity.this, getString(R.string.block_list_release_error_toast), Toast.LENGTH_LONG).show();
						}
					}
					@Override
					public void onFailure(Throwable error, String data) {
					}
				});
            }
        });
        builder.setNegativeButton(getString(R.string.block_list_release_confirm_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
            	
            }
        });
        // Back or an outside tap closes the dialog without a request, just as the cancel button
        // does.
        builder.setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
		
	}
}
