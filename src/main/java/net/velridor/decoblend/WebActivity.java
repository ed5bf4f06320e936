/*
 * Shows the service's web pages in a WebView, framed by a header bar and a footer menu whose look
 * follows an integer mode. onCreate reads the mode, grid flag, user name and return screen from
 * the launching Intent. If an account is stored, it fetches the profile's design bar in the
 * background. It then builds the target URI and POSTs either to that URI or to a login gateway
 * that redirects to it. As the user browses, shouldOverrideUrlLoading sorts each on-host path into
 * a mode and repaints the header and footer; off-host links go to an external ACTION_VIEW Intent.
 * Header taps, footer taps and the back key start new WebActivity instances or other screens, each
 * carrying fresh extras.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.ad.interstitial.Interstitial;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.DesignBarData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.setting.WebUri;
import net.velridor.decoblend.setting.WebUtils;
import net.velridor.decoblend.util.DesignBar;

/**
 * Implements OnClickListener only for the four header icons; footer tabs use their own anonymous
 * listeners.
 */
public class WebActivity extends Activity implements OnClickListener {
	/*
	 * 共通。
	 */
	private WebView webView;

	/**
	 * Picks the screen the back key opens once WebView history is empty; onCreate defaults it to
	 * PREV_ACTIVITY_HOT when the extra is absent.
	 */
	private int mPrevActivity;

	public static final String INTENT_PREV_ACTIVITY = "ie_prev_activity";

	/**
	 * Values for INTENT_PREV_ACTIVITY; onKeyDown maps each one to the screen it starts.
	 */
	public static final int PREV_ACTIVITY_HOT = 0;
	public static final int PREV_ACTIVITY_TIMELINE = 1;
	public static final int PREV_ACTIVITY_ACTIVITY = 2;
	public static final int PREV_ACTIVITY_MORE = 3;

	private static final String TAG = "WebActivity";

	/**
	 * Bar design used when no profile response is available or it lacks a design_bar value.
	 */
	private static final int DEFAULT_BAR_ID = 1;

	/*
	 * メニュー。
	 */
	public static final int MENU_SELECT_EXIT = 1;

	/*
	 * フッターメニュー。
	 */
	public static final String INTENT_EXTRA_MODE = "ie_mode";
	/**
	 * When true, onCreate shows an Interstitial after the page load has been started.
	 */
	public static final String INTENT_FIRST_START = "ie_first_start";

	/**
	 * Default mode when the Intent has no mode extra; getUri yields an empty URI for it.
	 */
	public static final int MODE_NONE = 0;
	/**
	 * 1xx modes are shared timelines, 2xx the logged-in user's pages, 3xx another user's pages;
	 * selectFooterMenu hides the footer for every 2xx and 3xx mode except MODE_MY_ACTIVITY.
	 */
	public static final int MODE_HOT = 101;
	public static final int MODE_TIMELINE = 102;
	public static final int MODE_MY = 201;
	public static final int MODE_MY_FEED = 202;
	public static final int MODE_MY_PROFILE = 203;
	public static final int MODE_MY_FOLLOWING = 204;
	public static final int MODE_MY_FOLLOWERS = 205;
	public static final int MODE_MY_ENTRY = 206;
	public static final int MODE_MY_ACTIVITY = 207;
	public static final int MODE_OTHER = 301;
	public static final int MODE_OTHER_FEED = 302;
	public static final int MODE_OTHER_PROFILE = 303;
	public static final int MODE_OTHER_FOLLOWING = 304;
	public static final int MODE_OTHER_FOLLOWERS = 305;
	public static final int MODE_OTHER_ENTRY = 306;

	/**
	 * Current mode, set in onCreate and changed by shouldOverrideUrlLoading; the async header
	 * callbacks read it when they run, not when their request was sent.
	 */
	int mMode;

	private AccountManager mAccountManager;

	/**
	 * Footer views are assigned in setFooterMenu, which must run before selectFooterMenu.
	 */
	private LinearLayout linearLayoutFM;
	private ImageView imageViewFMHot;
	private ImageView imageViewFMFriend;
	private ImageView imageViewFMNotice;
	private ImageView imageViewFMMore;
	private ImageView imageViewFMEdit;

	/**
	 * Stays null without a stored account; mUserLogin is true exactly when this was loaded.
	 */
	UserData mUserData = null;
	boolean mUserLogin = false;

	/*
	 * ヘッダーメニュー。
	 */
	public static final String INTENT_EXTRA_GRID = "ie_grid";
	/**
	 * Name of the other user whose feed MODE_OTHER shows; getUri uses it for that mode.
	 */
	public static final String INTENT_EXTRA_CUR_USERNAME = "ie_c_username";
	  
	/**
	 * Header views are assigned in onCreate before any setHeaderMenu call can run.
	 */
	private LinearLayout linearLayoutTitle;
	private TextView textViewTitle;
	private ImageView imageViewTitleFriend;
	private ImageView imageViewTitleInvite;
	private ImageView imageViewTitleSetting;
	private ImageView imageViewTitleSort;

	/**
	 * The logged-in user's bar design, replaced by the profile response; every header repaint done
	 * in shouldOverrideUrlLoading uses it.
	 */
	int mUserBarId = DEFAULT_BAR_ID;
	/**
	 * Toggled by the sort icon; getUri appends the grid query when it is set.
	 */
	private boolean mGrid;
	/**
	 * onCreate overwrites this with the Intent extra, which getStringExtra returns as null when
	 * absent.
	 */
	String mCurUserName = "";

	/*
	 * 署名。
	 */
	private String mSignature;

	/*
	 * 表示する URI。
	 */
	private String mUri;

	/**
	 * Signed GET for another user's record; on code 0 the header is repainted with that user's
	 * design_bar and the current mMode. If code parses as 0 but design_bar is missing, design
	 * stays DEFAULT_BAR_ID and the default bar is drawn.
	 */
	final void getTargetUserInfo(String name) {
		//	署名を付けて対象ユーザーの情報を要求する。
		String uri = new ApiUri(this).getPerson(name);

		RequestParams params = new RequestParams();
		params.put("signature", mSignature);

		AsyncHttpClient client = new AsyncHttpClient();
		// The custom SSL socket factory is used only when Const.DEBUG is false.
		if (!Const.DEBUG(this))
			client.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());

		// There is no failure override, so on a network error the header keeps whatever it showed
		// before.
		client.get(uri, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				int code = -1;
				int design = DEFAULT_BAR_ID;

				try {
					JSONObject obj = new JSONObject(response);
					code = obj.getInt("code");
					design = obj.getInt("design_bar");
				} catch (JSONException e) { }

				// A malformed body leaves code at -1, so nothing is repainted.
				if (code == 0) {
					setHeaderMenu(mMode, design, mUserLogin);
				}
			}
		});
	}

	/**
	 * モードに対応する URI を返す。
	 */
	private String getUri(int mode, boolean grid) {
		// Modes without a case below (MODE_NONE, MODE_MY_FEED, MODE_MY_ENTRY, the profile modes
		// and most OTHER modes) leave this empty.
		String uri = "";
		WebUri self = new WebUri(this);

		switch (mode) {
		case MODE_TIMELINE:
			uri = self.getPersonalTimelineFriend(true, mUserData.getUserName());
			break;

		case MODE_HOT:
			uri = self.getTimelineNew(true);
			break;

		case MODE_MY:
			uri = self.getPersonalFeed(true, mUserData.getUserName());
			break;

		case MODE_MY_PROFILE:
			break;

		case MODE_MY_FOLLOWING:
			uri = self.getPersonalFollowing(true, mUserData.getUserName());
			break;

		case MODE_MY_FOLLOWERS:
			uri = self.getPersonalFollower(true, mUserData.getUserName());
			break;

		case MODE_MY_ACTIVITY:
			uri = self.getPersonalActivity(true, mUserData.getUserName());
			break;

		case MODE_OTHER:
			uri = self.getPersonalFeed(true, mCurUserName);
			break;

		case MODE_OTHER_PROFILE:
			break;
		}

		// Appended whatever uri holds; for example MODE_HOT with grid gives getTimelineNew(true)
		// plus "?dtype=grid", while MODE_MY_PROFILE with grid gives just "?dtype=grid".
		if (grid)
			uri += "?dtype=grid";

		return uri;
	}

	/**
	 * Resets all five footer labels to the normal colour, then highlights one tab by mode or hides
	 * the whole footer.
	 */
	final void selectFooterMenu(int mode) {
		TextView TimeLine = (TextView) this.findViewById(R.id.textView_FM_TimeLine);
		TextView Hot = (TextView) this.findViewById(R.id.textView_FM_Hot);
		TextView Notice = (TextView) this.findViewById(R.id.textView_FM_Notice);
		TextView More = (TextView) this.findViewById(R.id.textView_FM_More);
		TextView Edit = (TextView) this.findViewById(R.id.textView_FM_Edit);

		TimeLine.setTextColor(this.getResources().getColor(R.color.web_fm_text_normal));
		Hot.setTextColor(this.getResources().getColor(R.color.web_fm_text_normal));
		Notice.setTextColor(this.getResources().getColor(R.color.web_fm_text_normal));
		More.setTextColor(this.getResources().getColor(R.color.web_fm_text_normal));
		Edit.setTextColor(this.getResources().getColor(R.color.web_fm_text_normal));

		// Only HOT, TIMELINE and MY_ACTIVITY show the footer; MODE_NONE matches no case and leaves
		// its visibility as it was.
		switch (mode) {
		case MODE_HOT:
			linearLayoutFM.setVisibility(View.VISIBLE);
			imageViewFMHot.setBackgroundResource(R.drawable.footer_icon_hot_on_md);
			Hot.setTextColor(this.getResources().getColor(R.color.web_fm_text_selected));
			break;
		case MODE_TIMELINE:
			linearLayoutFM.setVisibility(View.VISIBLE);
			imageViewFMFriend.setBackgroundResource(R.drawable.footer_icon_friend_on_md);
			TimeLine.setTextColor(this.getResources().getColor(R.color.web_fm_text_mine));
			break;
		case MODE_MY_ACTIVITY:
			linearLayoutFM.setVisibility(View.VISIBLE);
			imageViewFMNotice.setBackgroundResource(R.drawable.footer_icon_notice_on);
			Notice.setTextColor(this.getResources().getColor(R.color.web_fm_text_edit));
			break;
		case MODE_MY:
		case MODE_MY_FEED:
		case MODE_MY_PROFILE:
		case MODE_MY_FOLLOWING:
		case MODE_MY_FOLLOWERS:
		case MODE_MY_ENTRY:
		case MODE_OTHER:
		case MODE_OTHER_FEED:
		case MODE_OTHER_PROFILE:
		case MODE_OTHER_FOLLOWING:
		case MODE_OTHER_FOLLOWERS:
		case MODE_OTHER_ENTRY:
			linearLayoutFM.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * フッターメニューの初期化を行う。
	 */
	private void setFooterMenu() {
		// Looks up the footer views, wires each tab to start a screen, and finally shows or hides
		// tabs by login state.
		linearLayoutFM = (LinearLayout) this.findViewById(R.id.linearLayout_Footer_Menu);

		imageViewFMFriend = (ImageView) this.findViewById(R.id.imageView_FM_Friend);
		imageViewFMHot = (ImageView) this.findViewById(R.id.imageView_FM_Hot);
		imageViewFMEdit = (ImageView) this.findViewById(R.id.imageView_FM_Edit);
		imageViewFMNotice = (ImageView) this.findViewById(R.id.imageView_FM_Notice);
		imageViewFMMore = (ImageView) this.findViewById(R.id.imageView_FM_More);

		LinearLayout TimeLine = (LinearLayout) this.findViewById(R.id.linearLayout_FM_TimeLine);
		LinearLayout Hot = (LinearLayout) this.findViewById(R.id.linearLayout_FM_Hot);
		LinearLayout Edit = (LinearLayout) this.findViewById(R.id.linearLayout_FM_Edit);
		LinearLayout Notice = (LinearLayout) this.findViewById(R.id.linearLayout_FM_Notice);
		LinearLayout More = (LinearLayout) this.findViewById(R.id.linearLayout_FM_More);
		LinearLayout Login = (LinearLayout) this.findViewById(R.id.linearLayout_FM_login);

		// Each tab starts a new WebActivity with its mode rather than reloading this instance.
		TimeLine.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WebActivity.this, WebActivity.class);
				intent.putExtra(INTENT_EXTRA_MODE, MODE_TIMELINE);
				startActivity(intent);
			}
		});

		Hot.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WebActivity.this, WebActivity.class);
				intent.putExtra(INTENT_EXTRA_MODE, MODE_HOT);
				// The literal equals INTENT_EXTRA_GRID, so the Hot tab always opens in grid
				// layout.
				intent.putExtra("ie_grid", true);
				startActivity(intent);
			}
		});
		
		// The Edit tab is left visible in both login states.
		Edit.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WebActivity.this, ShareActivity.class);
				startActivity(intent);
			}
		});

		Notice.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WebActivity.this, WebActivity.class);
				intent.putExtra(INTENT_EXTRA_MODE, MODE_MY_ACTIVITY);
				startActivity(intent);
			}
		});

		More.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WebActivity.this, MoreActivity.class);
				startActivity(intent);
			}
		});

		Login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(WebActivity.this, LoginSelectActivity.class);
				startActivity(intent);
			}
		});
		
		//	ログイン状態に応じて表示を切り替える。
		
		LinearLayout timeLine = (LinearLayout)findViewById(R.id.linearLayout_FM_TimeLine);
		LinearLayout notice = (LinearLayout)findViewById(R.id.linearLayout_FM_Notice);

		// Logged in shows Timeline, Notice and More and hides Login; logged out does the reverse.
		if (mAccountManager.isStored()) {
			timeLine.setVisibility(View.VISIBLE);
			notice.setVisibility(View.VISIBLE);
			More.setVisibility(View.VISIBLE);
			Login.setVisibility(View.GONE);
		}
		else {
			timeLine.setVisibility(View.GONE);
			notice.setVisibility(View.GONE);
			More.setVisibility(View.GONE);
			Login.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides all four header icons first, so each case turns on only what it needs; a mode with no
	 * case leaves the title empty and every icon hidden.
	 */
	final void setHeaderMenu(int mode, int design, boolean isLogin) {
		String title = "";
		
		imageViewTitleFriend.setVisibility(View.GONE);
		imageViewTitleInvite.setVisibility(View.GONE);
		imageViewTitleSetting.setVisibility(View.GONE);
		imageViewTitleSort.setVisibility(View.GONE);

		/*
		 * 背景色。
		 */
		DesignBar bar = new DesignBar(this);
		DesignBarData barData = bar.getDataById(design);
		
		// A head image flag of 1 selects the drawable background; any other value selects the
		// plain colour.
		if (barData.getHeadImageFlag() == 1)
			linearLayoutTitle.setBackgroundResource(barData.getHeadImage());
		else
			linearLayoutTitle.setBackgroundColor(barData.getHeadColor());
		
		switch (mode) {
		case MODE_HOT:
			title = getString(R.string.title_hot);
			imageViewTitleSort.setVisibility(View.VISIBLE);
			
			// On the hot page the friend icon appears only when logged in.
			if (isLogin)
				imageViewTitleFriend.setVisibility(View.VISIBLE);
			else
				imageViewTitleFriend.setVisibility(View.GONE);
			break;

		case MODE_TIMELINE:
			title = getString(R.string.title_timeline);
			imageViewTitleFriend.setVisibility(View.VISIBLE);
			imageViewTitleSort.setVisibility(View.VISIBLE);
			break;

		case MODE_MY:
		case MODE_MY_FEED:
			title = getString(R.string.title_myself);
			imageViewTitleSetting.setVisibility(View.VISIBLE);
			imageViewTitleSort.setVisibility(View.VISIBLE);
			break;

		case MODE_MY_PROFILE:
			title = getString(R.string.title_my_pro);
			imageViewTitleSetting.setVisibility(View.VISIBLE);
			break;

		case MODE_MY_FOLLOWING:
			title = getString(R.string.title_my_following);
			imageViewTitleInvite.setVisibility(View.VISIBLE);
			imageViewTitleSetting.setVisibility(View.VISIBLE);
			break;

		case MODE_MY_FOLLOWERS:
			title = getString(R.string.title_my_followers);
			imageViewTitleInvite.setVisibility(View.VISIBLE);
			imageViewTitleSetting.setVisibility(View.VISIBLE);
			break;

		case MODE_MY_ENTRY:
			title = getString(R.string.title_my_entries);
			imageViewTitleSetting.setVisibility(View.VISIBLE);
			break;
		
		case MODE_MY_ACTIVITY:
			title = getString(R.string.title_my_activity);
			imageViewTitleFriend.setVisibility(View.VISIBLE);
			break;

		// Other users' pages reuse the own-page title strings but show no settings icon.
		case MODE_OTHER:
		case MODE_OTHER_FEED:
			title = getString(R.string.title_myself);
			imageViewTitleSort.setVisibility(View.VISIBLE);
			break;

		case MODE_OTHER_PROFILE:
			title = getString(R.string.title_my_pro);
			break;

		case MODE_OTHER_FOLLOWING:
			title = getString(R.string.title_my_following);
			break;

		case MODE_OTHER_FOLLOWERS:
			title = getString(R.string.title_my_followers);
			break;

		case MODE_OTHER_ENTRY:
			title = getString(R.string.title_my_entries);
			break;

		}

		textViewTitle.setText(title);
	}

	/**
	 * Routes taps on the four header icons; any other view is ignored.
	 */
	public void onClick(View v) {
		if (v.equals(imageViewTitleFriend)) {
			Intent intent = new Intent(WebActivity.this, WebActivity.class);
			
			intent.putExtra(INTENT_EXTRA_MODE, MODE_MY_FOLLOWING);
			// Records which screen back should return to; modes other than these three put no
			// extra, so the new instance falls back to PREV_ACTIVITY_HOT.
			switch (mMode) {
			case MODE_HOT:
				intent.putExtra(INTENT_PREV_ACTIVITY, PREV_ACTIVITY_HOT);
				break;
				
			case MODE_TIMELINE:
				intent.putExtra(INTENT_PREV_ACTIVITY, PREV_ACTIVITY_TIMELINE);
				break;
				
			case MODE_MY_ACTIVITY:
				intent.putExtra(INTENT_PREV_ACTIVITY, PREV_ACTIVITY_ACTIVITY);
				break;
			}
			startActivity(intent);
		}
		else if (v.equals(imageViewTitleInvite)) {
			Intent intent = new Intent(WebActivity.this, InviteActivity.class);
			startActivity(intent);

		}
		else if (v.equals(imageViewTitleSetting)) {
			Intent intent = new Intent(WebActivity.this, SettingActivity.class);
			startActivity(intent);
		}
		else if (v.equals(imageViewTitleSort)) {
			// Flips the layout and restarts the same mode and user with the new flag.
			if (mGrid)
				mGrid = false;
			else
				mGrid = true;

			Intent intent = new Intent(WebActivity.this, WebActivity.class);
			intent.putExtra(INTENT_EXTRA_MODE, mMode);
			intent.putExtra(INTENT_EXTRA_GRID, mGrid);
			// Passed so that MODE_OTHER rebuilds the same user's feed.
			intent.putExtra(INTENT_EXTRA_CUR_USERNAME, mCurUserName);
			startActivity(intent);
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, as Android allows window features only before the
		// content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		//	レイアウトを適用。
		setContentView(R.layout.web);
		// Fills the custom title area once content exists.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

		linearLayoutTitle = (LinearLayout)findViewById(R.id.linearLayout_Header_Bar);
		textViewTitle = (TextView)findViewById(R.id.textView_Title);
		imageViewTitleFriend = (ImageView)findViewById(R.id.imageView_Title_Friend);
		imageViewTitleInvite = (ImageView)findViewById(R.id.imageView_Title_Invite);
		imageViewTitleSetting = (ImageView)findViewById(R.id.imageView_Title_Setting);
		imageViewTitleSort = (ImageView)findViewById(R.id.imageView_Title_Sort);

		imageViewTitleFriend.setOnClickListener(this);
		imageViewTitleInvite.setOnClickListener(this);
		imageViewTitleSetting.setOnClickListener(this);
		imageViewTitleSort.setOnClickListener(this);

		//	初期化。
		Intent intent = getIntent();
		// Missing extras give MODE_NONE, list layout and PREV_ACTIVITY_HOT.
		mMode = intent.getIntExtra(INTENT_EXTRA_MODE, MODE_NONE);
		mGrid = intent.getBooleanExtra(INTENT_EXTRA_GRID, false);
		mCurUserName = intent.getStringExtra(INTENT_EXTRA_CUR_USERNAME);
		mPrevActivity = intent.getIntExtra(INTENT_PREV_ACTIVITY, PREV_ACTIVITY_HOT);

		boolean firstStart = intent.getBooleanExtra(INTENT_FIRST_START, false);

		//	署名、ならびにアクセストークンの取得。
		mSignature = new SignatureManager(this).getFingerPrint();
		// isStored decides the login path here and again in setFooterMenu.
		mAccountManager = new AccountManager(this);

		// When logged in, the header is painted only by the profile callback, so until it returns
		// with code 0 the title and icons stay as the layouts define them.
		if (mAccountManager.isStored()) {
			mUserData = mAccountManager.getUserData();
			mUserLogin = true;

			String uri = new ApiUri(this).getProfile();

			RequestParams params = new RequestParams();
			params.put("signature", mSignature);
			params.put("user_id", String.valueOf(mUserData.getUserId()));
			params.put("access_token", mUserData.getAccessToken());

			AsyncHttpClient client = new AsyncHttpClient();
			if (!Const.DEBUG(this))
				client.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());

			client.get(uri, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject obj) {
					int code = -1;
					int design = DEFAULT_BAR_ID;

					try {
						code = obj.getInt("code");
						// The message value is discarded; if it is missing the throw leaves design
						// at DEFAULT_BAR_ID even though code was already parsed, e.g. code 0 and
						// no message gives the default bar.
						obj.getString("message");
						design = obj.getInt("design_bar");
					} catch (JSONException e) {

					}

					if (code == 0) {
						mUserBarId = design;
						// Saved so that headers repainted during later navigation keep the user's
						// design.
						setHeaderMenu(mMode, mUserBarId, mUserLogin);
					}
				}

				// Failures are ignored and leave the header unpainted by this path.
				@Override
				public void onFailure(Throwable e, JSONArray response) {
				}
			});
		}
		else {
			// Logged out, the header is painted at once with the default bar.
			setHeaderMenu(mMode, DEFAULT_BAR_ID, mUserLogin);
		}

		//	ＵＲＬの決定。
		mUri = getUri(mMode, mGrid);

		//	フッターメニュー。
		setFooterMenu();
		// Must follow setFooterMenu, which assigns the views this uses.
		selectFooterMenu(mMode);

		//	遷移先、ならびにそのパラメータ。
		String destination = mUri;
		// Stays empty when logged out, so the page is fetched with an empty POST body.
		String params = "";

		//	ログインの確認。
		if (mUserData != null) {
			// Logged in, the page load goes through the login gateway, with ref carrying the real
			// target.
			ApiUri api = new ApiUri(this);

			destination = api.getBaseUri() + "/gateway/login";

			try {
				// URLEncoder keeps ref as one parameter; for example "/abc1?dtype=grid" becomes
				// "%2Fabc1%3Fdtype%3Dgrid".
				params 
				= "signature=" + mSignature
				+ "&user_id=" + String.valueOf(mUserData.getUserId())
				+ "&access_token=" + mUserData.getAccessToken()
				+ "&ref=" + URLEncoder.encode(mUri, "utf-8");
			} catch (UnsupportedEncodingException e) {
				// On this exception params stays empty while destination is still the gateway.
				e.printStackTrace();
			}
		}

		webView = (WebView) this.findViewById(R.id.webView);

		// The app's agent string is derived from the WebView's default one.
		String userAgent = webView.getSettings().getUserAgentString();
		userAgent = WebUtils.getUserAgent(this, userAgent);

		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUserAgentString(userAgent);	// useragent を変更する。
		// With multiple windows on, window-opening requests reach onCreateWindow below.
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				//	check the error
				if (error.getPrimaryError() == SslError.SSL_UNTRUSTED)
					handler.proceed();
				else
					handler.cancel();
			}

			// Returning true keeps this WebView from loading the URL; only the off-host branch
			// leaves override true, and every on-host branch updates the mode and lets the WebView
			// load.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				boolean override = true;

				WebUri self = new WebUri(WebActivity.this);

				String host = Uri.parse(url).getHost();
				// A URL with no host, such as a mailto: link, is also sent to another app.
				if (host == null || !host.equals(self.getHost())) {
					Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						// When no app handles the URL, the trace is printed and the current page
						// stays.
						startActivity(it);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				else {
					// The new timeline needs an exact path match, while search pages match by
					// prefix.
					if (Uri.parse(url).getPath().equals(self.getTimelineNew(false))) {
						mMode = WebActivity.MODE_HOT;

						setHeaderMenu(mMode, mUserBarId, mUserLogin);
						selectFooterMenu(mMode);
						override = false;
					}
					else if (Uri.parse(url).getPath().startsWith(self.getTimelineSearch(false))) {
						mMode = WebActivity.MODE_HOT;

						setHeaderMenu(mMode, mUserBarId, mUserLogin);
						selectFooterMenu(mMode);
						override = false;
					}
					else {
						// User names are 4 to 30 lowercase letters or digits, so a path like
						// "/abc/" or "/ABcd/" matches none of the patterns below.
						String reg = "[a-z0-9]{4,30}";

						// The top page "/" has no first segment, and then no pattern below matches.
						String[] segments = Uri.parse(url).getPath().split("/");
						// For "/abc1/following" the split gives "", "abc1", "following", so name
						// is "abc1".
						String name = segments.length > 1 ? segments[1] : "";

						// find() matches anywhere in the path, so order matters: the catch-all
						// "/name/" comes last because it also fits every path matched above it. A
						// match may also sit in a later segment while name always comes from the
						// first.
						Pattern pAct = Pattern.compile("/" + reg + "/activity");
						Pattern pFriend = Pattern.compile("/" + reg + "/timeline-friends");
						Pattern pMy = Pattern.compile("/" + reg + "/index");
						Pattern pFollowing = Pattern.compile("/" + reg + "/following");
						Pattern pFollowers = Pattern.compile("/" + reg + "/follower");
						Pattern pFeed = Pattern.compile("/" + reg + "/feed/");
						Pattern pOther = Pattern.compile("/" + reg + "/");

						Matcher mAct = pAct.matcher(Uri.parse(url).getPath().toString());
						Matcher mFriend = pFriend.matcher(Uri.parse(url).getPath().toString());
						Matcher mMy = pMy.matcher(Uri.parse(url).getPath().toString());
						Matcher mFollowing = pFollowing.matcher(Uri.parse(url).getPath().toString());
						Matcher mFollowers = pFollowers.matcher(Uri.parse(url).getPath().toString());
						Matcher mFeed = pFeed.matcher(Uri.parse(url).getPath().toString());
						Matcher mOther = pOther.matcher(Uri.parse(url).getPath().toString());

						if (mAct.find()) {
							mMode = WebActivity.MODE_MY_ACTIVITY;

							setHeaderMenu(mMode, mUserBarId, mUserLogin);
							selectFooterMenu(mMode);
							override = false;
						}
						else if (mFriend.find()) {
							setHeaderMenu(mMode, mUserBarId, mUserLogin);
							selectFooterMenu(mMode);
							override = false;
						}
						else if (mMy.find()) {
							// mUserLogin is checked first, so mUserData is never dereferenced when
							// it is null.
							if (mUserLogin && name.equals(mUserData.getUserName())) {
								mMode = WebActivity.MODE_MY_PROFILE;

								setHeaderMenu(mMode, mUserBarId, mUserLogin);
							}
							else {
								mMode = WebActivity.MODE_OTHER_PROFILE;
								// The header for another user's page is painted later by the
								// getTargetUserInfo callback; until then it keeps its previous
								// look.
								getTargetUserInfo(name);
							}
							
							selectFooterMenu(mMode);
							override = false;
						}
						else if (mFollowing.find()) {
							if (mUserLogin && name.equals(mUserData.getUserName())) {
								mMode = WebActivity.MODE_MY_FOLLOWING;

								setHeaderMenu(mMode, mUserBarId, mUserLogin);
							}
							else {
								mMode = WebActivity.MODE_OTHER_FOLLOWING;
								getTargetUserInfo(name);
							}
																										
							selectFooterMenu(mMode);
							override = false;
						}
						else if (mFollowers.find()) {
							if (mUserLogin && name.equals(mUserData.getUserName())) {
								mMode = WebActivity.MODE_MY_FOLLOWERS;

								setHeaderMenu(mMode, mUserBarId, mUserLogin);
							}
							else {
								mMode = WebActivity.MODE_OTHER_FOLLOWERS;
								getTargetUserInfo(name);
							}
							
							selectFooterMenu(mMode);
							override = false;
						}
						else if (mFeed.find()) {
							if (mUserLogin && name.equals(mUserData.getUserName())) {
								mMode = WebActivity.MODE_MY_ENTRY;

								setHeaderMenu(mMode, mUserBarId, mUserLogin);
							}
							else {
								mMode = WebActivity.MODE_OTHER_ENTRY;
								getTargetUserInfo(name);
							}
							
							selectFooterMenu(mMode);
							override = false;
						}
						else if (mOther.find()) {
							if (mUserLogin && name.equals(mUserData.getUserName())) {
								mMode = WebActivity.MODE_MY;

								setHeaderMenu(mMode, mUserBarId, mUserLogin);
							}
							else {
								mMode = WebActivity.MODE_OTHER;
								// Saved so the sort toggle restarts the same user's feed.
								mCurUserName = name;
								
								getTargetUserInfo(name);
							}
							
							selectFooterMenu(mMode);
							override = false;
						}
						else
							override = false;
					}
				}

				return override;
			}
		});
		// Gives window-opening requests a new off-screen WebView with this chrome client but no
		// WebViewClient, so shouldOverrideUrlLoading never sees its loads.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				WebView webView = new WebView(view.getContext());

				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebChromeClient(this);
				webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(webView);
				// Sends the new WebView back through the transport; returning true reports that a
				// window was created.
				resultMsg.sendToTarget();

				return true;
			}
		});

		// Both paths POST; when logged out, destination is mUri, which may be empty for modes
		// getUri does not handle.
		webView.postUrl(destination, params.getBytes());

		// The sort icon shows the layout currently in use.
		if (mGrid)
			imageViewTitleSort.setBackgroundResource(R.drawable.header_grid_icon);
		else
			imageViewTitleSort.setBackgroundResource(R.drawable.header_list_icon);
		
		// Shown only on launches that set INTENT_FIRST_START.
		if (firstStart) {
			Interstitial interstitial = new Interstitial(this);
			interstitial.show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The only item offered is exit.
		menu.add(0, MENU_SELECT_EXIT, 0, getString(R.string.menu_exit));
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks WebView history, then starts the screen saved in mPrevActivity; default
		// covers PREV_ACTIVITY_HOT and any unknown value. super is skipped for the back key, so
		// the default back handling does not start here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack())
				webView.goBack();
			else {
				Intent intent;
				
				switch (mPrevActivity) {
				default:
					intent = new Intent(WebActivity.this, WebActivity.class);
					intent.putExtra(INTENT_EXTRA_MODE, MODE_HOT);
					startActivity(intent);
					break;
				
				case PREV_ACTIVITY_TIMELINE:
					intent = new Intent(WebActivity.this, WebActivity.class);
					intent.putExtra(INTENT_EXTRA_MODE, MODE_TIMELINE);
					startActivity(intent);
					break;
					
				case PREV_ACTIVITY_ACTIVITY:
					intent = new Intent(WebActivity.this, WebActivity.class);
					intent.putExtra(INTENT_EXTRA_MODE, MODE_MY_ACTIVITY);
					startActivity(intent);
					break;
					
				case PREV_ACTIVITY_MORE:
					intent = new Intent(WebActivity.this, MoreActivity.class);
					startActivity(intent);
					break;
				}
			}

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case MENU_SELECT_EXIT:
			// Sends the whole task to the background instead of finishing this activity.
			this.moveTaskToBack(true);

			break;

		default:
			// Other items are reported as not handled.
			result = false;
		}

		return result;
	}
}
