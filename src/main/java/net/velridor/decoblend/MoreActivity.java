/*
 * Runs the app's "more" screen: a grid of image buttons for settings, invites, profile, points,
 * info, other apps and store pages, plus a login/logout button and a footer tab bar. onCreate
 * wires all eleven buttons to the one onClick dispatcher and builds an AccountManager. When an
 * account is stored, it loads mUserData and asks the profile API for the picture and invite-code
 * state. Login starts in showLoginDialog; a Facebook login comes back through onActivityResult to
 * makeMeRequest, which trades the Facebook user id at the auth API for a stored account or a
 * hand-off to signup. Logout clears both the Facebook session and the stored account.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Arrays;
import java.util.Locale;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.account.UserProviderFacebookData;
import net.velridor.decoblend.ad.AdUtils;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.DeviceInfoData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.setting.ImageUri;
import net.velridor.decoblend.setting.WebUri;
import net.velridor.decoblend.setting.WebUtils;
import net.velridor.decoblend.util.BitmapUtils;
import net.velridor.decoblend.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreActivity extends Activity implements View.OnClickListener {
	/**
	 * Auth response code on which makeMeRequest stores the returned account and goes back to
	 * MainActivity; the profile reply in onCreate is checked against the same value written as a
	 * literal 0.
	 */
	private static final int RESPONSE_CODE_SUCCESS = 0;
	/**
	 * Auth response code on which makeMeRequest stores nothing and passes the provider id and
	 * token to SignupActivity instead.
	 */
	private static final int RESPONSE_CODE_ACCOUNT_CAN_BE_CREATED = 1000;
	/**
	 * Item id added in onCreateOptionsMenu and matched in onOptionsItemSelected.
	 */
	public static final int MENU_SELECT_EXIT = 1;

	/**
	 * onActivityResult forwards results to uiHelper, and looks up the Facebook user, only for this
	 * request code; any other result reaches just the active Session.
	 */
	private static final int REAUTH_ACTIVITY_CODE = 64206;

	private ImageView imageViewSetting;
	private ImageView imageViewInvite;
	ImageView imageViewProfile;
	private ImageView imageViewBokehPic;
	private ImageView imageViewColorful;
	private ImageView imageViewTypePic;
	ImageView imageViewLogin;
	ImageView imageViewInviteCode;
	private TextView textViewInviteCode;
	private ImageView imageViewPoint;
	private TextView textViewPoint;
	private ImageView imageViewInformation;
	private TextView textViewInformation;
	private ImageView imageViewOurapps;
	private TextView textViewOurapps;
	private TextView textViewBokehpic;
	private TextView textViewColorful;
	private TextView textViewTypepic;
	private TextView textViewLogin;

	private UiLifecycleHelper uiHelper;
	/**
	 * Set once in onCreate from SignatureManager and sent as the signature parameter with the
	 * auth, profile and logout requests.
	 */
	String mSignature;
	AccountManager mAccountManager;
	/**
	 * Loaded in onCreate only when isStored() is true, otherwise null, and set back to null on
	 * logout, so code that reads it must run only for a stored account.
	 */
	UserData mUserData;
	/**
	 * A new dialog is created by each showLoginDialog call; it is null until then, and
	 * makeMeRequest's success path dismisses the one shown last.
	 */
	CustomAlertDialog dialogLogin;

	/**
	 * Stays false unless the profile reply reports invitation_user_id 0; while false, the
	 * invite-code button shows a toast instead of opening InviteCodeActivity.
	 */
	boolean mAllowInviteCode = false;

	/**
	 * Handed to UiLifecycleHelper in onCreate so that Facebook session state changes reach
	 * onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};

	/**
	 * Fetches the Facebook user for an opened session, then sends its id and the device details to
	 * the auth API. The reply's code picks one of three paths: store the account, open signup, or
	 * show the server's message.
	 */
	private void makeMeRequest(final Session session) {
		// Make an API call to get user data and define a 
		// new callback to handle the response.
		Request request = Request.newMeRequest(session, 
				new Request.GraphUserCallback() {
			@Override
			public void onCompleted(GraphUser user, Response response) {
				// A reply is dropped if the active session has changed since the request was made,
				// or if no user came back.
				if (session == Session.getActiveSession()) {
					if (user != null) {
						// Device fields travel as lastlogin_* parameters, and the version is sent
						// both as text and as its integer form.
						DeviceInfoData deviceInfo = DeviceInfo.getInfo();
						ApiUri apiUri = new ApiUri(MoreActivity.this);
						String url = apiUri.getAuth();

						RequestParams param = new RequestParams();
						param.put("signature", mSignature);
						param.put("provider_type", "facebook");
						param.put("provider_user_id", user.getId());
						param.put("lastlogin_os", deviceInfo.getOs());
						param.put("lastlogin_locale", deviceInfo.getLocale());
						param.put("lastlogin_brand", deviceInfo.getBrand());
						param.put("lastlogin_model", deviceInfo.getModel());
						param.put("lastlogin_version", deviceInfo.getVersion());
						param.put("lastlogin_version_int", String.valueOf(deviceInfo.getVersionInt()));

						AsyncHttpClient client = new AsyncHttpClient();
						// Outside debug builds the client uses the socket factory from
						// FsSSLSocket; when Const.DEBUG is true, the library default applies.
						if (!Const.DEBUG(MoreActivity.this)) {
							client.setSSLSocketFactory(
									new FsSSLSocket(MoreActivity.this).getSSLSocketFactory());
						}
						client.get(url, param, new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(JSONObject response) {
								// All nine keys are read before the code is checked. A reply
								// missing any one of them, even an error reply, throws
								// JSONException, which is only logged, so none of the branches
								// below runs and no message is shown.
								try {
									int code = response.getInt("code");
									String message = response.getString("message");
									int userId = response.getInt("user_id");
									String userName = response.getString("user_name");
									String accessToken = response.getString("access_token");
									String providerType = response.getString("provider_type");
									String providerUserId = response.getString("provider_user_id");
									String providerToken = response.getString("provider_token");
									String providerSecret = response.getString("provider_secret");

									if (code==RESPONSE_CODE_SUCCESS) {
										Log.i("","Debug Account already exist.");
										UserData userdata = new UserData(userId, userName, accessToken, providerType);;
										userdata.setOption(1, 1, 0);
										// After these two stores, the isStored() checks on this
										// screen's buttons pass.
										mAccountManager.setUserData(userdata);

										UserProviderFacebookData facebookData = new UserProviderFacebookData(providerUserId);
										mAccountManager.setFacebookData(facebookData);

										// This relies on the login having started from
										// showLoginDialog, the only place dialogLogin is assigned.
										dialogLogin.dismiss();
										Intent intent = new Intent(MoreActivity.this, MainActivity.class);
										// CLEAR_TOP brings back an existing MainActivity in the
										// task and closes the activities above it, this one
										// included.
										intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
										startActivity(intent);
									} else if (code==RESPONSE_CODE_ACCOUNT_CAN_BE_CREATED) {
										Log.i("","Debug go to signup.");
										// Only the provider type, user id and token go on to
										// signup, under these ie_ keys.
										Intent intent = new Intent(MoreActivity.this, SignupActivity.class);
										intent.putExtra("ie_provider_type", "facebook");
										intent.putExtra("ie_provider_user_id", providerUserId);
										intent.putExtra("ie_provider_token", providerToken);
										startActivity(intent);
									} else {
										// Any other code shows the server's message text as a long
										// toast.
										Toast.makeText(MoreActivity.this, message, Toast.LENGTH_LONG).show();
									}
								} catch (JSONException e) {
									Log.i("", "Debug " + e.getMessage());
								}
							}

							@Override
							public void onFailure(Throwable e, JSONArray errorResponse) {
							}
						});
					}
				}
				response.getError();
			}
		});
		request.executeAsync();
	}

	final void onSessionStateChange(Session session, SessionState state, Exception exception) {
		if (session != null) {
			session.isOpened();
		}
	}

	/**
	 * Wires the five footer tabs, hides the two account-only web tabs when no account is stored,
	 * and draws this screen's tab in its active colours. It runs once from onCreate, so the tab
	 * visibility reflects the account state at creation.
	 */
	private void setFooterMenu() {
		LinearLayout layoutWeb102 = (LinearLayout) findViewById(R.id.more_ll_web102);
		LinearLayout layoutWebGrid = (LinearLayout) findViewById(R.id.more_ll_weggrid);
		LinearLayout layoutShare = (LinearLayout) findViewById(R.id.more_ll_share);
		LinearLayout layoutWeb207 = (LinearLayout) findViewById(R.id.more_ll_web207);
		LinearLayout layoutMore = (LinearLayout) findViewById(R.id.more_ll_more);

		layoutWeb102.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this, WebActivity.class);
				// ie_mode selects what WebActivity shows; these tabs pass 102, 101 together with
				// ie_grid, and 207.
				intent.putExtra("ie_mode", 102);
				startActivity(intent);
			}
		});
		layoutWebGrid.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this, WebActivity.class);
				intent.putExtra("ie_mode", 101);
				intent.putExtra("ie_grid", true);
				startActivity(intent);
			}
		});
		layoutShare.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this, ShareActivity.class);
				startActivity(intent);
			}
		});
		layoutWeb207.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this, WebActivity.class);
				intent.putExtra("ie_mode", 207);
				startActivity(intent);
			}
		});
		layoutMore.setOnClickListener(new LinearLayout.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MoreActivity.this, MoreActivity.class);
				startActivity(intent);
			}
		});

		// Only the 102 and 207 web tabs depend on a stored account; the grid, share and more tabs
		// show either way.
		if(mAccountManager.isStored()) {
			layoutWeb102.setVisibility(LinearLayout.VISIBLE);
			layoutWeb207.setVisibility(LinearLayout.VISIBLE);
		} else {
			layoutWeb102.setVisibility(LinearLayout.GONE);
			layoutWeb207.setVisibility(LinearLayout.GONE);
		}

		// Marks this screen's own footer tab as the active one.
		TextView textViewFooter = (TextView) findViewById(R.id.more_tv_label);
		ImageView iv = (ImageView) findViewById(R.id.more_iv_btn);
		iv.setBackgroundResource(R.drawable.footer_active);
		textViewFooter.setTextColor(getResources().getColor(R.color.foot_msg_active));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the active Facebook Session first; only the REAUTH_ACTIVITY_CODE
		// result also reaches uiHelper and, if the session is now open, starts the server login in
		// makeMeRequest.
		Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
		if (requestCode == REAUTH_ACTIVITY_CODE) {
			uiHelper.onActivityResult(requestCode, resultCode, data);
			Session session = Session.getActiveSession();
			if (session != null && session.isOpened()) {
				// the session is open, so look up the Facebook user
				makeMeRequest(session);
			}
		}
	}

	/**
	 * The single dispatcher for the eleven image buttons registered in onCreate. Views are
	 * compared with equals, which is identity for View, and a view that matches none does nothing.
	 */
	public void onClick(View v) {
		if(v.equals(imageViewSetting)) {
			// Settings, invite, profile and points each require a stored account and otherwise
			// show the same centred login-required toast.
			if(mAccountManager.isStored()) {
				startActivity(new Intent(MoreActivity.this, SettingActivity.class));
			} else {
				Toast toast = Toast.makeText(this, getString(R.string.toast_login_required), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (v.equals(imageViewInvite)) {
			if(mAccountManager.isStored()) {
				startActivity(new Intent(MoreActivity.this, InviteActivity.class));
			} else {
				Toast toast = Toast.makeText(this, getString(R.string.toast_login_required), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (v.equals(imageViewProfile)) {
			if(mAccountManager.isStored()) {
				Intent intent = new Intent(MoreActivity.this, WebActivity.class);
				// The profile opens in WebActivity with mode 201; ie_prev_activity 3 is the value
				// this screen passes with it.
				intent.putExtra("ie_mode", 201);
				intent.putExtra("ie_prev_activity", 3);
				startActivity(intent);
			} else {
				Toast toast = Toast.makeText(this, getString(R.string.toast_login_required), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (v.equals(imageViewInformation)) {
			startActivity(new Intent(MoreActivity.this, InfoActivity.class));
		} else if (v.equals(imageViewPoint)) {
			if(mAccountManager.isStored()) {
				startActivity(new Intent(MoreActivity.this, PointActivity.class));
			} else {
				Toast toast = Toast.makeText(this, getString(R.string.toast_login_required), Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (v.equals(imageViewOurapps)) {
			startActivity(new Intent(MoreActivity.this, OurappsActivity.class));
		} else if (v.equals(imageViewBokehPic)) {
			// Opens the store listing through the market scheme, with a referrer query carried
			// inside the URI.
			Uri uri = Uri.parse("market://details?id=net.velridor.bokehpic&referrer=utm_source%3Ddecoblend_share_finish%26utm_medium%3Dreferral%26utm_campaign%3Dpiqnick_more");
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
				// No app handles the market scheme; stay on this screen.
			}
		} else if (v.equals(imageViewColorful)) {
			Uri uri = Uri.parse("market://details?id=net.velridor.colorful&referrer=utm_source%3Ddecoblend_share_finish%26utm_medium%3Dreferral%26utm_campaign%3Dpiqnick_more");
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
				// No app handles the market scheme; stay on this screen.
			}
		} else if (v.equals(imageViewTypePic)) {
			Uri uri = Uri.parse("market://details?id=net.velridor.mojiire&referrer=utm_source%3Ddecoblend_share_finish%26utm_medium%3Dreferral%26utm_campaign%3Dpiqnick_more");
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e) {
				// No app handles the market scheme; stay on this screen.
			}
		} else if (v.equals(imageViewLogin)) {
			// With a stored account this button logs out behind a confirmation dialog; without one
			// it opens the login chooser.
			if(mAccountManager.isStored()) {
				// ログアウト
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.more_logout_title));
				builder.setMessage(getString(R.string.more_logout_message));
				builder.setPositiveButton(getString(R.string.more_logout_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Session session = Session.getActiveSession();
						// The active Facebook session is closed and its cached token cleared,
						// whatever provider the stored account came from.
						session.closeAndClearTokenInformation();

						WebUri webUri = new WebUri(MoreActivity.this);
						String url = webUri.getLogout(true);
						// The body has to be built here, before mUserData is set to null below,
						// because it reads the user id and access token.
						String postData = "signature=" + mSignature
								+ "&user_id=" + String.valueOf(mUserData.getUserId())
								+ "&access_token=" + mUserData.getAccessToken();
						// The logout is posted from a WebView that is never added to the layout,
						// using the user agent that WebUtils derives from the WebView's default
						// one.
						WebView webview = new WebView(MoreActivity.this);

						String userAgent = WebUtils.getUserAgent(MoreActivity.this, webview.getSettings().getUserAgentString());
						webview.getSettings().setUserAgentString(userAgent);

						webview.postUrl(url, postData.getBytes());

						// Local account state is cleared as soon as the POST is started, without
						// waiting for its result.
						mAccountManager.clearAll();
						mUserData = null;
						imageViewLogin.setImageDrawable(getResources().getDrawable(R.drawable.more_login));

						Intent intent = new Intent(MoreActivity.this, MainActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					}
				});
				builder.setNegativeButton(getString(R.string.more_logout_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.setCancelable(true);
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				showLoginDialog();
			}
		} else if (v.equals(imageViewInviteCode)) {
			// mAllowInviteCode is set only by the profile reply, so before that reply arrives, or
			// when no account is stored, tapping shows the toast.
			if (mAllowInviteCode) {
				startActivity(new Intent(MoreActivity.this, InviteCodeActivity.class));
			} else {
				Toast.makeText(this, getString(R.string.toast_already_registered_invite_code), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Builds the screen: it finds and wires every button, shows the labels for the Japan locale,
	 * loads the stored account and its profile, then starts uiHelper and the footer. setFooterMenu
	 * runs last because it needs mAccountManager.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);

		imageViewSetting = (ImageView)findViewById(R.id.more_iv_setting);
		imageViewInvite = (ImageView)findViewById(R.id.more_iv_invite);
		imageViewProfile = (ImageView)findViewById(R.id.more_iv_profile);
		imageViewPoint = (ImageView)findViewById(R.id.more_iv_point);
		imageViewInformation = (ImageView)findViewById(R.id.more_iv_info);
		imageViewOurapps = (ImageView)findViewById(R.id.more_iv_ourapps);
		imageViewBokehPic = (ImageView)findViewById(R.id.more_iv_bokehpic);
		imageViewColorful = (ImageView)findViewById(R.id.more_iv_colorful);
		imageViewTypePic = (ImageView)findViewById(R.id.more_iv_typepic);
		imageViewLogin = (ImageView)findViewById(R.id.more_iv_login);
        imageViewInviteCode = (ImageView)findViewById(R.id.more_iv_invite_code);

		textViewInformation = (TextView)findViewById(R.id.more_tv_info);
		textViewPoint = (TextView)findViewById(R.id.more_tv_point);
		textViewOurapps = (TextView)findViewById(R.id.more_tv_ourapps);
		textViewBokehpic = (TextView)findViewById(R.id.more_tv_bokehpic);
		textViewColorful = (TextView)findViewById(R.id.more_tv_colorful);
		textViewTypepic = (TextView)findViewById(R.id.more_tv_typepic);
		textViewLogin = (TextView)findViewById(R.id.more_tv_login);
        textViewInviteCode = (TextView)findViewById(R.id.more_tv_invite_code);

		imageViewSetting.setOnClickListener(this);
		imageViewInvite.setOnClickListener(this);
		imageViewProfile.setOnClickListener(this);
		imageViewPoint.setOnClickListener(this);
		imageViewInformation.setOnClickListener(this);
		imageViewOurapps.setOnClickListener(this);
		imageViewBokehPic.setOnClickListener(this);
		imageViewColorful.setOnClickListener(this);
		imageViewTypePic.setOnClickListener(this);
		imageViewLogin.setOnClickListener(this);
		imageViewInviteCode.setOnClickListener(this);

		// Labels are made visible only when the default locale equals Locale.JAPAN, which is
		// ja_JP; any other locale, plain ja included, keeps the visibility set in the layout.
		if (Locale.getDefault().equals(Locale.JAPAN)) {
			textViewInformation.setVisibility(TextView.VISIBLE);
			textViewPoint.setVisibility(TextView.VISIBLE);
			textViewOurapps.setVisibility(TextView.VISIBLE);
			textViewBokehpic.setVisibility(TextView.VISIBLE);
			textViewColorful.setVisibility(TextView.VISIBLE);
			textViewTypepic.setVisibility(TextView.VISIBLE);
			textViewLogin.setVisibility(TextView.VISIBLE);
            textViewInviteCode.setVisibility(TextView.VISIBLE);
		}

		mSignature = new SignatureManager(this).getFingerPrint();
		mAccountManager = new AccountManager(this);
		// Only a stored account gets its user data loaded and the profile request sent; without
		// one, mUserData stays null.
		if(mAccountManager.isStored()){
			mUserData = mAccountManager.getUserData();
			imageViewLogin.setBackgroundResource(R.drawable.more_logout_bg);
			textViewLogin.setText(R.string.more_logout_title);

			// Get profile image
			ApiUri apiUri = new ApiUri(this);
			String url = apiUri.getProfile();

			RequestParams params = new RequestParams();
			params.put("signature", mSignature);
			params.put("user_id", String.valueOf(mUserData.getUserId()));
			params.put("access_token", mUserData.getAccessToken());

			AsyncHttpClient client = new AsyncHttpClient();
			if (!Const.DEBUG(this)) {
				client.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
			}
			client.get(url, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject result) {
					// These defaults hold for any key that is missing. The keys are read in order,
					// and the first JSONException skips the rest. For example, a reply with code 0
					// and a message but no profile_image leaves profile_image at 0 and
					// invitation_user_id at -1, so no picture loads and the invite-code button
					// stays disabled.
					int code = -1;
					String message = "";
					int profile_image = 0;
					int invitation_user_id = -1;
					try {
						code = result.getInt("code");
						message = result.getString("message");
						profile_image = result.getInt("profile_image");
						invitation_user_id = result.getInt("invitation_user_id");
					} catch (JSONException e) {
					}
					if(code==0){
						/* profile image */
						if (profile_image == 1) {
							ImageUri imageUri = new ImageUri(MoreActivity.this);
							String userProfileImageUrl = imageUri.getProfile(mUserData.getUserName(), true);
							// The download runs off the UI thread, which may not use the network.
							new AsyncTask<String, Void, Bitmap>() {
								@Override
								protected Bitmap doInBackground(String... urls) {
									return AdUtils.getImage(urls[0]);
								}

								@Override
								protected void onPostExecute(Bitmap originalBitmap) {
									// Only a non-null download replaces the profile button image;
									// it is first clipped with BitmapUtils.clipRadius called with
									// 72, 72, 5f, 5f.
									if (originalBitmap != null) {
										Bitmap roundBitmap = BitmapUtils.clipRadius(originalBitmap, 72, 72, 5f, 5f);
										imageViewProfile.setImageBitmap(roundBitmap);
									}
								}
							}.execute(userProfileImageUrl);
						}

						// A positive id shows the used-code image and leaves mAllowInviteCode
						// false. Zero enables the invite-code button. The default of -1 changes
						// neither.
						if (invitation_user_id > 0) {
							imageViewInviteCode.setImageResource(R.drawable.more_invite_code_used);
                        } else if (invitation_user_id == 0) {
							mAllowInviteCode = true;
                        }
					} else {
						// Any non-zero code shows the server's message as a short toast, and
						// nothing else on the screen changes.
						Toast.makeText(MoreActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onFailure(Throwable e, JSONArray errorResponse) {
				}
			});
		}

		// uiHelper has to exist before onResume and onDestroy run, since both forward to it.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		setFooterMenu();
	}

	/**
	 * Adds the single exit item; returning true lets the menu be shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_SELECT_EXIT, 0, getString(R.string.menu_exit_app));
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// uiHelper is released after the activity's own teardown.
		uiHelper.onDestroy();
	}

	/**
	 * The back key never finishes this screen. It asks for confirmation, and OK calls
	 * moveTaskToBack(true), which sends the whole task to the background. Any other key goes to
	 * the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean returnValue = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.menu_exit_message));
			builder.setPositiveButton(getString(R.string.menu_exit_ok), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					moveTaskToBack(true);
				}
			});
			builder.setNegativeButton(getString(R.string.menu_exit_cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();        	
			returnValue = false;
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}

		return returnValue;
	}

	/**
	 * The exit item moves the task back, just as the back-key dialog does; any other id returns
	 * false, leaving it unhandled.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_SELECT_EXIT:
			moveTaskToBack(true);
			return true;
		}
		return false;
	}

	public void onResume() {
		super.onResume();
		uiHelper.onResume();
	}

	public void onStart() {
		super.onStart();
	}

	/**
	 * Each call inflates a fresh chooser and replaces dialogLogin. The Facebook LoginButton asks
	 * for the publish_stream permission, and its result comes back through onActivityResult. The
	 * Twitter and signup rows dismiss the dialog before starting their activity.
	 */
	public void showLoginDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.activity_login_select, (ViewGroup)findViewById(R.id.login_ll_whole));
		dialogLogin = new CustomAlertDialog(this);
		dialogLogin.setView(layout, 0, 0, 0, 0);

		LoginButton authButton = (LoginButton) layout.findViewById(R.id.authButton);
		authButton.setPublishPermissions(Arrays.asList("publish_stream"));

		// TW  
		LinearLayout llTw = (LinearLayout)layout.findViewById(R.id.login_ll_tw);
		llTw.setOnClickListener(new LinearLayout.OnClickListener(){
			public void onClick(View v) {
				dialogLogin.dismiss();
				Intent intent = new Intent(MoreActivity.this, TwitterActivity.class);
				startActivity(intent);
			}
		});

		// Signup
		LinearLayout llSignup = (LinearLayout)layout.findViewById(R.id.login_ll_signup);
		llSignup.setOnClickListener(new LinearLayout.OnClickListener(){
			public void onClick(View v) {
				dialogLogin.dismiss();
				Intent intent = new Intent(MoreActivity.this, LoginActivity.class);
				startActivity(intent);
			}
		});

		dialogLogin.show();
	}
}
