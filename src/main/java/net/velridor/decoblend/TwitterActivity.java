/*
 * Runs a Twitter OAuth sign-in in two steps. onCreate fetches a request token in the background
 * and opens its authorization URL in a browser. The browser returns through the callback URI,
 * which arrives in onNewIntent; there the verifier is exchanged for an access token. The twitter
 * and requestToken fields carry state between the two steps, so the exchange depends on the
 * onCreate task having finished. With type "post" the token is saved to the stored account and the
 * settings screen opens. Otherwise the token and device details go to the auth API, and the reply
 * code picks signup, the main screen with saved user data, or an error message.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.account.UserProviderTwitterData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.DeviceInfoData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * 【Twitter ログインActivity】
 *
 *   ・Twitter ログイン 用の Activity
 *     ブラウザで Twitter の認証URLを開き、コールバックURIで戻ってきた結果を処理する
 *   ・タイプは２種類 外部からIntentで渡
 *     ＞投稿設定用（設定画面から使い、認証後 SettingSnsActivity へ戻る）
 *     ＞ ログイン用 （ログイン画面から使い、認証後Login処理へ）
 *
 */
public class TwitterActivity extends Activity {

	/**
	 * These are compared with the "code" field of the auth API reply. 0 means the account exists
	 * and the user is logged in, and 1000 means no account exists yet, so signup opens. Any other
	 * code, including -1 when no code was read, shows the reply's message and returns to
	 * MainActivity.
	 */
	private static final int RESPONSE_CODE_SUCCESS = 0;
	private static final int RESPONSE_CODE_ACCOUNT_CAN_BE_CREATED = 1000;

	// type定数
	public static final String INTENT_EXTRA_TYPE = "ie_twitter";

	/**
	 * Passed as the callback when the request token is fetched. onNewIntent only handles intent
	 * data that starts with this string, and it reads the verifier from the TWITTER_VERIFIER query
	 * parameter.
	 */
	private static final String TWITTER_CALLBACK_URI = "decoblend://callback";
	private static final String TWITTER_VERIFIER     = "oauth_verifier";

	/**
	 * This is the fingerprint from SignatureManager, sent as the "signature" parameter of the
	 * login request.
	 */
	private String mSignature;
	private String mType;
	/**
	 * Both are set by the background task in onCreate and read by the token exchange in
	 * onNewIntent, which relies on both already being set.
	 */
	private RequestToken requestToken;
	private Twitter twitter;

	// type定数
	public static final String TYPE_SIGNUP = "signup";
	/**
	 * These are the values of INTENT_EXTRA_TYPE. Only TYPE_POST is compared, so any other value,
	 * TYPE_SIGNUP or a missing extra included, takes the login path.
	 */
	public static final String TYPE_POST   = "post";

	/**
	 * Created in onCreate and used only by the login success branch to save user and Twitter data;
	 * the post branch builds its own AccountManager.
	 */
	AccountManager mAccountManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter);

		// 外部からのtypeを取得
		mType = getIntent().getStringExtra(INTENT_EXTRA_TYPE);
		// A missing extra becomes "" so that mType.equals(TYPE_POST) in onNewIntent cannot throw.
		if ( mType == null )mType = "";

		// リクエストトークンを取得し、ブラウザで認証URLを開く
		// The token is fetched in a background task, since the UI thread may not use the network.
		// If that fails, the error is shown and the screen closes instead of staying blank.
		new AsyncTask<Void, Void, TwitterException>() {
			@Override
			protected TwitterException doInBackground(Void... params) {
				try {
					twitter = new TwitterFactory().getInstance();
					// The request token is bound to the callback URI, so after approval the
					// browser hands control back to this app with the verifier attached.
					requestToken = twitter.getOAuthRequestToken(TWITTER_CALLBACK_URI);
				} catch (TwitterException e1) {
					return e1;
				}
				return null;
			}

			@Override
			protected void onPostExecute(TwitterException e1) {
				if (e1 != null) {
					Toast.makeText(TwitterActivity.this, e1.getMessage(), Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				// The URL opens in an external browser; this activity stays behind it until the
				// callback brings it back.
				String url = requestToken.getAuthorizationURL();
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
				startActivity(intent);
			}
		}.execute();

		// Signature フィンガープリント取得
		SignatureManager manager = new SignatureManager(this);
		// onCreate returns before any onNewIntent call, so mSignature is set by the time the login
		// request reads it.
		mSignature = manager.getFingerPrint();

		// Account Manager
		mAccountManager = new AccountManager(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		View V = findViewById(R.id.twitter_layout_Webview);

		// 渡された Intent のデータ（コールバックURI）を取得
		Uri uri = intent.getData();
		// Intents without data, or with data other than the callback URI, are logged and ignored.
		if( uri != null && uri.toString().startsWith( TWITTER_CALLBACK_URI ) ) {
			String verifier = uri.getQueryParameter( TWITTER_VERIFIER );

			// A callback with no verifier value ends handling here; no exchange is attempted and
			// the screen stays as it is.
			if ( verifier == null || verifier.length() == 0 ) {
				Log.i("","Debug 100");
				return;
			}
			// The exchange runs in a background task, since the UI thread may not use the network.
			// The steps after it run once it is done.
			new AsyncTask<Void, Void, AccessToken>() {
				@Override
				protected AccessToken doInBackground(Void... params) {
					try {
						// Request token plus verifier yields the user's access token and secret. On
						// failure the task ends without moving to another screen.
						return twitter.getOAuthAccessToken(requestToken, verifier);
						// ここでアクセストークンが取得される
					} catch (TwitterException e) {
						return null;
					}
				}

				@Override
				protected void onPostExecute(AccessToken accessToken) {
					// Null means the exchange failed; nothing more happens and the activity stays
					// open.
					if ( accessToken == null )
						return;

					if ( mType.equals(TYPE_POST) ) {
						// Post権限をつけて StoreData（該当Storeがあれば）
						AccountManager aManager = new AccountManager(TwitterActivity.this);
						// The Twitter data is written only when a user is already stored.
						// Otherwise the token is dropped, but the settings screen still opens.
						if ( aManager.isStored() ) {
							// StoreされているAccaountに対し、Twitter情報を更新
							UserProviderTwitterData uData = new UserProviderTwitterData(accessToken.getUserId(), accessToken.getToken(), accessToken.getTokenSecret());
							// The post flag set here is what setTwitterData writes
							// unconditionally, so the stored flag becomes true.
							uData.setPost(true);
							aManager.setTwitterData(uData);
						}

						// BP
						Log.i("","Debug BP 500");

						// -----------------------------------
						// Intent（戻り先の画面）
						// -----------------------------------
						Intent intentBack = new Intent(TwitterActivity.this, SettingSnsActivity.class);
						startActivity(intentBack);
					}
					else {

						// データ送信準備
						DeviceInfoData info = DeviceInfo.getInfo();
						ApiUri apiUri = new ApiUri(TwitterActivity.this);
						RequestParams params = new RequestParams();
						params.put("signature"        , mSignature);
						params.put("provider_type"    , AccountManager.PROVIDER_TYPE_TWITTER);
						params.put("provider_user_id" , String.valueOf( accessToken.getUserId() ) );
						params.put("provider_token"   , accessToken.getToken() );
						params.put("provider_secret"  , accessToken.getTokenSecret() );
						params.put("lastlogin_os"     , info.getOs() );
						params.put("lastlogin_locale" , info.getLocale() );
						params.put("lastlogin_brand"  , info.getBrand() );
						params.put("lastlogin_model"  , info.getModel() );
						params.put("lastlogin_version", info.getVersion() );
						params.put("lastlogin_version_int", String.valueOf ( info.getVersionInt() ) );

						// -----------------------------------
						// 送信先のURI　（認証用API）
						// -----------------------------------
						String uriString = apiUri.getAuth();
						AsyncHttpClient client = new AsyncHttpClient();
						// In non-debug builds the client uses FsSSLSocket's socket factory; in
						// debug builds it keeps its default.
						if( !Const.DEBUG(TwitterActivity.this) ) {
							FsSSLSocket sslSock = new FsSSLSocket(TwitterActivity.this);
							client.setSSLSocketFactory(sslSock.getSSLSocketFactory());
						}
						client.get( uriString, params, new JsonHttpResponseHandler(){
							// 失敗
							public void onFailure(Throwable error, JSONArray response) {
							}
							// 成功
							public void onSuccess( JSONObject response ) {
								// -----------------------------------
								// データの取得
								// -----------------------------------
								int 	responseCode = -1;
								String 	message      = "";
								int 	userId       = 0;
								String 	userName     = "";
								String 	accessToken  = "";
								String 	providerType  = "";
								String 	providerUserId= "";
								String 	providerToken = "";
								String 	providerSecert= "";
								try {
									responseCode 	 	= response.getInt   ("code");
									message      	 	= response.getString("message");
									userId       	 	= response.getInt   ("user_id");
									userName         	= response.getString("user_name");
									accessToken  	 	= response.getString("access_token");
									providerType  	 	= response.getString("provider_type");
									providerUserId  	= response.getString("provider_user_id");
									providerToken  	 	= response.getString("provider_token");
									providerSecert	 	= response.getString("provider_secret");
								}
								catch(JSONException e) {
								}

								// -----------------------------------
								// 分岐（Response CODE の結果によって分岐）
								// -----------------------------------
								if ( responseCode == RESPONSE_CODE_ACCOUNT_CAN_BE_CREATED ) {
									// （１）まだAccount未作成（新規登録者）＞ SignUpActivity へ
									Log.i("","Debug [2001] Account already exist.");
									// The provider values come from the server reply, not from the
									// local access token, and are passed on as extras for signup.
									Intent intent = new Intent(TwitterActivity.this, SignupActivity.class);
									intent.putExtra("ie_provider_type", providerType);							// Provider Type
									intent.putExtra("ie_provider_user_id", providerUserId);						// Provide User Id
									intent.putExtra("ie_provider_token", providerToken);							// Provide Token
									intent.putExtra("ie_provider_secret", providerSecert);						// Provide Secret
									startActivity(intent);
								}
								else if ( responseCode == RESPONSE_CODE_SUCCESS ) {
									// （２）Account作成済（既ログインユーザー） > 該当データを設定し、MainActivity へ
									Log.i("","Debug [2002] Account already exist.");
									// UserData の保存を実施
									UserData uData = new UserData(userId, userName, accessToken, providerType);
									// Bar 1 and back 1 pass setUserData's greater-than-0 checks,
									// and first page 0 passes its 0-or-more check, so all three
									// are written.
									uData.setOption(1,1,0);	// Bar/Back ID の暫定値を設定し、最初のページから起動
									mAccountManager.setUserData(uData);
									// UserProviderTwitterData の保存を実施
									UserProviderTwitterData tData = new UserProviderTwitterData(Long.parseLong(providerUserId), providerToken, providerSecert);
									mAccountManager.setTwitterData(tData);
									Intent intent = new Intent(TwitterActivity.this, MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	// 既存の MainActivity の上にあるActivityをクリアする
									startActivity(intent);
								}
								else {
									// （３）その他のエラー ＞ メッセージを表示し、MainActivity へ
									Toast.makeText(TwitterActivity.this, message, Toast.LENGTH_LONG).show();
									Intent intent = new Intent(TwitterActivity.this, MainActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	// 既存の MainActivity の上にあるActivityをクリアする
									startActivity(intent);
								}
							}
						} );
					}
				}
			}.execute();

		} else {
			Log.i("","Debug 100");
			return;
		}

	}


}
