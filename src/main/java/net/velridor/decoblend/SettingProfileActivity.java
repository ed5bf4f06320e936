/*
 * Shows the signed-in user's profile and sends each edit to the server. onCreate looks up the
 * views, tags the 27 interest-tag buttons and, when an account is stored, fires two asynchronous
 * GETs: one for profile fields and one for saved tags, which fill the views when they return.
 * After loading, spinners, privacy toggles, the nickname, introduction and tag dialogs, and the
 * image pick-and-crop chain each post one changed field. The flags mInitCountry, mInitPref and
 * mLoadingToggles keep selections made by code from being posted. Outside debug mode each client
 * uses the SSL socket factory from FsSSLSocket.
 */
package net.velridor.decoblend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.ad.AdUtils;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.CountryData;
import net.velridor.decoblend.data.DesignBackData;
import net.velridor.decoblend.data.DesignBarData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.setting.ImageUri;
import net.velridor.decoblend.util.BitmapUtils;
import net.velridor.decoblend.util.Country;
import net.velridor.decoblend.util.DesignBack;
import net.velridor.decoblend.util.DesignBar;
import net.velridor.decoblend.util.Prefecture;
import net.velridor.decoblend.util.SignatureManager;
import net.velridor.decoblend.util.TempFile;
import net.velridor.decoblend.util.Validation;

/**
 * プロフィール変更画面
 *
 */

public class SettingProfileActivity extends Activity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Its isStored check decides whether onCreate loads profile data and sets up the country
	 * spinner.
	 */
	private AccountManager mAccountManager;
	private Prefecture mPrefecture;
	private Display mDisplay;
	private LinearLayout linearLayoutTitle;
	LinearLayout linearLayoutLove;
	Country mCountry;
	ProgressDialog mDialog;
	/**
	 * Taken from mAccountManager only when an account is stored; every post reads the user id and
	 * access token from it.
	 */
	UserData mUserData;
	CustomAlertDialog dialogNickname;
	CustomAlertDialog dialogIntro;
	CustomAlertDialog dialogTag;
	/**
	 * Country code of the latest country spinner selection, sent as the "country" value.
	 */
	String mUserCountry;
	/**
	 * Spinner position of the chosen prefecture, posted as is. It uses the same numbering as the
	 * server's "prefecture" field, which onCreate passes straight to setSelection.
	 */
	int mUserPrefecture;
	EditText editTextNickname;
	RadioGroup radioGroupTag;
	EditText editTextIntro;
	EditText editTextTag;
	DesignBar mDesignBar;
	DesignBack mDesignBack;
	private String mIntro;
	Bitmap mCoverBitmap;
	Bitmap mProfileBitmap;
	/**
	 * Fingerprint from SignatureManager, sent as "signature" in every request.
	 */
	String mSignature;
	/**
	 * Category and slot, both 1-based, of the open tag dialog. They live in fields because the
	 * dialog's listeners call addTag later.
	 */
	int mDialogTagValueCid;
	int mDialogTagValuePos;
	/**
	 * Display density, 1 until onCreate reads the metrics. It turns the country row's margins from
	 * dp into pixels.
	 */
	float mDensity = 1;

	// Request Code
	private static final int REQUEST_CODE_CROP_PROFILE = 1;
	/**
	 * Codes 1 and 3 start the image pickers. Their results start a crop with codes 2 and 4, and
	 * the crop results trigger the upload.
	 */
	private static final int REQUEST_CODE_CROP_PROFILE_FINISH = 2;
	private static final int REQUEST_CODE_CROP_COVER = 3;
	private static final int REQUEST_CODE_CROP_COVER_FINISH = 4;

	// Toggle Button Type
	private static final int TOGGLE_TYPE_BIRTHDAY = 1;
	/**
	 * Selects which *_open column changePermission posts.
	 */
	private static final int TOGGLE_TYPE_GENDER = 2;
	private static final int TOGGLE_TYPE_COUNTRY = 3;
	private static final int TOGGLE_TYPE_PREF = 4;

	ImageView imageViewProfile;
	RelativeLayout relativeLayoutCover;
	TableRow tableRowCountry;
	TableRow tableRowPref;
	Spinner spinnerCountry;
	Spinner spinnerPrefecture;
	TextView textViewNickName;
	TextView textViewBirthday;
	TextView textViewGender;
	TextView textViewIntro;
	ToggleButton toggleButtonBirthday;
	ToggleButton toggleButtonGender;
	ToggleButton toggleButtonCountry;
	ToggleButton toggleButtonPref;
	/**
	 * Nine categories with three slots each. Entry [i][j] names the views "textView" + name and
	 * "button" + name. For example, [1][2] "Food3" gives textViewFood3 and buttonFood3, and i+1
	 * and j+1 are the cid and id sent to the server.
	 */
	private String[][] resNames = new String[][] { { "Sports1", "Sports2", "Sports3" }, { "Food1", "Food2", "Food3" }, { "Performer1", "Performer2", "Performer3" }, { "Music1", "Music2", "Music3" }, { "Game1", "Game2", "Game3" }, { "Town1", "Town2", "Town3" }, { "Fashion1", "Fashion2", "Fashion3" }, { "Pet1", "Pet2", "Pet3" }, { "Hobby1", "Hobby2", "Hobby3" } };
	
	/**
	 * Same 9 by 3 shape as resNames. A server cid and id select the cell [cid-1][id-1].
	 */
	TextView[][] textViews = new TextView[9][3];
	private Button[][] buttons = new Button[9][3];
	
	/**
	 * View id names that setBg resolves through getIdentifier to paint each row. They must match
	 * the layout's id names exactly as spelled here.
	 */
	private String[] tableRowBasic = new String[] { "tableRowNickName", "tableRowBirthday", "tableRowGender", "tableRowCountry", "tableRowPref"};	
	private String[] tableRowLove = new String[] { "tableRowSports1", "tableRowSports2", "tableRowSports3",
													"tableRowFood1", "tableRowFood2", "tableRowFood3",
													"tableRowPerformaer1", "tableRowPerformaer2", "tableRowPerformaer3",
													"tableRowMusic1", "tableRowMusic2", "tableRowMusic3",
													"tableRowGame1", "tableRowGame2", "tableRowGame3",
													"tableRowTown1", "tableRowTown2", "tableRowTown3",
													"tableRowFashion1", "tableRowFashion2", "tableRowFashion3",
													"tableRowPet1", "tableRowPet2", "tableRowPet3",
													"tableRowHobby1", "tableRowHobby2", "tableRowHobby3"	
	};
	private TableRow tableRowNickName;
	private ArrayList mPrefectureList = new ArrayList();

	/**
	 * Each spinner fires onItemSelected once when its adapter is first laid out. These flags
	 * swallow that first call so only later selections post.
	 */
	boolean mInitCountry = false;
	/**
	 * True only while the profile response sets the four toggles, so onCheckedChanged skips
	 * posting.
	 */
	boolean mLoadingToggles = false;
	boolean mInitPref = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A custom title must be requested before setContentView; Android rejects the request once
		// content is added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_profile);
		
		// The custom title layout must be installed before setHeaderMenu can find
		// linearLayoutTitle and the title views.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title);
		setHeaderMenu();
		mDisplay = getWindowManager().getDefaultDisplay();
				
        relativeLayoutCover = (RelativeLayout) findViewById(R.id.relativeLayoutCover);
		imageViewProfile = (ImageView) findViewById(R.id.imageViewProfile);
		tableRowNickName = (TableRow) findViewById(R.id.tableRowNickName);
		tableRowCountry= (TableRow) findViewById(R.id.tableRowCountry);
		tableRowPref = (TableRow) findViewById(R.id.tableRowPref);
		textViewNickName = (TextView) findViewById(R.id.textViewNickName);
		textViewBirthday = (TextView) findViewById(R.id.textViewBirthday);
		textViewGender = (TextView) findViewById(R.id.textViewGender);
		textViewIntro = (TextView) findViewById(R.id.textViewIntro);
		spinnerCountry= (Spinner) findViewById(R.id.spinnerCountry);
		spinnerPrefecture = (Spinner) findViewById(R.id.spinnerPref);
        toggleButtonBirthday = (ToggleButton) findViewById(R.id.toggleButtonBirthday);
        toggleButtonGender = (ToggleButton) findViewById(R.id.toggleButtonGender);
        toggleButtonCountry = (ToggleButton) findViewById(R.id.toggleButtonCountry);
        toggleButtonPref = (ToggleButton) findViewById(R.id.toggleButtonPref);
        linearLayoutLove = (LinearLayout) findViewById(R.id.linearLayoutLove);

		// Apply Click Lisntener 
		relativeLayoutCover.setOnClickListener(this);
		imageViewProfile.setOnClickListener(this);
		tableRowNickName.setOnClickListener(this);
		tableRowCountry.setOnClickListener(this);
		tableRowPref.setOnClickListener(this);
		textViewIntro.setOnClickListener(this);
        toggleButtonBirthday.setOnCheckedChangeListener(this);
        toggleButtonGender.setOnCheckedChangeListener(this);
        toggleButtonCountry.setOnCheckedChangeListener(this);
        toggleButtonPref.setOnCheckedChangeListener(this);	
		
        // ユーザーの趣味関係を描画&クリックリスナーをセット
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mDensity = metrics.density;		
		int layoutParamWidth;
		int layoutParamHeight;

		// Each tag button carries {i+1, j+1} as its view tag, and the shared listener reads it
		// back. For example, the button for "Music2" stores {4, 2} and opens showDialogTag(4, 2).
		for (int i=0; i<resNames.length; i++) {
			for (int j=0; j<resNames[i].length; j++) {
				// TextViewIdをセット
				int resId = getResources().getIdentifier("textView" + resNames[i][j], "id", getPackageName());
				textViews[i][j] = (TextView) findViewById(resId);
				
				// タグダイアログを開くボタンを取得し、
				// タグを配置するListにクリックリスナーをセット
				resId = getResources().getIdentifier("button" + resNames[i][j], "id", getPackageName());
				int[] array = {i+1, j+1};

				buttons[i][j] = (Button) findViewById(resId);
				// The array is created fresh in each iteration, so every button keeps its own
				// pair.
				buttons[i][j].setTag(array);
				buttons[i][j].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						int[] array = (int[]) view.getTag();
						showDialogTag(array[0], array[1]);
					}
				});
			}
		}
		
		
		// Set cover size
		layoutParamWidth = mDisplay.getWidth();
		// Height is three quarters of the width, matching the 4:3 cover crop. For example, 720 px
		// wide gives 720*3/4 = 540 px, with the multiplication done before the integer division.
		layoutParamHeight = (layoutParamWidth * 3/4);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutParamWidth, layoutParamHeight);
		relativeLayoutCover.setLayoutParams(layoutParams);

		// set null color
		imageViewProfile.setBackgroundColor(Color.GRAY);
		relativeLayoutCover.setBackgroundColor(Color.LTGRAY);
		
		// Getting Data
		mCountry = new Country(this);
		mPrefecture = new Prefecture(this);
		mDesignBar = new DesignBar(this);
		mDesignBack = new DesignBack(this);
		mSignature = new SignatureManager(this).getFingerPrint();
		mAccountManager = new AccountManager(this);
		// Profile loading, tag loading and the country spinner are set up only for a stored
		// account. The prefecture spinner below is set up in every case.
		if (mAccountManager.isStored()) {
			
			// プロフィールを取得
			mUserData = mAccountManager.getUserData(); 
			mDialog = new ProgressDialog(this);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage(getString(R.string.message_wait));
			mDialog.show();

			// プロフィールを取得			
			ApiUri apiUri = new ApiUri(this);
			String postUrl = apiUri.getProfile();
			RequestParams requestParams = new RequestParams();
			requestParams.put("signature", mSignature);
			requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
			requestParams.put("access_token", mUserData.getAccessToken());
			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

			if (!Const.DEBUG(this)) {
				asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
			}
			
			// Posts the profile GET; the handler fills the views when the response arrives.
			asyncHttpClient.get(postUrl, requestParams,
					new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(JSONObject jsonObject) {
							// If the response lacks a key, the catch stops the parse there. Fields
							// read earlier keep their values and later ones keep these defaults.
							// For example, a missing "birthday_open" leaves every open flag at 1,
							// so all four toggles end up checked, and leaves the image flags at 0,
							// so no image is fetched.
							int code = -1;
							String message = "";
							String nickname = "";
							String birthday = "";
							int birthday_open = 1;
							String gender = "";
							int gender_open = 1;
							String country = "";
							int country_open = 1;
							int prefecture = 0;
							int prefecture_open = 1;
							String introduction = "";
							int cover_image = 0;
							int profile_image = 0;
							int design_bar = 0;
							int design_back = 0;

							try {
								code = jsonObject.getInt("code");
								message = jsonObject.getString("message");
								nickname = jsonObject.getString("nickname");
								birthday = jsonObject.getString("birthday");
								birthday_open = jsonObject.getInt("birthday_open");
								gender = jsonObject.getString("gender");
								gender_open = jsonObject.getInt("gender_open");
								country = jsonObject.getString("country");
								country_open = jsonObject.getInt("country_open");
								prefecture = jsonObject.getInt("prefecture");
								prefecture_open = jsonObject.getInt("prefecture_open");
								introduction = jsonObject.getString("introduction");
								cover_image = jsonObject.getInt("cover_image");
								profile_image = jsonObject.getInt("profile_image");
								design_bar = jsonObject.getInt("design_bar");
								design_back = jsonObject.getInt("design_back");
							} catch (JSONException e) {

							}
							// Code 0 means success. Any other code, including -1 from an
							// unparsable code, shows the server's message.
							if (code == 0) {
								textViewNickName.setText(nickname);
								textViewBirthday.setText(birthday);
								textViewIntro.setText(introduction);

								// Any gender other than "male" or "female" leaves the label as it
								// was.
								if (gender.equals("male")) {
									textViewGender.setText(getString(R.string.string_gender_male));
								} else if (gender.equals("female")) {
									textViewGender.setText(getString(R.string.string_gender_female));
								}
								
								// The country code maps to a spinner index through
								// Country.getIndexByCode.
								int countryIndex = mCountry.getIndexByCode(country);
								spinnerCountry.setSelection(countryIndex);
								// The server's prefecture number is used directly as the spinner
								// position.
								spinnerPrefecture.setSelection(prefecture);

								// Any value above 0 means the field is public. Setting the
								// toggles to the loaded values posts nothing back.
								mLoadingToggles = true;
								if (birthday_open > 0) {
									toggleButtonBirthday.setChecked(true);
								} else {
									toggleButtonBirthday.setChecked(false);
								}

								if (gender_open > 0) {
									toggleButtonGender.setChecked(true);
								} else {
									toggleButtonGender.setChecked(false);
								}

								if (country_open > 0) {
									toggleButtonCountry.setChecked(true);
								} else {
									toggleButtonCountry.setChecked(false);
								}

								if (prefecture_open > 0) {
									toggleButtonPref.setChecked(true);
								} else {
									toggleButtonPref.setChecked(false);
								}
								mLoadingToggles = false;
								
								// Theme ids from the response are resolved to design data. setHead
								// paints the title bar, and setBg paints the page and the rows.
								DesignBarData designBarData = mDesignBar.getDataById(design_bar);
								setHead(designBarData);
								DesignBackData designBackData = mDesignBack.getDataById(design_back);
								setBg(designBackData);
								
								// country　が日本以外の場合はリストを表示しない
								if (country.equals("JP")) {				
									linearLayoutLove.setVisibility(View.VISIBLE);	
								} else {
									linearLayoutLove.setVisibility(View.GONE);	
								}
								
								// get & set profile bitmap
								String nickName = mUserData.getUserName();
								ImageUri imageUri = new ImageUri(SettingProfileActivity.this);
								// Images are fetched only when the flag equals 1, each in a
								// background task, since the UI thread may not use the network.
								// If the fetch returns null, the grey placeholder background stays.
								if (profile_image == 1) {
									new AsyncTask<String, Void, Bitmap>() {
										@Override
										protected Bitmap doInBackground(String... urls) {
											return AdUtils.getImage(urls[0]);
										}

										@Override
										protected void onPostExecute(Bitmap bitmap) {
											if (bitmap != null) {
												// Clipped to 72 by 72, the same size the profile
												// crop produces. The transparent background then
												// replaces the grey placeholder.
												mProfileBitmap = BitmapUtils
														.clipRadius(bitmap, 72, 72,
																5, 5);
												imageViewProfile
														.setImageBitmap(mProfileBitmap);
												imageViewProfile
														.setBackgroundColor(0x00000000);
											}
										}
									}.execute(imageUri.getProfile(nickName, true));
								}
								if (cover_image == 1) {
									String url = imageUri.getCover(nickName,
											true);
									new AsyncTask<String, Void, Bitmap>() {
										@Override
										protected Bitmap doInBackground(String... urls) {
											return AdUtils.getImage(urls[0]);
										}

										@Override
										protected void onPostExecute(Bitmap bitmap) {
											// The fetched cover is kept in mCoverBitmap and drawn
											// as the cover background.
											mCoverBitmap = bitmap;
											if (mCoverBitmap != null) {
												BitmapDrawable bitmapDrawable = new BitmapDrawable(
														mCoverBitmap);
												relativeLayoutCover
														.setBackgroundDrawable(bitmapDrawable);
											}
										}
									}.execute(url);
								}

							} else {
								Toast.makeText(SettingProfileActivity.this,
										message, Toast.LENGTH_LONG).show();
							}
							// Runs after either branch, and onFailure also dismisses, so the
							// progress dialog closes however the request ends.
							mDialog.dismiss();
						}

						@Override
						public void onFailure(Throwable throwable) {
							mDialog.dismiss();
						}
					});
			
			// 趣味関係を取得
			postUrl = apiUri.getProfileTag();
			requestParams = new RequestParams();
			requestParams.put("signature", mSignature);
			requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
			requestParams.put("access_token", mUserData.getAccessToken());
			asyncHttpClient = new AsyncHttpClient();
			if (!Const.DEBUG(this)) {
				asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
			}
			asyncHttpClient.get(postUrl, requestParams,
					new JsonHttpResponseHandler() {

						@Override
						public void onSuccess(JSONArray jsonArray) {
							// Each item carries a 1-based cid and id. For example, cid 2 and id 3
							// writes its tag into textViews[1][2], the Food3 row. A JSONException
							// skips only that item.
							int size = jsonArray.length();
							for (int i = 0; i < size; i++) {
								try {
									JSONObject jsonObject = jsonArray
											.getJSONObject(i);
									int cid = jsonObject.getInt("cid");
									int id = jsonObject.getInt("id");
									int tid = jsonObject.getInt("tid");
									String tag = jsonObject.getString("tag");
									textViews[cid-1][id-1].setText(tag);
								} catch (JSONException e) {
									Log.i("", "Debug [001] = " + e.getMessage());
								}
							}
						}

						@Override
						public void onFailure(Throwable throwable, JSONArray jsonArray) {
						}
					});


			// 国をセット
			String[] mCountryList = mCountry.getSimpleList();
			ArrayAdapter<String> adapter = new ArrayAdapter<String>( this,
					android.R.layout.simple_spinner_item, mCountryList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerCountry.setAdapter(adapter);
			spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
						CountryData countryData = mCountry.getDataByIndex(arg2);
						mUserCountry = countryData.getCode();
						Log.i("", "Debug User Country = " + mUserCountry);
						
						// "JP" shows the prefecture row and the tag list, with a 0.5 dp bottom
						// margin on the country row; other codes hide both, with a 2 dp margin. At
						// density 2.0 that is (int) 1.0 = 1 px versus 4 px; at density 1.0 it is 0
						// px versus 2 px.
						if (mUserCountry.equals("JP")) {
							tableRowPref.setVisibility(View.VISIBLE);
							TableLayout.LayoutParams params = (TableLayout.LayoutParams) tableRowCountry.getLayoutParams();
							int bottom = (int) (0.5F * mDensity);
							params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottom);
							tableRowCountry.setLayoutParams(params);	
							
							linearLayoutLove.setVisibility(View.VISIBLE);

						} else {
							tableRowPref.setVisibility(View.GONE);
							TableLayout.LayoutParams params = (TableLayout.LayoutParams) tableRowCountry.getLayoutParams();
							int bottom = (int) (2.0F * mDensity);
							params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottom);
							tableRowCountry.setLayoutParams(params);	
							
							linearLayoutLove.setVisibility(View.GONE);
						}
						
						// 初回画面遷移による強制リスナー起動を阻止
						if (mInitCountry == false) {
							mInitCountry = true;
							return;
						}

						// add country
						String postUrl = new ApiUri(SettingProfileActivity.this).getProfilePost();
						RequestParams requestParams = new RequestParams();
						requestParams.put("signature", mSignature);
						requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
						requestParams.put("access_token", String.valueOf(mUserData.getAccessToken()));
						requestParams.put("columns", "country");
						requestParams.put("country", mUserCountry);

						AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
						if (!Const.DEBUG(SettingProfileActivity.this)) {
							asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(SettingProfileActivity.this).getSSLSocketFactory());
						}
						asyncHttpClient.post(postUrl, requestParams,
								new AsyncHttpResponseHandler() {
									@Override
									public void onSuccess(String response) {
										int code = -1;
										String message = "";
										try {
											JSONObject jsonObject = new JSONObject(response);
											code = jsonObject.getInt("code");
											message = jsonObject.getString("message");
										} catch (JSONException e) {
											Log.i("", "Debug " + e.getMessage());
										}
										// Success needs no further action because the spinner
										// already shows the choice. Otherwise a fixed failure
										// message is shown.
										if (code == 0) {

										} else {
											Toast.makeText(SettingProfileActivity.this,
													SettingProfileActivity.this
															.getString(R.string.data_update_disable),
													Toast.LENGTH_LONG).show();
										}
									}

									@Override
									public void onFailure(Throwable error, String responce) {
									}
								});
					}
					@Override
					public void onNothingSelected(AdapterView arg0) {
					}
				}
			);
		}		
		
		
		// リストビューを作成
		mPrefecture = new Prefecture(this);
		mPrefectureList = mPrefecture.getList();
		String[] mPrefectureNameList = mPrefecture.getSimpleList();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
			android.R.layout.simple_spinner_item, mPrefectureNameList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerPrefecture.setAdapter(adapter);
		spinnerPrefecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView arg0, View arg1, int arg2, long arg3) {
					// Position is stored before the first-call check, so mUserPrefecture always
					// matches the spinner.
					mUserPrefecture = arg2;
					Log.i("", "Debug Prefecture = "	+ String.valueOf(mUserPrefecture));
					
					// 初回画面遷移による強制リスナー起動を阻止
					if (mInitPref == false) {
						mInitPref = true;
						return;
					}

					// add prefecture
					String postUrl = new ApiUri(SettingProfileActivity.this).getProfilePost();
					RequestParams requestParams = new RequestParams();
					requestParams.put("signature", mSignature);
					requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
					requestParams.put("access_token", String.valueOf(mUserData.getAccessToken()));
					requestParams.put("columns", "prefecture");
					requestParams.put("prefecture", String.valueOf(mUserPrefecture));

					AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
					if (!Const.DEBUG(SettingProfileActivity.this)) {
						asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(SettingProfileActivity.this).getSSLSocketFactory());
					}
					asyncHttpClient.post(postUrl, requestParams,
							new AsyncHttpResponseHandler() {
								@Override
								public void onSuccess(String response) {
									int code = -1;
									String message = "";
									try {
										JSONObject jsonObject = new JSONObject(response);
										code = jsonObject.getInt("code");
										message = jsonObject.getString("message");
									} catch (JSONException e) {
										Log.i("", "Debug " + e.getMessage());
									}
									// Code 0 needs no further action. Otherwise a fixed failure
									// message is shown.
									if (code == 0) {

									} else {
										Toast.makeText(SettingProfileActivity.this,
												SettingProfileActivity.this
														.getString(R.string.data_update_disable),
												Toast.LENGTH_LONG).show();
									}
								}

								@Override
								public void onFailure(Throwable error, String responce) {
								}
							});
				}
				@Override
				public void onNothingSelected(AdapterView arg0) {
				}
			}
		);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
	
	@SuppressLint("NewApi")
	final void setBg(DesignBackData mDesignBackData) {
		LinearLayout linearLayoutBg = (LinearLayout) findViewById(R.id.linearLayoutBg);
		if (mDesignBackData.getBgImageFlag() == 1) {
			int bgImageId = mDesignBackData.getBgImage();
			linearLayoutBg.setBackgroundResource(bgImageId);
		} else {
			int bgColor = mDesignBackData.getBgColor();
			linearLayoutBg.setBackgroundColor(bgColor);
		}
		
		for (int i=0; i<tableRowBasic.length; i++) {
			int mTableRowBasicId = getResources().getIdentifier(tableRowBasic[i], "id", getPackageName());
			TableRow row = (TableRow) findViewById(mTableRowBasicId);
			row.setBackgroundColor(mDesignBackData.getSpaceColor());
		}
		for (int i=0; i<tableRowLove.length; i++) {
			int mTableRowLoveId = getResources().getIdentifier(tableRowLove[i], "id", getPackageName());
			TableRow row = (TableRow) findViewById(mTableRowLoveId);
			row.setBackgroundColor(mDesignBackData.getSpaceColor());
		}
		TextView mTextViewContent = (TextView) findViewById(R.id.textViewIntro);
		mTextViewContent.setBackgroundColor(mDesignBackData.getSpaceColor());
	}	
	
	@SuppressLint("NewApi")
	final void setHead(DesignBarData mDesignBarData) {
		if (mDesignBarData.getHeadImageFlag() == 1) {
			int headImageId = mDesignBarData.getHeadImage();
			linearLayoutTitle.setBackgroundResource(headImageId);
		} else {
			int headColor = mDesignBarData.getHeadColor();
			linearLayoutTitle.setBackgroundColor(headColor);
		}
	}	

	/**
	 * Sets the title text and hides both title-bar icons, leaving them in the layout.
	 */
	private void setHeaderMenu() {
		linearLayoutTitle = (LinearLayout) findViewById(R.id.linearLayoutTitle);
		TextView mTextViewTitle = (TextView) findViewById(R.id.textViewTitle);
		ImageView imageViewLeft = (ImageView) findViewById(R.id.imageViewLeft);
		ImageView imageViewRight = (ImageView) findViewById(R.id.imageViewRight);
		mTextViewTitle.setText(R.string.message_profile);
		imageViewLeft.setVisibility(View.INVISIBLE);
		imageViewRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Builds a new dialog on each call, filled with the current introduction.
	 */
	private void showDialogIntro() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_profie_intro,
				(ViewGroup) findViewById(R.id.linearLayoutDialog));

		dialogIntro = new CustomAlertDialog(this);
		dialogIntro.setView(layout, 0, 0, 0, 0);

		editTextIntro = (EditText) layout
				.findViewById(R.id.editTextDialog);
		editTextIntro.setText(textViewIntro.getText().toString());

		Button mButtonOk = (Button) layout
				.findViewById(R.id.buttonTransmission);
		mButtonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the text as is, without validation; an empty string is posted as an empty
				// introduction.
				String introduction = editTextIntro.getText().toString();

				String postUrl = new ApiUri(SettingProfileActivity.this)
						.getProfilePost();
				RequestParams requestParams = new RequestParams();
				requestParams.put("signature", mSignature);
				requestParams.put("user_id",
						String.valueOf(mUserData.getUserId()));
				requestParams.put("access_token",String.valueOf(mUserData.getAccessToken()));
				requestParams.put("columns", "introduction");
				requestParams.put("introduction", introduction);

				AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
				if (!Const.DEBUG(SettingProfileActivity.this)) {
					asyncHttpClient
							.setSSLSocketFactory(new FsSSLSocket(
									SettingProfileActivity.this)
									.getSSLSocketFactory());
				}
				asyncHttpClient.post(postUrl, requestParams,
						new AsyncHttpResponseHandler() {

							@Override
							public void onSuccess(String response) {
								int code = -1;
								try {
									JSONObject jsonObject = new JSONObject(
											response);
									code = jsonObject.getInt("code");
									String message = jsonObject
											.getString("message");
								} catch (JSONException e) {
									Log.i("", "Debug " + e.getMessage());
								}
								// The label is updated only after the server accepts the text. The
								// dialog closes after any response; onFailure is empty, so a
								// network failure leaves it open.
								if (code == 0) {
									textViewIntro.setText(editTextIntro.getText().toString());
									Toast.makeText(
											SettingProfileActivity.this,
											SettingProfileActivity.this
													.getString(R.string.data_update_ok),
											Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(
											SettingProfileActivity.this,
											SettingProfileActivity.this
													.getString(R.string.data_update_disable),
											Toast.LENGTH_LONG).show();
								}
								dialogIntro.dismiss();
							}

							@Override
							public void onFailure(Throwable error,
									String responce) {
							}
						});
			}
		});

		Button mButtonCancel = (Button) layout
				.findViewById(R.id.buttonCancel);
		mButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogIntro.dismiss();
			}
		});
		dialogIntro.show();
	}

	/**
	 * Builds a new dialog on each call, filled with the current nickname.
	 */
	private void showDialogNickName() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_profie_nickname,
				(ViewGroup) findViewById(R.id.linearLayoutDialog));

		dialogNickname = new CustomAlertDialog(this);
		dialogNickname.setView(layout, 0, 0, 0, 0);

		editTextNickname = (EditText) layout
				.findViewById(R.id.editTextDialog);
		editTextNickname.setText(textViewNickName.getText().toString());

		Button mButtonOk = (Button) layout
				.findViewById(R.id.buttonTransmission);
		mButtonOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nickname = editTextNickname.getText().toString();
				Validation validation = new Validation();
				boolean flag = validation.isValidNickname(nickname);
				// An invalid nickname shows the R.string.nickname message and closes the dialog
				// without any request.
				if (flag == false) {
					Toast.makeText(SettingProfileActivity.this,
							SettingProfileActivity.this
									.getString(R.string.nickname),
							Toast.LENGTH_LONG).show();
					dialogNickname.dismiss();

				} else {
					String postUrl = new ApiUri(SettingProfileActivity.this)
							.getProfilePost();
					RequestParams requestParams = new RequestParams();
					requestParams.put("signature", mSignature);
					requestParams.put("user_id",
							String.valueOf(mUserData.getUserId()));
					requestParams.put("access_token", mUserData.getAccessToken());
					requestParams.put("columns", "nickname");
					requestParams.put("nickname", nickname);

					AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
					if (!Const.DEBUG(SettingProfileActivity.this)) {
						asyncHttpClient
								.setSSLSocketFactory(new FsSSLSocket(
										SettingProfileActivity.this)
										.getSSLSocketFactory());
					}
					asyncHttpClient.post(postUrl, requestParams,
							new AsyncHttpResponseHandler() {

								@Override
								public void onSuccess(String response) {
									int code = -1;
									String message = "";
									try {
										JSONObject jsonObject = new JSONObject(
												response);
										code = jsonObject.getInt("code");
										message = jsonObject
												.getString("message");
									} catch (JSONException e) {
									}
									// On success the label takes the edited text. On rejection the
									// server's own message is shown, unlike the introduction
									// dialog's fixed text.
									if (code == 0) {
										textViewNickName.setText(editTextNickname.getText().toString());
										Toast.makeText(
												SettingProfileActivity.this,
												SettingProfileActivity.this
														.getString(R.string.data_update_ok),
												Toast.LENGTH_LONG).show();
									} else {
										Toast.makeText(
												SettingProfileActivity.this, message,
												Toast.LENGTH_LONG).show();
									}
									dialogNickname.dismiss();
								}

								@Override
								public void onFailure(Throwable error,
										String responce) {
								}
							});
				}
			}
		});

		Button mButtonCancel = (Button) layout
				.findViewById(R.id.buttonCancel);
		mButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogNickname.dismiss();
			}
		});
		dialogNickname.show();
	}

	
	/**
	 * The cid and slot are stored in fields because the radio, OK and Cancel listeners run after
	 * this method returns.
	 */
	final void showDialogTag(int cid, int pos) {
		Log.i("", "Debug CID = " + String.valueOf(cid) + ", POS = " + String.valueOf(pos));
		mDialogTagValueCid = cid;
		mDialogTagValuePos = pos;
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_profie_tag,
				(ViewGroup) findViewById(R.id.linearLayoutDialog));

		dialogTag = new CustomAlertDialog(this);
		dialogTag.setView(layout, 0, 0, 0, 0);
		dialogTag.show();
		
		editTextTag = (EditText) layout.findViewById(R.id.editTextTag);
		radioGroupTag = (RadioGroup) layout.findViewById(R.id.radioGroupTag);
		
		// Existing tag text pre-fills the editor; an empty label leaves it blank.
		String informationTag = textViews[cid-1][pos-1].getText().toString();
		if (!informationTag.equals("")) {
			editTextTag.setText(informationTag);
		}
		
		// ラジオボタンのタグを取得するアクセス
		String postUrl = new ApiUri(this).getGlProfileTag();
		RequestParams requestParams = new RequestParams();
		requestParams.put("signature", mSignature);
		requestParams.put("cid", String.valueOf(cid));
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		if (!Const.DEBUG(this)) {
			asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
		}
		asyncHttpClient.get(postUrl, requestParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONArray jsonArray) {
				// Each suggestion becomes a radio button whose view id is the server's tag id, so
				// the checked id found by the listener below identifies it.
				int size = jsonArray.length();
				for (int i = 0; i < size; i++) {
					try {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						int id = jsonObject.getInt("id");
						String tag = jsonObject.getString("tag");
						
						RadioButton mButton = new RadioButton(SettingProfileActivity.this);
						mButton.setId(id);
						mButton.setText(tag);
						radioGroupTag.addView(mButton);
					} catch (JSONException e) {
						Log.i("", "Debug [001] = " + e.getMessage());
					}
				}
			}

			@Override
			public void onFailure(Throwable throwable, JSONArray jsonArray) {
			}
		});
		
		// Picking a radio button posts its text at once, with no OK press.
		radioGroupTag.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		    public void onCheckedChanged(RadioGroup rGroup, int checkedId) {
		    	View radioButton = rGroup.findViewById(checkedId);
				RadioButton checkedRadioButton = (RadioButton) radioButton;
				String tag = (String) checkedRadioButton.getText();
				addTag(mDialogTagValueCid, mDialogTagValuePos, tag);
		    }
		});

		Button buttonTransmission = (Button) layout.findViewById(R.id.buttonTagTransmission);
		buttonTransmission.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String tag = editTextTag.getText().toString();
				addTag(mDialogTagValueCid, mDialogTagValuePos, tag);
			}
		});

		Button mButtonCancel = (Button) layout.findViewById(R.id.buttonTagCancel);
		mButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel also calls addTag, with an empty string, so it sends an empty tag for
				// this slot instead of only closing.
				addTag(mDialogTagValueCid, mDialogTagValuePos, "");
			}
		});
	}
	
		
	/**
	 * Posts the tag for one slot. On code 0 the label is set from the cid, id and tag echoed in
	 * the response, not from the arguments. For example, a reply of cid 5, id 1 writes
	 * textViews[4][0].
	 */
	final void addTag(int cid, int id, String tag) {
		// add tag
		String postUrl = new ApiUri(SettingProfileActivity.this).getProfileTagPost();
		RequestParams requestParams = new RequestParams();
		requestParams.put("signature", mSignature);
		requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
		requestParams.put("access_token", String.valueOf(mUserData.getAccessToken()));
		requestParams.put("cid", String.valueOf(cid));
		requestParams.put("id", String.valueOf(id));
		requestParams.put("tag", tag);
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		if (!Const.DEBUG(SettingProfileActivity.this)) {
			asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(
							SettingProfileActivity.this).getSSLSocketFactory());
		}
		asyncHttpClient.post(postUrl, requestParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {
						int code = -1;
						String message = "";
						// These locals shadow the parameters, so the view update below uses only
						// the server's values.
						int cid = 0;
						int id = 0;
						String tag = "";
						try {
							JSONObject jsonObject = new JSONObject(
									response);
							code = jsonObject.getInt("code");
							message = jsonObject.getString("message");
							cid = jsonObject.getInt("cid");
							id = jsonObject.getInt("id");
							tag = jsonObject.getString("tag");
						} catch (JSONException e) {
							Log.i("",
									"Debug [900] " + e.getMessage());
						}
						if (code == 0) {
							textViews[cid-1][id-1].setText(tag);
						} else {
							Toast.makeText(
									SettingProfileActivity.this,
									SettingProfileActivity.this
											.getString(R.string.data_update_disable),
									Toast.LENGTH_LONG).show();
						}
						// Both success and failure close the tag dialog.
						dialogTag.dismiss();
					}

					@Override
					public void onFailure(Throwable throwable,String content) {
						dialogTag.dismiss();
					}
				});
	}
	
	/**
	* 	プロフィール変更の非表示パーミッション
	*
	* @param	toggle	トグルボタンタイプ
	* @param	flag	ON/OFF
	*/
	private void changePermission(int toggle, boolean flag) {
		String on = "1";
		String off = "0";
		String value = on;
		if (flag == true) {
			// ON
			value = on;
			
		} else {
			// OFF
			value = off;
		}
		
		String postUrl = new ApiUri(this).getProfilePost();
		RequestParams requestParams = new RequestParams();
		requestParams.put("signature", mSignature);
		requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
		requestParams.put("access_token", mUserData.getAccessToken());

		switch (toggle) {

		case TOGGLE_TYPE_BIRTHDAY:
			requestParams.put("columns", "birthday_open");
			requestParams.put("birthday_open", value);

			break;


		case TOGGLE_TYPE_GENDER:
			requestParams.put("columns", "gender_open");
			requestParams.put("gender_open", value);

			break;

		case TOGGLE_TYPE_COUNTRY:
			requestParams.put("columns", "country_open");
			requestParams.put("country_open", value);

			break;


		case TOGGLE_TYPE_PREF:
			requestParams.put("columns", "prefecture_open");
			requestParams.put("prefecture_open", value);

			break;
		

		default:
			return;
		}
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		if (!Const.DEBUG(SettingProfileActivity.this)) {
			asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(
					SettingProfileActivity.this).getSSLSocketFactory());
		}
		asyncHttpClient.post(postUrl, requestParams,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String response) {
						int code = -1;
						String message = "";
						try {
							JSONObject jsonObject = new JSONObject(response);
							code = jsonObject.getInt("code");
							message = jsonObject.getString("message");
						} catch (JSONException e) {
							Log.i("", "Debug [900] " + e.getMessage());
						}
						// Only a positive code shows the server message. Code 0 and the
						// parse-failure default of -1 both stay silent.
						if (code > 0) {
							Toast.makeText(SettingProfileActivity.this,
									message, Toast.LENGTH_SHORT).show();
						} else {

						}
					}

					@Override
					public void onFailure(Throwable error, String responce) {
					}
				});

	}


	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The server load in onCreate calls setChecked on all four toggles; only the user's own
		// changes are posted.
		if (mLoadingToggles) {
			return;
		}
		if (buttonView.equals(toggleButtonBirthday)) {
			changePermission(TOGGLE_TYPE_BIRTHDAY, isChecked);
			return;
			
		} else if (buttonView.equals(toggleButtonGender)) {
			changePermission(TOGGLE_TYPE_GENDER, isChecked);
			return;
			
		} else if (buttonView.equals(toggleButtonCountry)) {
			changePermission(TOGGLE_TYPE_COUNTRY, isChecked);
			return;
			
		} else if (buttonView.equals(toggleButtonPref)) {
			changePermission(TOGGLE_TYPE_PREF, isChecked);
			return;
			
		}	
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(relativeLayoutCover)) {
			// カバー画像
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, REQUEST_CODE_CROP_COVER);
			return;
		} else if (v.equals(imageViewProfile)) {
			// プロフィール画像
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, REQUEST_CODE_CROP_PROFILE);
			return;

		} else if (v.equals(tableRowNickName)) {
			// ニックネーム
			showDialogNickName();
			return;

		} else if (v.equals(textViewIntro)) {
			// 一言
			showDialogIntro();
			return;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled picker or crop ends the chain at its current step.
		if (resultCode != RESULT_OK)
			return;

		if (requestCode == REQUEST_CODE_CROP_PROFILE) {
			// The crop writes a 72 by 72, 1:1 PNG to a new temp file, and its result comes back
			// with the matching finish code.
			File tempFile = TempFile.createTempFile(this);
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setData(data.getData());
			intent.putExtra("outputX", 72);
			intent.putExtra("outputY", 72);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("output", Uri.fromFile(tempFile));
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.PNG.name());
			startActivityForResult(intent, REQUEST_CODE_CROP_PROFILE_FINISH);

		}else if (requestCode == REQUEST_CODE_CROP_COVER) {
			// The cover crop writes a 320 by 240, 4:3 PNG, the same ratio onCreate uses for the
			// cover's height.
			File tempFile = TempFile.createTempFile(this);
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setData(data.getData());
			intent.putExtra("outputX", 320);
			intent.putExtra("outputY", 240);
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 3);
			intent.putExtra("scale", true);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("output", Uri.fromFile(tempFile));
			intent.putExtra("outputFormat",
					Bitmap.CompressFormat.PNG.name());
			startActivityForResult(intent, REQUEST_CODE_CROP_COVER_FINISH);



		} else if (requestCode == REQUEST_CODE_CROP_PROFILE_FINISH) {
			// Reads the cropped image from the path given by a new TempFile, then shows it clipped
			// the same way as a downloaded profile image.
			TempFile tempFile = new TempFile(this);

			String filepath = tempFile.getPath();
			mProfileBitmap = BitmapFactory.decodeFile(filepath);
			mProfileBitmap = BitmapUtils.clipRadius(mProfileBitmap, 72, 72,
					5, 5);

			imageViewProfile.setImageBitmap(mProfileBitmap);
			Log.i("", "Debug FilePath = " + filepath);

			File file = new File(filepath);

			// プロフィール更新
			String postUrl = new ApiUri(this).getDesignPostProfile();
			RequestParams requestParams = new RequestParams();
			requestParams.put("signature", mSignature);
			requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
			requestParams.put("access_token", mUserData.getAccessToken());
			// If the file is missing, the error is only logged and the request is sent without the
			// image part.
			try {
				requestParams.put("image_profile", file);
			} catch (FileNotFoundException e) {
				Log.i("", "Debug " + e.getMessage());
			}

			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			if (!Const.DEBUG(this)) {
				asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
			}
			asyncHttpClient.post(postUrl, requestParams,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							int code = -1;
							String message = "";
							try {
								JSONObject jsonObject = new JSONObject(response);
								code = jsonObject.getInt("code");
								message = jsonObject.getString("message");

							} catch (JSONException e) {
								Log.i("", "Debug [500] " + e.getMessage());
							}
							// A positive code shows the server message. Otherwise the progress
							// dialog from onCreate is dismissed.
							if (code > 0) {
								Toast.makeText(SettingProfileActivity.this,	message, Toast.LENGTH_LONG).show();
							} else {
								mDialog.dismiss();
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							mDialog.dismiss();
						}
					});
			return;
		} else if (requestCode == REQUEST_CODE_CROP_COVER_FINISH) {
			TempFile tempFile = new TempFile(this);

			String filepath = tempFile.getPath();
			// The new cover is shown right away, before the upload reply arrives.
			mCoverBitmap = BitmapFactory.decodeFile(filepath);

			BitmapDrawable bitmapDrawable = new BitmapDrawable(mCoverBitmap);
			relativeLayoutCover.setBackgroundDrawable(bitmapDrawable);

			Log.i("", "Debug FilePath = " + filepath);

			File file = new File(filepath);

			// プロフィール更新
			String postUrl = new ApiUri(this).getDesignPostCover();
			RequestParams requestParams = new RequestParams();
			requestParams.put("signature", mSignature);
			requestParams.put("user_id", String.valueOf(mUserData.getUserId()));
			requestParams.put("access_token", mUserData.getAccessToken());
			try {
				// Sent as a multipart file under "image_cover". A missing file is only logged.
				requestParams.put("image_cover", file);
			} catch (FileNotFoundException e) {
				Log.i("", "Debug " + e.getMessage());
			}

			AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
			if (!Const.DEBUG(this)) {
				asyncHttpClient.setSSLSocketFactory(new FsSSLSocket(this).getSSLSocketFactory());
			}
			asyncHttpClient.post(postUrl, requestParams,
					new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							int code = -1;
							String message = "";
							try {
								JSONObject jsonObject = new JSONObject(
										response);
								code = jsonObject.getInt("code");
								message = jsonObject.getString("message");

							} catch (JSONException e) {
								Log.i("", "Debug [500] " + e.getMessage());
							}
							// Same rule as the profile upload: a positive code shows the message;
							// any other result dismisses mDialog.
							if (code > 0) {
								Toast.makeText(SettingProfileActivity.this,
										message, Toast.LENGTH_LONG).show();
							} else {
								mDialog.dismiss();
							}
						}

						@Override
						public void onFailure(Throwable error, String content) {
							mDialog.dismiss();
						}
					});

		}
	}
}
