/*
 * Lets a signed-in user restyle their profile by picking a header bar style and a background style
 * from local design lists, and by replacing the profile and cover photos. onCreate builds both
 * thumbnail rows. If an account is stored, it also fetches the current profile over HTTP and
 * applies the saved bar, background and images. Photo choices arrive in onActivityResult, which
 * turns each picker result into a system crop request and then decodes the cropped temp file into
 * mProfileBitmap or mCoverBitmap. The header user icon opens a confirm dialog that writes those
 * bitmaps to the app directory and posts them with mBarId and mBgId, reusing the mDialog spinner
 * created for the load.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.ad.AdUtils;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.DesignBackData;
import net.velridor.decoblend.data.DesignBarData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.setting.ImageUri;
import net.velridor.decoblend.util.BitmapUtils;
import net.velridor.decoblend.util.DesignBack;
import net.velridor.decoblend.util.DesignBar;
import net.velridor.decoblend.util.SignatureManager;
import net.velridor.decoblend.util.TempFile;
import net.velridor.decoblend.util.Util;

/**
 * プロフィールデザインの変更を行うアクティビティ。
 */
public class SettingDesignActivity 
	extends Activity 
	implements OnClickListener 
{
	private static final String TAG = "SettingDesignActivity";
	/**
	 * Request codes come in pairs: 1 and 3 return from the image picker and start a crop, while 2
	 * and 4 return from that crop and load its output file.
	 */
	private static final int REQUEST_CODE_CROP_PROFILE = 1;
	private static final int REQUEST_CODE_CROP_PROFILE_FINISH = 2;
	private static final int REQUEST_CODE_CROP_COVER = 3;
	private static final int REQUEST_CODE_CROP_COVER_FINISH = 4;
	
	/**
	 * アイテムのマスタデータインタフェース
	 */
	DesignBar mDesignBar;
	DesignBack mDesignBack;
	/**
	 * バーデータアレイ
	 */
	private ArrayList mBarList;
	/**
	 * バックデータアレイ
	 */
	private ArrayList mBackList;
	private LayoutInflater mInflater;
	private Display mDisplay;
	private LinearLayout linearLayoutRoot;
	private LinearLayout linearLayoutSpace;
	RelativeLayout relativeLayoutCover;
	ImageView imageViewProfile;
	private LinearLayout linearLayoutTitle;
	private LinearLayout linearLayoutBar;
	private LinearLayout linearLayoutBg;
	/**
	 * 選択バーID
	 */
	int mBarId = 1;
	/**
	 * 選択背景ID
	 */
	int mBgId = 1;
	String mSignature;
	private AccountManager mAccountManager;
	UserData mUserData;
	ProgressDialog mDialog;
	int mPoint = 0;
	/**
	 * プロフィール画像表示用Bitmap
	 */
	Bitmap mProfileBitmap;
	/**
	 * カバー画像表示用Bitmap
	 */
	Bitmap mCoverBitmap;
	/**
	 * ヘッダユーザバーのApiId
	 * ユーザバー(2)
	 */
	private static final String POINT_ID_ITEM_DESIGN_BAR = "2";
	/**
	 * プロフィール背景のApiId
	 */
	private static final String POINT_ID_ITEM_DESIGN_BACK = "3";
	
	@Override
	public void onClick(View v) {
		// Only the cover area and the profile image register this activity as their listener. Both
		// branches open the same picker for any image type, and only the request code differs,
		// which onActivityResult uses to choose the crop size.
		if (v.equals(relativeLayoutCover)) {
			// カバー写真変更
        	Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQUEST_CODE_CROP_COVER);
		} else if (v.equals(imageViewProfile)) {
			// プロフィール写真変更
        	Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQUEST_CODE_CROP_PROFILE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView and filled with setFeatureInt
		// after it, so the header views exist by the time setHeaderMenu looks them up.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_setting_design); 
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header_menu1);
        setHeaderMenu();
        // Kept for initBarItem and initBgItem, which inflate one thumbnail view per design entry.
        mInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);	
		mDisplay = getWindowManager().getDefaultDisplay();
		// ルートレイアウトの取得
        linearLayoutRoot = (LinearLayout) findViewById(R.id.ActivitySettingDesignRoot);
        // スペースエリアの取得
        linearLayoutSpace = (LinearLayout) findViewById(R.id.LinearLayoutSpaceSP);
        // カバー写真エリアの取得
        relativeLayoutCover = (RelativeLayout) findViewById(
        		R.id.ProfileInfoTopBackRL);
        // プロフィール写真エリアの取得
        imageViewProfile = (ImageView) findViewById(R.id.ActivitySettingDesignProfileIV);
       	// バーの取得
        linearLayoutBar = (LinearLayout) findViewById(
        		R.id.LinearLayoutDesignBarSC);
        // 背景の取得
        linearLayoutBg = (LinearLayout) findViewById(R.id.LinearLayoutDesignBackSC);
        // リスナーの設定
        relativeLayoutCover.setOnClickListener(this);
        imageViewProfile.setOnClickListener(this);
        // カバー写真の大きさの変更
        int iWidth = mDisplay.getWidth();
        // The cover height is three quarters of the screen width, matching the 4:3 crop requested
        // for covers; for example, a 720-pixel-wide display gives a 720×540 area.
        int iHeight = iWidth * 3 / 4;
        relativeLayoutCover.setLayoutParams(
        		new LinearLayout.LayoutParams(iWidth, iHeight));
        // デザインマスタの取得
        mDesignBar = new DesignBar(this);
        mDesignBack = new DesignBack(this);
        // リストを取得
        mBarList = mDesignBar.getList();
        mBackList = mDesignBack.getList();
        // Grey placeholders stay until an image is loaded; a loaded profile image turns its
        // background transparent.
        imageViewProfile.setBackgroundColor(Color.GRAY);
        relativeLayoutCover.setBackgroundColor(Color.LTGRAY);
        // SIGNATURE
        SignatureManager signatureManager = new SignatureManager(this);
        mSignature = signatureManager.getFingerPrint();
        mAccountManager = new AccountManager(this);
        // Without a stored account no request is made, and mUserData and mDialog stay null, so the
        // save dialog later returns early.
        if (mAccountManager.isStored()) {
        	mUserData = mAccountManager.getUserData();
        	// The locally stored ids are kept as a fallback and are replaced by the server values
        	// when the request succeeds.
        	mBarId = mUserData.getBarId();
        	mBgId = mUserData.getBackId();
        	mDialog = new ProgressDialog(this);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage(getString(R.string.waiting));
			// プログレスダイアログを表示
			mDialog.show();
			// プロフィール情報取得
			// APIのURI
			String uri = new ApiUri(this).getProfile();
			// ロード処理
			RequestParams params = new RequestParams();
			params.put("signature", mSignature);
			params.put("user_id", String.valueOf(
					mUserData.getUserId()));
			params.put("access_token", mUserData.getAccessToken());
			// httpClientオブジェクトを生成
	    	AsyncHttpClient http = new AsyncHttpClient();
	    	// When Const.DEBUG returns false, the client uses the socket factory from FsSSLSocket;
	    	// otherwise it keeps the client's default.
	    	if (!Const.DEBUG(this)) {
	    		// httpClientにSSL通信の設定を行う
	    		http.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
	    	}
	    	// 取得リクエストの開始
	    	http.get(uri, params, new JsonHttpResponseHandler() {
	    		@Override
	    		public void onSuccess(JSONObject response) {
	    			// code starts at -1, so a response without an integer code takes the error
	    			// branch. All reads share one try block, so a missing key stops parsing there
	    			// and leaves that field and every later one at 0. For example, a missing
	    			// "point" leaves both image flags at 0 and sets both design ids to 0.
	    			int code = -1;
					String message = "";
					int point = 0;
					int cover_image = 0;
					int profile_image = 0;
					int design_bar = 0;
					int design_back = 0;
					try {
	                    code = response.getInt("code");
	                    message = response.getString("message");
	                    point = response.getInt("point");
	                    cover_image = response.getInt("cover_image");
	                    profile_image = response.getInt("profile_image");
	                    design_bar = response.getInt("design_bar");
	                    design_back = response.getInt("design_back");
					} catch (JSONException e) {
						Log.i(TAG, "Debug "+ e.getMessage());
	                }
	                if (code == 0) {
	                	// 正常終了
	                	mPoint = point;
	                	String userName = mUserData.getUserName();
	                	// URIインスタンスを生成
	                	ImageUri imageUri = new ImageUri(SettingDesignActivity.this);
	                	// A flag value of 1 means the server holds an image for this user; any
	                	// other value leaves the grey placeholder.
	                	if (profile_image == 1) {
	                		// ネットワークアクセス可否
	                		boolean enable = true;
							Bitmap temp = AdUtils.getImage(imageUri.getProfile(
									userName, enable));
							if (temp != null) {
								// 画像あり
								// プロフィール画像の角を丸くする
								mProfileBitmap = BitmapUtils.clipRadius(temp, 
										72, 72, 
										5.0F, 5.0F);
								// Bitmapを設定
								imageViewProfile.setImageBitmap(mProfileBitmap);
								// 背景色を透明にする
								imageViewProfile.setBackgroundColor(
										Color.TRANSPARENT);
							}
	                	}
	                	if (cover_image == 1) {
	                		// ネットワークアクセス可否
	                		boolean enable = true;
	                		// The cover is kept unclipped and becomes the background drawable of
	                		// the cover area, so it is stretched to the 4:3 size set in onCreate.
	                		mCoverBitmap = AdUtils.getImage(imageUri.getCover(
	                				userName, enable));
	                		if (mCoverBitmap != null) {
	                			// drawableを生成
	                			BitmapDrawable cover = new BitmapDrawable(mCoverBitmap);
	                			relativeLayoutCover.setBackgroundDrawable(cover);
	                		}
	                	}
	                	// IDを保存
	                	mBarId = design_bar;
	                	mBgId = design_back;
	                	// バーをを変更
	                	setHead(mDesignBar.getDataById(mBarId));
	                	// 背景を変更
	                	setBg(mDesignBack.getDataById(mBgId));
	                } else {
	                	// エラー
	                	Toast.makeText(SettingDesignActivity.this, message, 
	                			Toast.LENGTH_LONG).show();
	                }
	                // Both code branches close the spinner, and onFailure closes it too, so the
	                // spinner ends whatever the outcome.
	                mDialog.dismiss();
	        	}
	    		@Override
	    		public void onFailure(Throwable e) {
	    			mDialog.dismiss();
	    		}
	    	});
        }
		// バーのアイテム項目の追加
        initBarItem();
		// 背景のアイテム項目追加
        initBgItem();
	}
	
	@Override
    protected void onActivityResult(int requestCode, 
    		int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop leaves the current bitmaps and views unchanged.
        if (resultCode == RESULT_OK) {
            File tempFile = null;
            Intent intent = null;
            if (requestCode == REQUEST_CODE_CROP_PROFILE) {
                // CropImageするための一時ファイルを作成
            	tempFile = TempFile.createTempFile(this);
                intent = new Intent("com.android.camera.action.CROP");
                // 最初に選択したファイルをイメージ化し、出力パス指定
                intent.setData(data.getData());
                // Profile crops are fixed at 72×72 with a 1:1 aspect and saved as PNG.
                intent.putExtra("outputX", 72);
                intent.putExtra("outputY", 72);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("scale", true);
                // 顔認識を無効化する
                intent.putExtra("noFaceDetection", true);
                intent.putExtra("output", Uri.fromFile(tempFile));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
                startActivityForResult(intent, REQUEST_CODE_CROP_PROFILE_FINISH);
            } else if (requestCode == REQUEST_CODE_CROP_COVER) {
            	// CropImageするための一時ファイルを作成
            	tempFile = TempFile.createTempFile(this);
                intent = new Intent("com.android.camera.action.CROP");
                // 最初に選択したファイルをイメージ化し、出力パス指定
                intent.setData(data.getData());
                // Cover crops are 320×240 at 4:3, the same ratio as the on-screen cover area.
                intent.putExtra("outputX", 320);
                intent.putExtra("outputY", 240);
                intent.putExtra("aspectX", 4);
                intent.putExtra("aspectY", 3);
                intent.putExtra("scale", true);
                // 顔認識を無効化する
                intent.putExtra("noFaceDetection", true);
                intent.putExtra("output", Uri.fromFile(tempFile));
                intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
                startActivityForResult(intent, REQUEST_CODE_CROP_COVER_FINISH);
            } else if (requestCode == REQUEST_CODE_CROP_PROFILE_FINISH) {
                // ファイルパスを取得しBitmapを作成
            	TempFile temp = new TempFile(this);
                // The decoded file is rounded just like a server-loaded profile image, and the
                // result is the bitmap that is later saved and uploaded.
                mProfileBitmap = BitmapFactory.decodeFile(temp.getPath());
                mProfileBitmap = BitmapUtils.clipRadius(mProfileBitmap, 
						72, 72, 
						5.0F, 5.0F);
                // Bitmapを設定
                imageViewProfile.setImageBitmap(mProfileBitmap);
            } else if (requestCode == REQUEST_CODE_CROP_COVER_FINISH) {
            	TempFile temp = new TempFile(this);
                // The decoded cover replaces mCoverBitmap, which the save dialog writes and
                // uploads as "cover".
                mCoverBitmap = BitmapFactory.decodeFile(temp.getPath());
                // drawableを生成
    			BitmapDrawable cover = new BitmapDrawable(mCoverBitmap);
    			relativeLayoutCover.setBackgroundDrawable(cover);
            }
        }
    }
	
	private void setHeaderMenu() {
		LinearLayout linearLayout = (LinearLayout) findViewById(
				R.id.HeaderLinearLayoutMenu1Root);
		// Stored so that setHead can recolor the header whenever a bar is chosen or loaded.
		linearLayoutTitle = linearLayout;
    	// 各画面のメニュー部の共通レイアウトXMLから各項目を取得
	    TextView textViewTitle = (TextView) findViewById(R.id.HeaderTextViewMenu1Title);
	    ImageView imageViewUser = (ImageView) findViewById(R.id.HeaderImageViewMenu1User);
	    textViewTitle.setText(R.string.setting_design_title);
		// The header user icon acts as the save button. Nothing is sent until the user confirms in
		// this dialog.
		imageViewUser.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ダイアログオブジェクトを生成
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SettingDesignActivity.this);
				builder.setMessage(getString(R.string.setting_design_dialog_update));			
				builder.setPositiveButton(getString(
						R.string.setting_design_dialog_update_positive), 
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Returns before showing the spinner when onCreate loaded no account,
						// since the request needs the user id and access token.
						if (mUserData == null || mDialog == null) return;
						mDialog.show();
						// An image that was never picked or loaded is not written.
						if (mProfileBitmap != null) Util.saveImageData(SettingDesignActivity.this, 
								mProfileBitmap, "profile");
						if (mCoverBitmap != null) Util.saveImageData(SettingDesignActivity.this, 
								mCoverBitmap, "cover");
						String uri = new ApiUri(SettingDesignActivity.this).getDesignPost();
						RequestParams params = new RequestParams();
						params.put("signature", mSignature);
						params.put("user_id", String.valueOf(
								mUserData.getUserId()));
						params.put("access_token", 
								mUserData.getAccessToken());
						// Both ids are always sent, even when no photo changed, so a style-only
						// change still updates the server.
						params.put("design_bar", String.valueOf(
								mBarId));
						params.put("design_back", String.valueOf(
								mBgId));
						// 保存場所の取得
						String dir = Util.getAppDir(SettingDesignActivity.this);
						// The file names match the names passed to saveImageData above and are
						// read from the directory that Util.getAppDir returns.
						File profile = new File(dir + "/profile.png");
						// Only an image written above is sent: this HTTP client fails the whole
						// request on a missing file. Without images the request still posts the
						// bar and back ids.
						try {
							if (mProfileBitmap != null) params.put("image_profile", profile);
						} catch(FileNotFoundException e) {
						}
						File cover = new File(dir + "/cover.png");
						try {
							if (mCoverBitmap != null) params.put("image_cover", cover);
						} catch(FileNotFoundException e) {
						}
						// httpClientオブジェクトを生成
				    	AsyncHttpClient http = new AsyncHttpClient();
				    	if (!Const.DEBUG(SettingDesignActivity.this)) {
				    		// httpClientにSSL通信の設定を行う
				    		http.setSSLSocketFactory(new FsSSLSocket(SettingDesignActivity.this).getSSLSocketFactory());
				    	}
				    	// 取得リクエストの開始
				    	http.post(uri, params, new AsyncHttpResponseHandler() {
							// 通信成功時のレスポンスを処理
							@Override
	                        public void onSuccess(String response) {
								// The -1 default means an unparseable body or a missing code shows
								// the failure toast.
								int code = -1;
								String message = "";
								try {
									JSONObject json = new JSONObject(response);
		                            code = json.getInt("code");
		                            message = json.getString("message");
								} catch (JSONException e) {
									Log.i(TAG,"Debug "+ e.getMessage());
		                        }
		                        if (code == 0) {
		                        	// 正常終了
		                        	Toast.makeText(SettingDesignActivity.this, 
		                        			getString(R.string.setting_design_success), 
		                        			Toast.LENGTH_LONG).show();
		                        } else {
		                        	// The server message is only logged; the user sees a fixed
		                        	// failure string.
		                        	Log.i(TAG,"Debug Msg = "+ message);
		                        	Toast.makeText(SettingDesignActivity.this, 
		                        			getString(R.string.setting_design_failed), 
		                        			Toast.LENGTH_LONG).show();
		                        }
		                        mDialog.dismiss();
	                		}
							@Override
							public void onFailure(Throwable e, String content) {
								// A network failure closes the spinner without a toast.
								mDialog.dismiss();
							}
		        		});
					}
				});
				builder.setNegativeButton(getString(
						R.string.setting_design_dialog_update_negative), 
								new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				});
				// Cancelling, or pressing the negative button, closes the dialog with nothing
				// saved.
				builder.setCancelable(true);
				builder.create().show();
			}
		});
	}
	
	/**
	 * バーアイテム選択肢の追加関数
	 */
	private void initBarItem() {
		// 一旦削除
		if (linearLayoutBar.getChildCount() > 0) {
			// Clearing first means a repeat call does not add a second set of thumbnails.
			linearLayoutBar.removeAllViews();
		}
		// Each entry becomes one thumbnail whose tag holds its design id, boxed as an Integer.
		for (int i = 0; i < mBarList.size(); i++) {
			// アイテムの取得
			final DesignBarData data = (DesignBarData) mBarList.get(i);
			// アイテムのレイアウトを生成
			View view = mInflater.inflate(R.layout.item_design_bar, null);
			// IDを設定
			view.setTag(data.getId());
			// InflatedViewよりImageViewを取得
			ImageView imageViewIcon = (ImageView) view.findViewById(
					R.id.ItemDesignBarIV);
			imageViewIcon.setBackgroundResource(data.getThumbnail());
			// クリックイベントを追加する
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The id is read back from the tag and looked up again in the master list, and
					// the result is applied to the header at once.
					mBarId = (Integer) v.getTag();
					DesignBarData data = (DesignBarData) mDesignBar.getDataById(mBarId);
					setHead(data);
				}
			});
			// アイテムをレイアウトに追加
			linearLayoutBar.addView(view);
		}
	}
	
	/**
	 * 背景アイテム選択肢の追加関数
	 */
	private void initBgItem() {
		for (int i = 0; i < mBackList.size(); i++) {
			// アイテムの取得
			final DesignBackData data = (DesignBackData) mBackList.get(i);
			// アイテムのレイアウトを生成
			View view = mInflater.inflate(R.layout.item_design_bar, null);
			// IDを設定
			view.setTag(data.getId());
			// InflatedViewよりImageViewを取得
			ImageView imageViewIcon = (ImageView) view.findViewById(
					R.id.ItemDesignBarIV);
			imageViewIcon.setBackgroundResource(data.getThumbnail());
			// クリックイベントを追加する
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only mBgId changes here, and it is sent the next time the user confirms a
					// save.
					mBgId = (Integer) v.getTag();
					DesignBackData data = (DesignBackData) mDesignBack.getDataById(mBgId);
					setBg(data);
				}
			});
			// アイテムをレイアウトに追加
			linearLayoutBg.addView(view);
		}
	}
	
	/**
	 * A head image flag of 1 uses a drawable resource; any other value fills the header with a
	 * solid color.
	 */
	final void setHead(DesignBarData item) {
		if (item.getHeadImageFlag() == 1) {
			linearLayoutTitle.setBackgroundResource(item.getHeadImage());
		} else {
			linearLayoutTitle.setBackgroundColor(item.getHeadColor());
		}
	}
	
	/**
	 * Same rule as setHead for the root layout, but the space strip color is set in both cases.
	 */
	final void setBg(DesignBackData item) {
		if (item.getBgImageFlag() == 1) {
			linearLayoutRoot.setBackgroundResource(item.getBgImage());
		} else {
			linearLayoutRoot.setBackgroundColor(item.getBgColor());
		}
		linearLayoutSpace.setBackgroundColor(item.getSpaceColor());
	}
	
}
