/*
 * Shows the share screen for an edited picture: it previews the picture passed in by file path,
 * lets the user fill three tag slots with typed text or a picture chosen from a grid, and sends a
 * message. When stored account data exists, Send posts the message, tags, device details, the
 * checked Facebook and Twitter tokens and, if a file path is set, a JPEG of the picture to the
 * app's API in one multipart request. Without account data, Send hands the text and picture to
 * another app through a share intent. onCreate loads the account, starts the Twitter and Facebook
 * lookups that fill the sign-in rows, and builds the preview. The tag, function and footer menus
 * lead to other editing screens, and gallery, camera and crop results come back through
 * onActivityResult; the fields mFilePath, mTag1 to mTag3 and mPostProcess are shared between these
 * handlers.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.facebook.widget.ProfilePictureView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import net.velridor.bokeh.BokehActivity;
import net.velridor.bokeh.util.BitmapUtil;
import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.account.UserProviderFacebookData;
import net.velridor.decoblend.account.UserProviderTwitterData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.DeviceInfoData;
import net.velridor.decoblend.data.PictureTagData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.setting.WebUri;
import net.velridor.decoblend.util.DeviceInfo;
import net.velridor.decoblend.util.PictureTag;
import net.velridor.decoblend.util.TempFile;
import net.velridor.decoblend.util.Util;
import net.velridor.splash.SplashActivity;

import org.apache.http.Header;
import org.json.JSONObject;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;

/**
 * <p>
 * シェア画面
 * </p>
 */
public class ShareActivity extends Activity implements View.OnClickListener {
	private static final String TAG = "ShareActivity";
	//タグ_Type
	private static final int TAG_TYPE_NONE = 0;
	/**
	 * Values setDisplayTag accepts as its type; any other value, including TAG_TYPE_NONE, empties
	 * the slot and hides both its views.
	 */
	private static final int TAG_TYPE_PICTURE = 1;
	private static final int TAG_TYPE_TEXT = 2;
	//タグ_Position
	private static final int TAG_POS_1 = 1;
	/**
	 * Slot numbers pass from the three tag rows through showDialogTag into setDisplayTag, which
	 * ignores any number outside 1 to 3.
	 */
	private static final int TAG_POS_2 = 2;
	private static final int TAG_POS_3 = 3;
	
	/**
	 * インテント IDデータ元アクティビティ
	 */
	public static final String INTENT_EXTRA_PREV_ACTIVITY = "ie_prev_activity";
	/**
	 * ファイルパス
	 */
	public static final String INTENT_EXTRA_FILEPATH = "filepath";
	/**
	 * 未設定
	 */
	public static final int PREV_ACTIVITY_NONE = 0;
	/**
	 * 画像変換編集
	 */
	public static final int PREV_ACTIVITY_DECO = 1;
	/**
	 * フレーム編集
	 */
	public static final int PREV_ACTIVITY_FRAME = 2;
	/**
	 * フリー編集
	 */
	public static final int PREV_ACTIVITY_FREE = 3;
	/**
	 * スプラッシュ編集
	 */
	public static final int PREV_ACTIVITY_SPLASH = 4;
	/**
	 * ボケ編集
	 */
	public static final int PREV_ACTIVITY_BOKEH = 5;
	
	//モジュール選択
	private static final int MODULE_NONE = 0;
	/**
	 * Choice stored in mModule by the function icons; the gallery result branch in
	 * onActivityResult sends every one of these values to the same PhotoEditActivity.
	 */
	private static final int MODULE_DECO = 1;
	private static final int MODULE_BLEND = 2;
	private static final int MODULE_SPLASH = 3;
	private static final int MODULE_BOKEH = 4;
	
	//メニュー　選択
	public static final int MENU_SELECT_EXIT = Menu.FIRST;
	//request_code
	private static final int REQUEST_CODE_GALLERY = 1;
	/**
	 * Request codes tell onActivityResult which step a result belongs to; the 1xx and 2xx codes
	 * are the splash and bokeh counterparts of the gallery and crop codes.
	 */
	private static final int REQUEST_CODE_CAMERA = 2;
	private static final int REQUEST_CODE_CROP = 3;
	private static final int REQUEST_CODE_CROP_FINISH = 4;
	private static final int REQUEST_CODE_SIMPLE_FINISH = 5;
	private static final int REQUEST_CODE_SPLASH_GALLERY = 101;
	private static final int REQUEST_CODE_SPLASH_CROP = 102;
	private static final int REQUEST_CODE_SPLASH_CROP_FINISH = 103;
	private static final int REQUEST_CODE_BOKEH_GALLERY = 201;
	private static final int REQUEST_CODE_BOKEH_CROP = 202;
	private static final int REQUEST_CODE_BOKEH_CROP_FINISH = 203;
	/**
	 * Side in pixels of the square preview box; the picture is scaled to fit it and centred on
	 * white.
	 */
	private static final int PREVIEW_SIZE = 200;
	
	//モジュール選択
	int mModule = MODULE_NONE;
	
	/**
	 * Signature fingerprint from SignatureManager, sent as the signature parameter of every API
	 * post.
	 */
	private String mSignature;
	
	private LinearLayout linearLayoutSend;
	private LinearLayout linearLayoutFacebook, linearLayoutTwitter;
	private LinearLayout linearLayoutTag;
	private LinearLayout linearLayoutTag1Text, linearLayoutTag2Text, linearLayoutTag3Text;
	private LinearLayout linearLayoutTag1, linearLayoutTag2, linearLayoutTag3;
	TextView textViewLabelFacebook;
	private TextView textViewLabelTwitter;
	EditText editTextTag;
	private EditText editMessage;
	private ImageView imageViewTag1, imageViewTag2, imageViewTag3;
	private ImageView imageViewTwitter;
	ImageView imageViewPreview;
	TextView textViewOverlayEdit;
	private TextView textViewTag1Text, textViewTag2Text, textViewTag3Text;
	
	/**
	 * Source of the picture tag list shown as a grid in the tag dialog.
	 */
	private PictureTag mPictureTag;
	
	/**
	 * Slot the open tag dialog edits; set by showDialogTag and read by the dialog's Entry button
	 * and picture listeners when the user picks.
	 */
	int mTagPos;
	/**
	 * Kind of the most recent tag set in any slot, not kept per slot; showDialogTag prefills text
	 * only when it is TAG_TYPE_TEXT, so a text slot opens empty after a picture tag was chosen in
	 * another slot.
	 */
	private int mTagType;
	/**
	 * Tag strings for slots 1 to 3; they start empty and setDisplayTag resets them to empty rather
	 * than null, so formatedTags can compare them with equals.
	 */
	private String mTag1 = "";
	private String mTag2 = "";
	private String mTag3 = "";
	private CheckBox checkBoxTwitter;
	CheckBox checkBoxFacebook;
	
	CustomAlertDialog dialogFunction, customAlertDialog;
	CustomAlertDialog dialogTag;
	private AccountManager mAccountManager;
	private UserData mUserData = null;
	private UserProviderTwitterData mUserTwitterData = null;
	private UserProviderFacebookData mUserFacebookData = null;
	/**
	 * True only when AccountManager has stored data; it chooses between the API post and the share
	 * intent in onClick and hides the tag and social rows when false.
	 */
	private boolean mLogin = false;
	private ImageView imageViewDeco, imageViewBokeh, imageViewBlend, imageViewSplash, imageViewCamera;
	private float mDensity;
	ProgressDialog mDialog;
	/**
	 * Facebook access token taken in onCreate when an opened session already exists; sent as
	 * facebook_token when the Facebook box is checked.
	 */
	private String mFacebookToken;
	/**
	 * Path of the picture to share, from the launching intent and replaced by a pick through the
	 * edit button; null or empty means a text only share.
	 */
	String mFilePath;
	ProfilePictureView profilePictureView;
	/**
	 * Guards against double posting: set when a post starts, cleared on failure or when the
	 * picture cannot be loaded.
	 */
	boolean mPostProcess = false;
	private UiLifecycleHelper uiHelper;
	/**
	 * Facebook session callback handed to UiLifecycleHelper; every state change goes on to
	 * onSessionStateChange.
	 */
	private Session.StatusCallback callback =
		new Session.StatusCallback() {
			@Override
			public void call(Session session,
		            SessionState state, Exception exception) {
				onSessionStateChange(session, state, exception);
			}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//アクションバーダイアログ表示の利用
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		// The custom title feature is requested before setContentView and the title layout applied
		// after it; setFunctionMenu then needs the inflated views to exist.
		setContentView(R.layout.layout_share);
		//カスタムレイアウトの設定
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		setFunctionMenu();
		
		//画面サイズの取得
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen density scales the 40dp menu rows set further down.
		mDensity = dm.density;
		
		linearLayoutSend = (LinearLayout) findViewById(R.id.linearLayoutSend);
		editMessage = (EditText) findViewById(R.id.editMessage);
		imageViewPreview = (ImageView) findViewById(R.id.imageViewPreview);
		linearLayoutTag = (LinearLayout) findViewById(R.id.linearLayoutTag);
		linearLayoutFacebook = (LinearLayout) findViewById(R.id.linearLayoutFacebook);
		linearLayoutTwitter = (LinearLayout) findViewById(R.id.linearLayoutTwitter);
		linearLayoutTag1 = (LinearLayout) findViewById(R.id.linearLayoutTag1);
		linearLayoutTag2 = (LinearLayout) findViewById(R.id.linearLayoutTag2);
		linearLayoutTag3 = (LinearLayout) findViewById(R.id.linearLayoutTag3);
		imageViewTag1 = (ImageView) findViewById(R.id.imageViewTag1);
		imageViewTag2 = (ImageView) findViewById(R.id.imageViewTag2);
		imageViewTag3 = (ImageView) findViewById(R.id.imageViewTag3);
		linearLayoutTag1Text = (LinearLayout) findViewById(R.id.linearLayoutTag1Text);
		linearLayoutTag2Text = (LinearLayout) findViewById(R.id.linearLayoutTag2Text);
		linearLayoutTag3Text = (LinearLayout) findViewById(R.id.linearLayoutTag3Text);
		textViewTag1Text = (TextView) findViewById(R.id.textViewTag1Text);
		textViewTag2Text = (TextView) findViewById(R.id.textViewTag2Text);
		textViewTag3Text = (TextView) findViewById(R.id.textViewTag3Text);
		textViewLabelFacebook = (TextView) findViewById(R.id.textViewLabelFacebook);
		textViewLabelTwitter = (TextView) findViewById(R.id.textViewLabelTwitter);
		checkBoxTwitter = (CheckBox) findViewById(R.id.checkBoxTwitter);
		checkBoxFacebook = (CheckBox) findViewById(R.id.checkBoxFacebook);
		profilePictureView = (ProfilePictureView) findViewById(R.id.selection_profile_pic);
		imageViewTwitter = (ImageView) findViewById(R.id.imageViewTwitter);
		textViewOverlayEdit = (TextView) findViewById(R.id.textViewOverlayEdit);
		
		//イベントの設定
		linearLayoutSend.setOnClickListener(this);
		linearLayoutTag1.setOnClickListener(this);
		linearLayoutTag2.setOnClickListener(this);
		linearLayoutTag3.setOnClickListener(this);
		imageViewPreview.setOnClickListener(this);
		
		Intent intent = getIntent();
		// A launch without ie_prev_activity reads as PREV_ACTIVITY_NONE, which is treated as a
		// launch from another app.
		int prevActivity = intent.getIntExtra(INTENT_EXTRA_PREV_ACTIVITY, PREV_ACTIVITY_NONE);
		mFilePath = intent.getStringExtra(INTENT_EXTRA_FILEPATH);
		// The edit overlay on the preview appears only when a non-empty file path came with the
		// intent.
		if (mFilePath != null && !mFilePath.equals("")) {
			textViewOverlayEdit.setVisibility(View.VISIBLE);
		}
		//シグネチャーの取得
		SignatureManager sm = new SignatureManager(this);
		mSignature = sm.getFingerPrint();
		//ログインデータ取得
		mAccountManager = new AccountManager(this);
		// Account, Twitter and Facebook data are loaded only when stored data exists; otherwise
		// all three stay null and mLogin stays false.
		if (mAccountManager.isStored() == true) {
			mUserData = mAccountManager.getUserData();
			mUserTwitterData = mAccountManager.getTwitterData();
			mUserFacebookData = mAccountManager.getFacebookData();
			mLogin = true;
		}
		//ログイン
		if (!mLogin) {
			//ログインなし
			if (prevActivity == PREV_ACTIVITY_NONE) {
				//外部ツールから参照
				Intent logininent = new Intent(this, MainActivity.class);
				// Without login and without a calling editor screen, MainActivity is opened on
				// top; this screen is not finished here.
				logininent.putExtra(INTENT_EXTRA_PREV_ACTIVITY, "share");
				startActivity(logininent);
			}
		}
		// Only with stored Twitter data: the shared TwitterFactory singleton gets the stored token
		// and secret, and the Twitter row is filled from a background task.
		if (mUserTwitterData != null) {
			//ツイッター初期化
			final Twitter twitter = TwitterFactory.getSingleton();
			twitter.setOAuthAccessToken(new AccessToken(mUserTwitterData.getToken(), mUserTwitterData.getTokenSecret()));
			// Twitter is contacted in a background task, since the UI thread may not use the
			// network. The name and the icon are shown as they arrive.
			new AsyncTask<Void, Object, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					try {
						String screenName = twitter.getScreenName();
						// The screen name is published first, so the label and checkbox update
						// before the slower user lookup and icon download.
						publishProgress(screenName);

						User user = twitter.showUser(screenName);
						URL url = new URL(user.getProfileImageURL());
						try {
							InputStream in = url.openConnection().getInputStream();
							Bitmap bitmap = BitmapFactory.decodeStream(in);
							// A failed download or a stream that does not decode leaves the
							// Twitter icon as laid out; a failed name lookup leaves label and
							// checkbox unchanged too.
							if (bitmap != null) publishProgress(bitmap);
						} catch (IOException e) {
							//アイコン取得失敗時は表示しない
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (TwitterException e) {
						e.printStackTrace();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onProgressUpdate(Object... values) {
					// Progress values are either the screen name String or the icon Bitmap, told
					// apart by type; the name also marks Twitter as signed in.
					if (values[0] instanceof Bitmap) {
						imageViewTwitter.setImageBitmap((Bitmap) values[0]);
					} else {
						textViewLabelTwitter.setText((String) values[0]);
						//ログイン状態にチェック
						checkBoxTwitter.setChecked(true);
					}
				}
			}.execute();
		}
		
		// UiLifecycleHelper gets onCreate here and onResume and onDestroy below, so the Facebook
		// session follows this activity's lifecycle.
		uiHelper = new UiLifecycleHelper(this, callback);
	    uiHelper.onCreate(savedInstanceState);
	    Session session = Session.getActiveSession();
		// Only an already opened session is used; the profile request runs asynchronously and the
		// token is kept for posting.
		if (session != null && session.isOpened()) {
			makeMeRequest(session);
			String fbtoken = session.getAccessToken();
			mFacebookToken = fbtoken;
		}
		
		if (mFilePath != null && !mFilePath.equals("")) {
			// Only the bounds are decoded first, to pick a target size that fits the 200 pixel box
			// while keeping the aspect ratio.
			BitmapFactory.Options options = new BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    BitmapFactory.decodeFile(mFilePath, options);
		    int tw = 0;
		    int th = 0;
		    //指定サイズ(フレームサイズ)
		    if (options.outWidth == options.outHeight) {
		    	th = PREVIEW_SIZE;
		    	tw = PREVIEW_SIZE;
		    } else if (options.outWidth > options.outHeight) {
		    	// Landscape example: a 400x300 picture gives th = 300 * 200 / 400 = 150 and tw =
		    	// 200; integer division drops any fraction.
		    	th = options.outHeight * PREVIEW_SIZE / options.outWidth;
		    	tw = PREVIEW_SIZE;
		    } else if (options.outWidth < options.outHeight) {
		    	th = PREVIEW_SIZE;
		    	// Portrait example: a 300x600 picture gives tw = 300 * 200 / 600 = 100 and th =
		    	// 200.
		    	tw = options.outWidth * PREVIEW_SIZE / options.outHeight;
		    }
		    Bitmap bitbufBmp = Util.loadImage(this, mFilePath, tw, th);
		    // Square pictures fill the box directly; others are centred on a white 200x200 RGB_565
		    // bitmap.
		    if (options.outWidth == options.outHeight) {
		    	imageViewPreview.setImageBitmap(bitbufBmp);
		    } else {
		    	//フレームフルサイズ
		    	Bitmap.Config conf = Bitmap.Config.RGB_565;
		    	Bitmap tmpbit = Bitmap.createBitmap(PREVIEW_SIZE, PREVIEW_SIZE, conf);
		    	// For a 200x150 scaled bitmap tx = 0 and ty = (200 - 150) / 2 = 25, giving equal
		    	// white bands above and below.
		    	int tx = (PREVIEW_SIZE - bitbufBmp.getWidth()) / 2;
		    	int ty = (PREVIEW_SIZE - bitbufBmp.getHeight()) / 2;
		    	Canvas canvas = new Canvas(tmpbit);
		    	//背景クリア
		    	canvas.drawColor(Color.WHITE);
		    	//背景コピー
				canvas.drawBitmap(bitbufBmp, tx, ty, null);
		    	canvas.save();
			    imageViewPreview.setImageBitmap(tmpbit);
		    }
		}
		
	    //ダイアログ
	    mDialog = new ProgressDialog(this);
		// One spinner dialog serves every post; onClick shows it, and it is dismissed on failure
		// or when the picture cannot be loaded.
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setMessage(getString(R.string.protected_message));
		
		//タグ
		mPictureTag = new PictureTag(this);
		
		LinearLayout linearLayoutMenu1 = (LinearLayout) findViewById(R.id.linearLayoutMenu1);
		LinearLayout linearLayoutMenu2 = (LinearLayout) findViewById(R.id.linearLayoutMenu2);
		LinearLayout linearLayoutMenu3 = (LinearLayout) findViewById(R.id.linearLayoutMenu3);
		// Menu rows are 40dp tall: density 2.0 gives 80 pixels, 1.5 gives 60.
		int rowH = (int) (40.0f * mDensity);
		linearLayoutMenu1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, rowH));
		linearLayoutMenu2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, rowH));
		linearLayoutMenu3.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, rowH));
		
		if (!mLogin) {
			//ログインなし
			linearLayoutTag.setVisibility(8);
			linearLayoutFacebook.setVisibility(8);
			linearLayoutTwitter.setVisibility(8);
		}
		// setFooterMenu reads mAccountManager, so it has to run after the account was created
		// above.
		setFooterMenu();
		
	}
	
	/**
	 * Joins the non-empty tags into one comma-terminated string; the HashSet drops duplicates and
	 * gives no fixed order. Tags "cat", "dog", "cat" yield "cat,dog," or "dog,cat,", and three
	 * empty tags yield an empty string. Each argument must be non-null, as each is compared with
	 * equals.
	 */
	private String formatedTags(String tag1, String tag2, String tag3) {
		String formated = "";
		Set<String> tags = new HashSet<String>();
		if (!tag1.equals("")) tags.add(tag1);
		if (!tag2.equals("")) tags.add(tag2);
		if (!tag3.equals("")) tags.add(tag3);
		Iterator<String> i = tags.iterator();
		while (i.hasNext()) {
			String tag = i.next();
			formated += tag + ",";
		}
		return formated;
	}
	
	/**
	 * Reports whether an active network exists and is connected; with no active network the result
	 * is false.
	 */
	public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connectivityManager.getActiveNetworkInfo() != null) ? connectivityManager.getActiveNetworkInfo().isConnected() : false;
    }
	
	/**
	 * Asks the Graph API for the signed-in user; when the reply arrives, and only if this session
	 * is still the active one, it checks the Facebook box and shows the user name and profile
	 * picture. A null user leaves the row unchanged.
	 */
	private void makeMeRequest(final Session session) {
	    // Make an API call to get user data and define a 
	    // new callback to handle the response.
	    Request.newMeRequest(session, 
	      new Request.GraphUserCallback() {
	        @Override
	        public void onCompleted(GraphUser user, Response response) {
	          if (session == Session.getActiveSession()) {
	        	  if (user != null) {
	        		  checkBoxFacebook.setChecked(true);
	        		  textViewLabelFacebook.setText(user.getUsername());
	        		  profilePictureView.setProfileId(user.getId());
	        	  }
	          }
	        }
	    }).executeAsync();
	  }
	
	
	/**
	 * Receives every session state change from the callback field; an opened session triggers
	 * nothing here, as the profile is fetched only from onCreate.
	 */
	final void onSessionStateChange(Session session, SessionState state, Exception exception) {
	    if (session != null && session.isOpened()) {
	      // 処理なし
	    }
	 }
	
	/**
	 * Stores and shows one tag slot. TAG_TYPE_TEXT keeps s and shows the text views;
	 * TAG_TYPE_PICTURE keeps tag.getTag(), needs a non-null tag and shows its image resource as
	 * the background; any other type empties the slot and hides both. A position outside 1 to 3
	 * changes only mTagType. The three slot branches mirror each other.
	 */
	final void setDisplayTag(int pos, int type, PictureTagData tag, String s) {
		mTagType = type;
		
		switch (pos) {
		case TAG_POS_1:
			if (type == TAG_TYPE_TEXT) {
				mTag1 = s;
				imageViewTag1.setVisibility(View.GONE);
				linearLayoutTag1Text.setVisibility(View.VISIBLE);
				textViewTag1Text.setVisibility(View.VISIBLE);
				textViewTag1Text.setText(mTag1);
			} else if (type == TAG_TYPE_PICTURE) {
				mTag1 = tag.getTag();
				imageViewTag1.setVisibility(View.VISIBLE);
				imageViewTag1.setBackgroundResource(tag.getResource());
				linearLayoutTag1Text.setVisibility(View.GONE);
				textViewTag1Text.setVisibility(View.GONE);
			} else {
				mTag1 = "";
				imageViewTag1.setVisibility(View.GONE);
				linearLayoutTag1Text.setVisibility(View.GONE);
				textViewTag1Text.setVisibility(View.GONE);
			}
			break;
		case TAG_POS_2:
			if (type == TAG_TYPE_TEXT) {
				mTag2 = s;
				imageViewTag2.setVisibility(View.GONE);
				linearLayoutTag2Text.setVisibility(View.VISIBLE);
				textViewTag2Text.setVisibility(View.VISIBLE);
				textViewTag2Text.setText(mTag2);
			} else if (type == TAG_TYPE_PICTURE) {
				mTag2 = tag.getTag();
				imageViewTag2.setVisibility(View.VISIBLE);
				imageViewTag2.setBackgroundResource(tag.getResource());
				linearLayoutTag2Text.setVisibility(View.GONE);
				textViewTag2Text.setVisibility(View.GONE);
			} else {
				mTag2 = "";
				imageViewTag2.setVisibility(View.GONE);
				linearLayoutTag2Text.setVisibility(View.GONE);
				textViewTag2Text.setVisibility(View.GONE);
			}
			break;
		case TAG_POS_3:
			if (type == TAG_TYPE_TEXT) {
				mTag3 = s;
				imageViewTag3.setVisibility(View.GONE);
				linearLayoutTag3Text.setVisibility(View.VISIBLE);
				textViewTag3Text.setVisibility(View.VISIBLE);
				textViewTag3Text.setText(mTag3);
			} else if (type == TAG_TYPE_PICTURE) {
				mTag3 = tag.getTag();
				imageViewTag3.setVisibility(View.VISIBLE);
				imageViewTag3.setBackgroundResource(tag.getResource());
				linearLayoutTag3Text.setVisibility(View.GONE);
				textViewTag3Text.setVisibility(View.GONE);
			} else {
				mTag3 = "";
				imageViewTag3.setVisibility(View.GONE);
				linearLayoutTag3Text.setVisibility(View.GONE);
				textViewTag3Text.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Wires the footer shortcuts and shows one of two sets: items 1 to 3 with stored account data,
	 * or item 4 alone without. Item 1 opens BlendMenuActivity, item 3 and image 4 open
	 * BlendSelectImageActivity in select or free mode, layout item 4 opens MainActivity, and image
	 * 5 closes this screen; every one of these navigations also finishes this screen.
	 */
	private void setFooterMenu() {
		LinearLayout linearLayoutFooterItem1 = (LinearLayout) findViewById(R.id.linearLayoutFooterItem1);
		LinearLayout linearLayoutFooterItem2 = (LinearLayout) findViewById(R.id.linearLayoutFooterItem2);
		LinearLayout linearLayoutFooterItem3 = (LinearLayout) findViewById(R.id.linearLayoutFooterItem3);
		LinearLayout linearLayoutFooterItem4 = (LinearLayout) findViewById(R.id.linearLayoutFooterItem4);
		
		TextView textViewFooterItem3 = (TextView) findViewById(R.id.textViewFooterItem3);
		
		ImageView imageViewFooterItem1 = (ImageView) findViewById(R.id.imageViewFooterItem1);
		ImageView imageViewFooterItem2 = (ImageView) findViewById(R.id.imageViewFooterItem2);
		ImageView imageViewFooterItem3 = (ImageView) findViewById(R.id.imageViewFooterItem3);
		ImageView imageViewFooterItem4 = (ImageView) findViewById(R.id.imageViewFooterItem4);
		ImageView imageViewFooterItem5 = (ImageView) findViewById(R.id.imageViewFooterItem5);
		
		imageViewFooterItem2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		imageViewFooterItem1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShareActivity.this, BlendMenuActivity.class);
				startActivity(intent);
				finish();
			}
		});
		imageViewFooterItem3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShareActivity.this, BlendSelectImageActivity.class);
				intent.putExtra(BlendSelectImageActivity.INTENT_EXTRA_MENU, BlendSelectImageActivity.INTENT_EXTRA_MENU_SELECT);
				startActivity(intent);
				finish();
			}
		});
		imageViewFooterItem4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShareActivity.this, BlendSelectImageActivity.class);
				intent.putExtra(BlendSelectImageActivity.INTENT_EXTRA_MENU, BlendSelectImageActivity.INTENT_EXTRA_MENU_FREE);
				startActivity(intent);
				finish();
			}
		});
		imageViewFooterItem5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		linearLayoutFooterItem4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShareActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		//シェア
		imageViewFooterItem3.setBackgroundResource(R.drawable.bt_footer_mini_share);
		// Item 3 is drawn with the share icon and highlight colour to mark the current screen.
		textViewFooterItem3.setTextColor(getResources().getColor(R.color.color_2));
		
		if (mAccountManager.isStored() == true) {
			//ログインあり
			linearLayoutFooterItem1.setVisibility(View.VISIBLE);
			linearLayoutFooterItem2.setVisibility(View.VISIBLE);
			linearLayoutFooterItem3.setVisibility(View.VISIBLE);
			linearLayoutFooterItem4.setVisibility(View.GONE);
		} else {
			//ログインなし
			linearLayoutFooterItem1.setVisibility(View.GONE);
			linearLayoutFooterItem2.setVisibility(View.GONE);
			linearLayoutFooterItem3.setVisibility(View.GONE);
			linearLayoutFooterItem4.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Wires the inline function icons. Each gallery icon records its module in mModule and opens
	 * the picker; bokeh and splash use their own request codes, so onActivityResult hands the pick
	 * to BokehActivity or SplashActivity, while deco and blend both lead to PhotoEditActivity. The
	 * camera icon starts image capture, whose result goes on to cropping. A missing picker or
	 * camera shows a toast instead.
	 */
	private void setFunctionMenu() {
		imageViewDeco = (ImageView) findViewById(R.id.imageViewDeco);
		imageViewBlend = (ImageView) findViewById(R.id.imageViewBlend);
		imageViewBokeh = (ImageView) findViewById(R.id.imageViewBokeh);
		imageViewSplash = (ImageView) findViewById(R.id.imageViewSplash);
		imageViewCamera = (ImageView) findViewById(R.id.imageViewCamera);
		
		imageViewDeco.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//デコ変換おまかせ
				mModule = MODULE_DECO;
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_GALLERY);
				} catch(ActivityNotFoundException e) {
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();
				}
			}
		});
		imageViewBlend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ブレンド
				mModule = MODULE_BLEND;
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_GALLERY);
				} catch(ActivityNotFoundException e) {
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();
				}
			}
		});
		imageViewBokeh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ボケ
				mModule = MODULE_BOKEH;
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_BOKEH_GALLERY);
				} catch(ActivityNotFoundException e) {
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();
				}
			}
		});
		imageViewSplash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//スプラッシュ
				mModule = MODULE_SPLASH;
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_SPLASH_GALLERY);
				} catch(ActivityNotFoundException e) {
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();
				}
			}
		});
		imageViewCamera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
					startActivityForResult(it, REQUEST_CODE_CAMERA); 
				} catch (Exception e) {
					Toast.makeText(ShareActivity.this, "IMAGE_CAPTURE not start", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	/**
	 * Shows the same choices as a dialog. These buttons leave mModule as it was, which does not
	 * change where the result goes. The edit button appears only when mFilePath is non-empty; its
	 * pick returns as REQUEST_CODE_SIMPLE_FINISH and replaces the picture on this screen instead
	 * of opening an editor. Each button closes the dialog.
	 */
	private void showDialogFunction() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_function, (ViewGroup) findViewById(R.id.dialog_share));
		
		dialogFunction = new CustomAlertDialog(this);
		dialogFunction.setView(layout, 0, 0, 0, 0);
		dialogFunction.show();
		
		Button buttonDecoration = (Button) layout.findViewById(R.id.buttonDecoration);
		Button buttonBlend = (Button) layout.findViewById(R.id.buttonBlend);
		Button buttonBokeh = (Button) layout.findViewById(R.id.buttonBokeh);
		Button buttonSplash = (Button) layout.findViewById(R.id.buttonSplash);
		Button buttonCameara = (Button) layout.findViewById(R.id.buttonCameara);
		Button buttonEdit = (Button) layout.findViewById(R.id.buttonCancel);
		
		//ツールが起動しないとき 編集ボタン開始しない
		if (mFilePath == null) buttonEdit.setVisibility(View.GONE);
		else if (mFilePath.equals("")) buttonEdit.setVisibility(View.GONE);
		else buttonEdit.setVisibility(View.VISIBLE);
		
		//デコ変換おまかせ
		buttonDecoration.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_GALLERY);
				} catch(ActivityNotFoundException e) {
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();
				}
				
				dialogFunction.dismiss();
			}
		});
		//背景切抜き
		buttonBlend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//ブレンド
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_GALLERY);
				} catch(ActivityNotFoundException e) {
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();	
				}
				
				dialogFunction.dismiss();
			}
		});
		//ボケ変換
		buttonBokeh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_BOKEH_GALLERY);
				} catch(ActivityNotFoundException e) {
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();
				}
				
				dialogFunction.dismiss();
			}
		});
		//スプラッシュ写り込み
		buttonSplash.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_SPLASH_GALLERY);
				} catch(ActivityNotFoundException e) {
					// error displayed
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();
				}
				dialogFunction.dismiss();
			}
		});
		//写真取得
		buttonCameara.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//画像編集なし
				dialogFunction.dismiss();
				try {
					Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
					startActivityForResult(it, REQUEST_CODE_CAMERA); 
				} catch (Exception e) {
					Toast.makeText(ShareActivity.this, "IMAGE_CAPTURE not start", Toast.LENGTH_LONG).show();	
				}
			}
		});
		buttonEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//外部ツール起動
				dialogFunction.dismiss();
				try {
					Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					intent.setType("image/*");
					startActivityForResult(intent, REQUEST_CODE_SIMPLE_FINISH);
				} catch(ActivityNotFoundException e) {
					// error displayed
					Toast.makeText(ShareActivity.this, "Intent can not be started", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	
	/**
	 * Opens the tag dialog for slot pos. Entry stores the typed text as a text tag, even when
	 * empty, in which case formatedTags leaves it out; tapping a picture stores that picture tag;
	 * both close the dialog and Cancel changes nothing.
	 */
	private void showDialogTag(int pos) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_tag, (ViewGroup) findViewById(R.id.dialog_share));
		
		dialogTag = new CustomAlertDialog(this);
		dialogTag.setView(layout, 0, 0, 0, 0);
		
		editTextTag = (EditText) layout.findViewById(R.id.editTextTag);
		Button buttonEntry = (Button) layout.findViewById(R.id.buttonEntry);
		Button buttonCancel = (Button) layout.findViewById(R.id.buttonCancel);
		mTagPos = pos;
		if (mTagType == TAG_TYPE_TEXT) {
			if (mTagPos == TAG_POS_1) editTextTag.setText(mTag1);
			else if (mTagPos == TAG_POS_2) editTextTag.setText(mTag2);
			else if (mTagPos == TAG_POS_3) editTextTag.setText(mTag3);
		}
		//その他
		buttonEntry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogTag.dismiss();
				String string;
				if (mTagPos == TAG_POS_1) {
					string = editTextTag.getText().toString();
					setDisplayTag(TAG_POS_1, TAG_TYPE_TEXT, null, string);
				} else if (mTagPos == TAG_POS_2) {
					string = editTextTag.getText().toString();
					setDisplayTag(TAG_POS_2, TAG_TYPE_TEXT, null, string);
				} else if (mTagPos == TAG_POS_3) {
					string = editTextTag.getText().toString();
					setDisplayTag(TAG_POS_3, TAG_TYPE_TEXT, null, string);
				}
			}
		});
		//キャンセル
		buttonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogTag.dismiss();
			}
		});
		
		// Holds the picture views: the tag list must have at most 24 entries, and the layout a
		// view named imageViewTag1 to imageViewTagN for each, looked up by name in the app
		// package.
		ImageView[] imageview = new ImageView[24];
		
		ArrayList<PictureTagData> ArrayTag = mPictureTag.getList();
		int count = ArrayTag.size();
		//パーツ設定
		for(int j = 0; j < count; j++) {
			String id = "imageViewTag" + String.valueOf(j + 1);
			int resID = layout.getResources().getIdentifier(id, "id", "net.velridor.decoblend");
			imageview[j] = (ImageView) layout.findViewById(resID);
		}
		//パーツ設定
		for(int j = 0; j < count; j++) {
			PictureTagData tag = ArrayTag.get(j);
			//タグセット
			imageview[j].setTag(tag);
			// 画像をセット
			imageview[j].setImageResource(tag.getResource());
			//クリックリスナーをセット
			imageview[j].setOnClickListener(new View.OnClickListener() {
				@Override
			    	public void onClick(View v) {
					if (mTagPos == TAG_POS_1) {
						// The picked PictureTagData is read back from the view tag set in the loop
						// above.
						PictureTagData tag = (PictureTagData) v.getTag();
						setDisplayTag(TAG_POS_1, TAG_TYPE_PICTURE, tag, "");
					} else if (mTagPos == TAG_POS_2) {
						PictureTagData tag = (PictureTagData) v.getTag();
						setDisplayTag(TAG_POS_2, TAG_TYPE_PICTURE, tag, "");
					} else if (mTagPos == TAG_POS_3) {
						PictureTagData tag = (PictureTagData) v.getTag();
				        setDisplayTag(TAG_POS_3, TAG_TYPE_PICTURE, tag, "");
					}
					dialogTag.dismiss();
				}
			});
		}

		// The dialog is shown only after every listener and picture is in place.
		dialogTag.show();
	}
	
	/**
	 * Routes picker, camera and crop results by request code; any result other than RESULT_OK is
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch(requestCode) {
			case REQUEST_CODE_GALLERY:
				try {
					// The content URI is turned into a file path for the editor; any failure, such
					// as a null data intent, is caught and nothing opens.
					String fn = Util.getRealPathFromURI(this, data.getData());
					
					Intent intent;
					switch (mModule) {
					// default shares this branch, so every mModule value, including none, bokeh
					// and splash, opens PhotoEditActivity.
					default:
					case MODULE_DECO:
					case MODULE_BLEND:
						intent = new Intent(ShareActivity.this, PhotoEditActivity.class);
						intent.putExtra("temp_filepath", fn);
						startActivity(intent);
					}
				} catch (Exception e) {
					//
				}
				break;
			case REQUEST_CODE_SPLASH_GALLERY:
				try {
					String fn = Util.getRealPathFromURI(this, data.getData());
					
					try {
						Intent intent = new Intent(ShareActivity.this, SplashActivity.class);
						intent.putExtra("ie_filepath", fn);
						startActivity(intent);
					} catch (Exception e) {
						//
					}
				} catch (Exception e) {
					//
				}
				break;
			case REQUEST_CODE_BOKEH_GALLERY:
				try {
					String fn = Util.getRealPathFromURI(this, data.getData());
					
					try {
						Intent intent = new Intent(ShareActivity.this, BokehActivity.class);
						intent.putExtra("ie_filepath", fn);
						startActivity(intent);
					} catch (Exception e) {
						//
					}
				} catch (Exception e) {
					//
				}
				break;
			case REQUEST_CODE_CAMERA:
			case REQUEST_CODE_CROP:
				//カメラ用 トリミング
				File filetrimming = TempFile.createTempFile(this);
				Intent intentt = new Intent("com.android.camera.action.CROP");
				intentt.setData(data.getData());
				intentt.putExtra("outputX", 640);
				intentt.putExtra("outputY", 640);
				intentt.putExtra("aspectX", 1);
				intentt.putExtra("aspectY", 1);
				intentt.putExtra("scale", true);
				intentt.putExtra("noFaceDetection", true);
				intentt.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filetrimming));
				intentt.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
				
				startActivityForResult(intentt, REQUEST_CODE_CROP_FINISH);
				break;
			case REQUEST_CODE_CROP_FINISH:
				//カメラ用 トリミング完了
				TempFile tempFile = new TempFile(this);
				// The editor gets the path of a new TempFile; it has to name the file given to the
				// crop as EXTRA_OUTPUT for the cropped image to reach the editor.
				String fileTemp = tempFile.getPath();
				Intent intent = new Intent(this, PhotoEditActivity.class);
				intent.putExtra("temp_filepath", fileTemp);
				startActivity(intent);
				break;
			case REQUEST_CODE_SIMPLE_FINISH:
				//ギャラリー
				try {
					// A pick from the edit button replaces mFilePath, so the next Send posts this
					// picture and the overlay reappears.
					mFilePath = Util.getRealPathFromURI(this, data.getData());
					if (mFilePath != null && !mFilePath.equals("")) {
						textViewOverlayEdit.setVisibility(View.VISIBLE);
					}
					if (mFilePath != null && !mFilePath.equals("")) {
						// getDisplayImageInfo returns rotation, width and height fitted to
						// 200x200; for 90 or 270 degrees the picture is loaded with width and
						// height swapped before it is rotated.
						int[] img = BitmapUtil.getDisplayImageInfo(this, mFilePath, (int) (200.0f), (int) (200.0f), 1.0f);
						//角度
				        int rotate = img[0];
				    	//幅
				        int tw = img[1];
				        //高さ
				        int th = img[2];
				    	
				        Bitmap bit = null;
				        if (rotate == 90 || rotate == 270) bit = Util.loadImage(this, mFilePath, th, tw);
				        else bit = Util.loadImage(this, mFilePath, tw, th);
				        
				        //回転
				        if (rotate > 0) {
				        	bit = Util.rotateBitmap(bit, rotate);
				        }
				        // A square result fills the preview; otherwise it is centred on white as
				        // in onCreate.
				        if (tw == th) imageViewPreview.setImageBitmap(bit);
				        else {
				        	//フレームフルサイズ
				        	Bitmap.Config conf = Bitmap.Config.RGB_565;
				        	Bitmap tmpbit = Bitmap.createBitmap((int) (200.0f), (int) (200.0f), conf);
				        	int tx = ((int) (200.0f) - bit.getWidth()) / 2;
				        	int ty = ((int) (200.0f) - bit.getHeight()) / 2;
				        	Canvas canvas = new Canvas(tmpbit);
				        	//背景クリア
				        	canvas.drawColor(Color.WHITE);
				        	//背景コピー
							canvas.drawBitmap(bit, tx, ty, null);
				        	canvas.save();
					        imageViewPreview.setImageBitmap(tmpbit);
				        }
					}
				} catch (Exception e) {
					//
				}
				break;
			//スプラッシュ
			case REQUEST_CODE_SPLASH_CROP:
				//ギャラリー
				File filesplash = TempFile.createTempFile(this);
				Intent intentsplash = new Intent("com.android.camera.action.CROP");
				intentsplash.setData(data.getData());
				intentsplash.putExtra("outputX", 640);
				intentsplash.putExtra("outputY", 640);
				intentsplash.putExtra("aspectX", 1);
				intentsplash.putExtra("aspectY", 1);
				intentsplash.putExtra("scale", true);
				intentsplash.putExtra("noFaceDetection", true);
				intentsplash.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filesplash));
				intentsplash.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
				
				startActivityForResult(intentsplash, REQUEST_CODE_SPLASH_CROP_FINISH);
				break;
			case REQUEST_CODE_SPLASH_CROP_FINISH:
				//ギャラリー トリミング完了
				TempFile tempsplash = new TempFile(this);
				String filesp = tempsplash.getPath();
				try {
					Intent intent2 = new Intent(ShareActivity.this, SplashActivity.class);
					intent2.putExtra("ie_filepath", filesp);
					startActivity(intent2);
				} catch (Exception e) {
					//
				}
				break;
			// ボケ
			case REQUEST_CODE_BOKEH_CROP:
				// Same crop set-up again, finishing under the bokeh code and opening BokehActivity
				// on the temp file.
				File filebokeh = TempFile.createTempFile(this);
				Intent intentbokeh = new Intent("com.android.camera.action.CROP");
				intentbokeh.setData(data.getData());
				intentbokeh.putExtra("outputX", 640);
				intentbokeh.putExtra("outputY", 640);
				intentbokeh.putExtra("aspectX", 1);
				intentbokeh.putExtra("aspectY", 1);
				intentbokeh.putExtra("scale", true);
				intentbokeh.putExtra("noFaceDetection", true);
				intentbokeh.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filebokeh));
				intentbokeh.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
				
				startActivityForResult(intentbokeh, REQUEST_CODE_BOKEH_CROP_FINISH);
				break;
			case REQUEST_CODE_BOKEH_CROP_FINISH:
				//ギャラリー トリミング完了
				TempFile tempbokeh = new TempFile(this);
				String fileb = tempbokeh.getPath();
				try {
					Intent intent3 = new Intent(ShareActivity.this, BokehActivity.class);
					intent3.putExtra("ie_filepath", fileb);
					startActivity(intent3);
				} catch (Exception e) {
					//
				}
				break;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Send with login posts to the API; without login it shares through another app.
		if (v.equals(linearLayoutSend)) {
			String message = editMessage.getText().toString();
			if (mLogin) {
				//ログインあり
				//空白？
				if (message.equals("")) {
					// An empty message is allowed only with a picture; with neither, a toast asks
					// for a message and nothing is sent.
					if (mFilePath == null) {
						Toast.makeText(ShareActivity.this, getString(R.string.inputmessage), Toast.LENGTH_LONG).show();
						return;
					} else if (mFilePath.equals("")) {
						Toast.makeText(ShareActivity.this, getString(R.string.inputmessage), Toast.LENGTH_LONG).show();
						return;
					}
				}
				
				// Taps are ignored while a post is running; mPostProcess is cleared only on
				// failure or a load error, while success leaves the screen.
				if (!mPostProcess) {
					mPostProcess = true;
					mDialog.show();
					
					// Tags go as one comma-terminated string such as "cat,dog,", and the user id
					// as its decimal string.
					String tags = formatedTags(mTag1, mTag2, mTag3);
					String url = new ApiUri(ShareActivity.this).getEntryPost();
					int userId = mUserData.getUserId();
					String accessToken = mUserData.getAccessToken();
					DeviceInfoData info = DeviceInfo.getInfo();
					RequestParams params = new RequestParams();
					params.put("signature", mSignature);
					params.put("user_id", String.valueOf(userId));
					params.put("access_token", accessToken);
					params.put("message", message);
					params.put("tags", tags);
					// Device OS, locale, brand, model and version from DeviceInfo go with each
					// post.
					params.put("os", info.getOs());
					params.put("locale", info.getLocale());
					params.put("brand", info.getBrand());
					params.put("model", info.getModel());
					params.put("version", info.getVersion());
					params.put("version_int", String.valueOf(info.getVersionInt()));
					// Social tokens go only for checked boxes; the Twitter pair also needs stored
					// Twitter data.
					if (checkBoxFacebook.isChecked()) {
						params.put("facebook_token", mFacebookToken);
					}
					if (checkBoxTwitter.isChecked() && mUserTwitterData != null) {
						params.put("twitter_token", mUserTwitterData.getToken());
						params.put("twitter_secret", mUserTwitterData.getTokenSecret());
					}
					if (mFilePath != null && !mFilePath.equals("")) {
						// The upload is fitted to 640x960 with the same swap and rotate handling
						// as the preview, then encoded as JPEG at quality 70.
						int[] img = BitmapUtil.getDisplayImageInfo(this, mFilePath, 640, 960, 1.0f);
						//角度
				        int rotate = img[0];
				    	//幅
				        int tw = img[1];
				        //高さ
				        int th = img[2];
				    	
				        Bitmap bit = null;
				        if (rotate == 90 || rotate == 270) bit = Util.loadImage(this, mFilePath, th, tw);
				        else bit = Util.loadImage(this, mFilePath, tw, th);
				        //回転
				        if (rotate > 0) {
				        	bit = Util.rotateBitmap(bit, rotate);
				        }
						
						// A picture that cannot be loaded ends the attempt: toast, spinner closed
						// and Send unlocked.
						if (bit == null) {
							Toast.makeText(ShareActivity.this, getString(R.string.notfoundimage), Toast.LENGTH_LONG).show();
							mDialog.dismiss();
							mPostProcess = false;
							return;
						}
						byte[] compressedImageByteArray = null;
						ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
						if (bit.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream)) {
							compressedImageByteArray = byteArrayOutputStream.toByteArray();
							try {
								byteArrayOutputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressedImageByteArray);
						long time = SystemClock.elapsedRealtime();
				    	// The upload name is the user name followed by milliseconds since boot:
				    	// user name U at 123456 ms gives U123456.jpg.
				    	String filename = mUserData.getUserName() + String.valueOf(time) + ".jpg";
				    	params.put("image", byteArrayInputStream, filename);
					}
					AsyncHttpClient client = new AsyncHttpClient();
					// The app's own SSL socket factory is installed only when Const.DEBUG reports
					// false.
					if (!Const.DEBUG(this)) {
						client.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
					}
					// The request runs asynchronously; the spinner stays up until one of the
					// handlers below runs.
					client.post(url, params, new JsonHttpResponseHandler() {
						// The post-complete page opens on top. finishAffinity exists from API 16
						// (Jelly Bean) and closes the task below it. Older versions only finish
						// this screen.
						@Override
					    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
							//終了
							startActivity(new Intent(ShareActivity.this, ShareCompleteActivity.class));
							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) finish();
							else finishAffinity();
						}

						// Every failure ends here; Send is unlocked for another try.
						@Override
						public void onFailure(Throwable e) {
							mDialog.dismiss();
							mPostProcess = false;
						}
					});
				}
			} else {
				//ログインなし
				WebUri uri = new WebUri(this);
				// Without login, the picture file and the message plus the site base URI go out as
				// ACTION_SEND; with no picture only the text goes. With no app to take it, a toast
				// is shown.
				if (mFilePath != null && !mFilePath.equals("")) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(mFilePath)));
					intent.putExtra(android.content.Intent.EXTRA_TEXT, message + " " + uri.getBaseUri());
					try {
						startActivityForResult(intent, 0);
					} catch(ActivityNotFoundException e) {
						Toast.makeText(ShareActivity.this, getString(R.string.snsnotfound), Toast.LENGTH_LONG).show();
					}
				} else {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(android.content.Intent.EXTRA_TEXT, message + " " + uri.getBaseUri());
					try {
						startActivityForResult(intent, 0);
					} catch(ActivityNotFoundException e) {
						Toast.makeText(ShareActivity.this, getString(R.string.snsnotfound), Toast.LENGTH_LONG).show();
					}
				}
			}
		} else if (v.equals(linearLayoutTag1)) {
			// Each tag row opens the dialog for its own slot; the preview opens the function
			// dialog.
			showDialogTag(TAG_POS_1);
		} else if (v.equals(linearLayoutTag2)) {
			showDialogTag(TAG_POS_2);
		} else if (v.equals(linearLayoutTag3)) {
			showDialogTag(TAG_POS_3);
		} else if (v.equals(imageViewPreview)) {
			showDialogFunction();
		}
	}
	
	//メニュー
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A single menu item, handled in onOptionsItemSelected.
		menu.add(Menu.NONE, MENU_SELECT_EXIT, Menu.NONE, getString(R.string.menu1));
		return true;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Paired with uiHelper.onCreate and onResume so the Facebook helper ends with this
		// activity.
		uiHelper.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch(keyCode) {
		// Back asks for confirmation instead of leaving: yes closes this screen and, from API 16,
		// the activities below it in the task, while no or a tap outside keeps it.
		case KeyEvent.KEYCODE_BACK: 
			AlertDialog.Builder Dialog = new AlertDialog.Builder(this);
			Dialog.setMessage(getString(R.string.exitupdate1));

			// はいボタン処理
			Dialog.setPositiveButton(getString(R.string.exitupdate2), new DialogInterface.OnClickListener() {
			        @Override
					public void onClick(DialogInterface dialog, int which) {
					        //Activityの終了
			        		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) finish();
			    			else finishAffinity();
			        }
			});
			// キャンセルボタン処理
			Dialog.setNegativeButton(getString(R.string.exitupdate3), new DialogInterface.OnClickListener() {
			        @Override
					public void onClick(DialogInterface dialog, int which) {
			                // 処理なし
			        }
			});
			//ボタン以外でもキャンセルできるようにする
			Dialog.setCancelable(true);

			AlertDialog alert = Dialog.create();
			alert.show();
			// Back never reaches super.onKeyDown, so only the dialog decides whether the screen
			// closes.
			ret = false;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Exit keeps this activity and its state, sending the whole task to the background.
		case MENU_SELECT_EXIT:
			//タスクを裏面へ移動させる
			moveTaskToBack(true);
			return true;
		}
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Keeps the Facebook helper in step with the activity lifecycle.
		uiHelper.onResume();
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * Shows the aspect dialog; both the Frame and Color buttons only close it.
	 */
	public void showAspectDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_aspect, (ViewGroup) findViewById(R.id.dialog_share));
		
		customAlertDialog = new CustomAlertDialog(this);
		customAlertDialog.setView(layout);
		
		//Frame
		Button buttonFrame = (Button) layout.findViewById(R.id.buttonFrame);
		//Color
		Button buttonColor = (Button) layout.findViewById(R.id.buttonColor);
		
		//Frame
		buttonFrame.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customAlertDialog.dismiss();
			}
		});
		//Color
		buttonColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customAlertDialog.dismiss();
			}
		});
		
		customAlertDialog.show();
	}
}
