/*
 * Runs the sign-up screen: it collects the account fields, birthday, gender, country and
 * prefecture and the EULA agreement, checks them locally, and then posts them to the sign-up API.
 * The request also carries a device signature, device info and any social-login identity passed in
 * through the launching intent. onCreate must run first. It binds the views, reads the intent
 * extras, computes the signature and creates the AccountManager that the submit callback later
 * uses. The birthday, country and prefecture fields are shared state, written by the dialog and
 * spinner listeners and read when the form is submitted. When the server answers with code 0, the
 * user and provider data are stored and InviteCodeActivity is opened.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Locale;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.account.UserProviderFacebookData;
import net.velridor.decoblend.account.UserProviderTwitterData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.CountryData;
import net.velridor.decoblend.data.DeviceInfoData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.setting.WebUri;
import net.velridor.decoblend.setting.WebUtils;
import net.velridor.decoblend.util.Country;
import net.velridor.decoblend.util.DeviceInfo;
import net.velridor.decoblend.util.Prefecture;
import net.velridor.decoblend.util.Validation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick method serves the EULA link, the birthday text and the submit button, telling them
 * apart by comparing the clicked view.
 */
public class SignupActivity extends Activity implements OnClickListener {
	/**
	 * mProviderType is compared against the twitter and facebook values after a successful sign-up
	 * to decide which provider credentials are stored.
	 */
	public static final String PROVIDER_TYPE_PIQNICK = "piqnick";
	public static final String PROVIDER_TYPE_FACEBOOK = "facebook";
	public static final String PROVIDER_TYPE_TWITTER = "twitter";
	
	// インテント定数
	public static final String INTENT_EXTRA_PROVIDER_TYPE = "ie_provider_type";
	/**
	 * These keys are read once in onCreate. The user name only pre-fills the nickname, and the
	 * token and secret are stored only for the twitter provider type.
	 */
	public static final String INTENT_EXTRA_PROVIDER_USER_ID = "ie_provider_user_id";
	public static final String INTENT_EXTRA_PROVIDER_USER_NAME = "ie_provider_user_name";
	public static final String INTENT_EXTRA_PROVIDER_TOKEN = "ie_provider_token";
	public static final String INTENT_EXTRA_PROVIDER_SECRET = "ie_provider_secret";

	private EditText editTextUsername;
	private EditText editTextNickname;
	private EditText editTextEmail;
	private EditText editTextPassword;
	private CheckBox checkBoxEula;
	private Button buttonSubmit;
	
	// 生年月日
	TextView textViewBirthdayInput;
	
	// EULA
	private TextView textViewEula;
	CustomAlertDialog dialogEula;
	// 生年月日ダイアログ
	private DatePickerDialog datePickerDialog;
	
	// 性別
	private RadioButton radioMale;
	private RadioButton radioFemale;
	
	// ユーザー情報
	private String mSignature;
	/**
	 * The birthday defaults to 1990-01-01. The month is kept 1-based (1..12), while DatePicker
	 * uses 0-based months, so it is converted in both directions.
	 */
	int mUserYear = 1990;
	int mUserMonth = 1;
	int mUserDay = 1;
	/**
	 * Stays empty until the country spinner reports a selection, and is sent in that state.
	 */
	String mUserCountry = "";
	/**
	 * Holds the prefecture spinner position index, not a separate id. It starts at 0.
	 */
	int mUserPrefecture = 0;
	
	// 国・都道府県
	private Spinner spinnerCountry;
	private Spinner spinnerPrefecture;
	TableRow tableRowPref;
	private Prefecture mPrefecture;
	// エラーメッセージ
    private String mErrorMessage = "";
    
    // 国リスト、都道府県リスト
    private ArrayList mCountryList = new ArrayList();
    Country mCountry;
    private ArrayList mPrefectureList = new ArrayList();
    
    // アラートアイコン
    private ImageView imageViewAlertUsername;
    private ImageView imageViewAlertNickname;
    private ImageView imageViewAlertPassword;
    private ImageView imageViewAlertEmail;
    
    // ソーシャルログイン情報
    String mProviderType;        // ソーシャルログイン・プロパイダタイプ
    String mProviderUserId;      // ソーシャルログイン・ユーザーＩＤ
    private String mProviderUserName;    // ソーシャルログイン・ユーザー名
    String mProviderToken;       // ソーシャルログイン・トークン
    String mProviderSecret;      // ソーシャルログイン・シークレット
    
    // ユーザー情報
    AccountManager mAccountManager;
    
	// 生年月日設定のリスナ
	DatePickerDialog.OnDateSetListener DateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker dp, int year, int month, int day) {
			// For example, picking 5 March 2000 arrives as month 2, which is stored as 3 and
			// displayed as "2000-03-05".
			mUserYear = year;
			mUserMonth = month + 1;
			mUserDay = day;
 			// %1$02d zero-pads the month and day to two digits, so the text is always yyyy-MM-dd.
 			String date = mUserYear + "-" 
 		    		+ String.format("%1$02d",mUserMonth) + "-"
 		    		+ String.format("%1$02d",mUserDay);
 		    textViewBirthdayInput.setText(date);
		}
	};
	
	/**
	 * Runs every check without stopping at the first failure, so all problems are reported
	 * together. It returns false and fills mErrorMessage when any check fails. The gender argument
	 * must be non-empty, meaning one of the radio buttons was checked.
	 */
	private boolean validate(String username, String nickname, String password, String email, boolean eulaCheck, String gender) {
		boolean check = true;
		mErrorMessage = "";

		// Hides every alert icon first so that icons from a previous failed submit disappear once
		// their field is fixed.
		imageViewAlertUsername.setVisibility(View.GONE);
		imageViewAlertNickname.setVisibility(View.GONE);
		imageViewAlertPassword.setVisibility(View.GONE);
		imageViewAlertEmail.setVisibility(View.GONE);
		
		String errorMsg = "";
		
		// インプットバリデーター利用
		Validation validationObj = new Validation();
		
		if(!validationObj.isValidUsername(username)) {
			check = false;
			errorMsg += getString(R.string.input_username_error) + "\n";
			imageViewAlertUsername.setVisibility(View.VISIBLE);
		}
		
		if(!validationObj.isValidNickname(nickname)) {
			check = false;
			errorMsg += getString(R.string.input_nickname_error) + "\n";
			imageViewAlertNickname.setVisibility(View.VISIBLE);
		}
		
		if(!validationObj.isValidPassword(password)) {
			check = false;
			errorMsg += getString(R.string.input_password_error) + "\n";
			imageViewAlertPassword.setVisibility(View.VISIBLE);
		}

		if(!validationObj.isValidEmail(email)) {
			check = false;
			errorMsg += getString(R.string.input_email_error) + "\n";
			imageViewAlertEmail.setVisibility(View.VISIBLE);
		}
		// The EULA and gender failures add only a message. No alert icon exists for them.
		if (eulaCheck == false) {
			check = false;
			errorMsg += getString(R.string.eula_check_error) + "\n";
		}
		
		if (gender.equals("")){
			check = false;
			errorMsg += getString(R.string.specify_gender_error) + "\n";
		}
		
		if(!check) {
			mErrorMessage = errorMsg;
		}
		return check;
	}

	@Override
	public void onClick(View v) {
		// This is a separate if, not part of the chain below, so a tap on the EULA text still
		// falls through the later comparisons, which simply do not match.
		if(v.equals(textViewEula)) {
			showDialogEula();
		}
		if(v.equals(textViewBirthdayInput)){
			// A new dialog is created on each tap and opens on the stored date. The month is
			// decremented back to DatePicker's 0-based form.
			datePickerDialog = new DatePickerDialog(
					this, 
					DateSetListener, 
					mUserYear, 
					mUserMonth - 1,
					mUserDay);
			datePickerDialog.show();
		}		
		else if(v.equals(buttonSubmit)) {
			// テキスト取得
			String username = editTextUsername.getText().toString();
			String nickname = editTextNickname.getText().toString();
			String email = editTextEmail.getText().toString();
			String password = editTextPassword.getText().toString();
	 		// Formatted the same way as the displayed birthday, yyyy-MM-dd.
	 		String date = mUserYear + "-" 
	 		    		+ String.format("%1$02d",mUserMonth) + "-"
	 		    		+ String.format("%1$02d",mUserDay);
	 		
			// Stays empty when neither radio button is checked, which validate rejects.
			String gender = "";
	 		if(radioMale.isChecked()) {
	 			gender = "male";
	 		} else if(radioFemale.isChecked()) {
	 			gender = "female";
	 		}
			
			// バリデーション
			if(!validate(username, nickname, password, email, checkBoxEula.isChecked(), gender)) {
				// Shows all accumulated error lines in one toast and returns before any request is
				// built.
				Toast.makeText(this, mErrorMessage, Toast.LENGTH_LONG).show();
				return;
			}
			// The device details are sent under signup_-prefixed keys alongside the form fields.
			DeviceInfoData infoObj = DeviceInfo.getInfo();
			// アクセスURL取得
			String url = (new ApiUri(SignupActivity.this)).getSignupPost();
			
			// リクエストパラメータの生成と設定
			RequestParams params = new RequestParams();
			// The fingerprint computed once in onCreate.
			params.put("signature", mSignature);
			params.put("user_name", username);
			params.put("nickname", nickname);
			params.put("email", email);
			params.put("password", password);
			params.put("country", mUserCountry);
			// Sent as the decimal string of the spinner index, whatever country is selected,
			// because hiding the prefecture row does not reset the value.
			params.put("prefecture", String.valueOf(mUserPrefecture));
			params.put("gender", gender);
			params.put("birthday", date);
			params.put("signup_os", infoObj.getOs());
			params.put("signup_locale", infoObj.getLocale());
			params.put("signup_brand", infoObj.getBrand());
			params.put("signup_model", infoObj.getModel());
			params.put("signup_version", infoObj.getVersion());
			params.put("signup_version_int", String.valueOf(infoObj.getVersionInt()));
			// Passed through unchanged from the launching intent's extras.
			params.put("provider_type",  mProviderType);
			params.put("provider_user_id",  mProviderUserId);
			
			// WEB通信
			AsyncHttpClient client = new AsyncHttpClient();
			// The custom SSL socket factory is applied only when Const.DEBUG reports false.
			// Otherwise the client keeps its default factory.
			if(!Const.DEBUG(this)) {
				client.setSSLSocketFactory(new FsSSLSocket(SignupActivity.this).getSSLSocketFactory());
			}
			// The response callbacks run asynchronously after onClick has returned.
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(Throwable t, String data) {
				}

				@Override
				public void onSuccess(String data) {
					// Code starts at -1, so a body whose "code" cannot be read is treated as a
					// failure and shown as a toast.
					int code = -1;
					String message = "";
					String accessToken = "";
					int userId = 0;
					String userName = "";
					
					// レスポンスからコード、メッセージ、ユーザーＩＤ、ユーザー名、アクセストークンを取得
					try {
						JSONObject jsonObject = new JSONObject(data);
						code = jsonObject.getInt("code");
						message = jsonObject.getString("message");
						userId = jsonObject.getInt("user_id");
						userName = jsonObject.getString("user_name");
						accessToken = jsonObject.getString("access_token");
					} catch (JSONException e) {
						Log.i("", "Debug [800]");
					}
					
					// Code 0 is the success case. Any other value shows the server's message.
					if(code == 0) {
						// ユーザー共通データ登録
						UserData UserDataObj = new UserData(userId, userName, accessToken, mProviderType);
						UserDataObj.setOption(1, 1, 0);
						mAccountManager.setUserData(UserDataObj);
						if (mProviderType.equals(PROVIDER_TYPE_TWITTER)) {
							// The twitter provider user id must be a decimal number, because
							// Long.parseLong throws NumberFormatException on anything else.
							long twitterUserId = Long.parseLong(mProviderUserId);
							UserProviderTwitterData twitterData = new UserProviderTwitterData(twitterUserId, mProviderToken, mProviderSecret);
							mAccountManager.setTwitterData(twitterData);
						}else if (mProviderType.equals(PROVIDER_TYPE_FACEBOOK)) {
							UserProviderFacebookData fbData = new UserProviderFacebookData(mProviderUserId);
							mAccountManager.setFacebookData(fbData);
						}

						// 招待コード取得&登録アクテビティを表示
			        	Intent intent = new Intent(SignupActivity.this, InviteCodeActivity.class);
			        	// 前画面フラグを設定
			        	intent.putExtra("ie_prev", true);
			    		// This activity is not finished here, so it remains below
			    		// InviteCodeActivity on the back stack.
			    		startActivity(intent);
					} else {
						// On a failure code this shows the server message, which may be empty if
						// it was not parsed.
						Toast.makeText(SignupActivity.this, message, Toast.LENGTH_LONG).show();
					}
				}
			});
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, and the custom title layout
		// can only be set with setFeatureInt after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_signup);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bokeh_left);

		TextView textViewTitle = (TextView) findViewById(R.id.tv_ab_title);
		textViewTitle.setText(R.string.signup_button);

		// 各ＵＩエレメントの取得
		editTextUsername = (EditText) findViewById(R.id.et_username);
		editTextNickname = (EditText) findViewById(R.id.et_nickname);
		editTextEmail = (EditText) findViewById(R.id.et_email);
		editTextPassword = (EditText) findViewById(R.id.et_password);
		spinnerCountry = (Spinner) findViewById(R.id.sp_country);
		spinnerPrefecture = (Spinner) findViewById(R.id.sp_prefecture);
		checkBoxEula = (CheckBox) findViewById(R.id.checkbox_eula);
		textViewEula = (TextView) findViewById(R.id.textview_eula);
		buttonSubmit = (Button) findViewById(R.id.button_signup);
		tableRowPref = (TableRow) findViewById(R.id.tablerow_prefecture);

		// アラートアイコンを取得
        imageViewAlertUsername = (ImageView) findViewById(R.id.iv_alert_username);
        imageViewAlertNickname = (ImageView) findViewById(R.id.iv_alert_nickname);
        imageViewAlertPassword = (ImageView) findViewById(R.id.iv_alert_password);
        imageViewAlertEmail = (ImageView) findViewById(R.id.iv_alert_email);
        		
		// Set on click listener.
		buttonSubmit.setOnClickListener(this);
		
		textViewBirthdayInput = (TextView) findViewById(R.id.birthday_input);
		radioMale = (RadioButton) findViewById(R.id.radio_male);
		radioFemale = (RadioButton) findViewById(R.id.radio_female);
		
		textViewBirthdayInput.setOnClickListener(this);
		textViewEula.setOnClickListener(this);
        // 入力エレメントのフォーカスを削除
		editTextUsername.clearFocus();
		editTextNickname.clearFocus();
		editTextEmail.clearFocus();
		editTextPassword.clearFocus();
		
		textViewBirthdayInput.getPaint().setUnderlineText(true);
		
		// ソーシャルログインから取得した情報をインテントから取得
		Intent intent = this.getIntent();
		// getStringExtra returns null for any extra the caller did not supply.
		mProviderType =  intent.getStringExtra(INTENT_EXTRA_PROVIDER_TYPE);
		mProviderUserId =  intent.getStringExtra(INTENT_EXTRA_PROVIDER_USER_ID);
		mProviderUserName =  intent.getStringExtra(INTENT_EXTRA_PROVIDER_USER_NAME);
		mProviderToken =  intent.getStringExtra(INTENT_EXTRA_PROVIDER_TOKEN);
		mProviderSecret =  intent.getStringExtra(INTENT_EXTRA_PROVIDER_SECRET);
		
		// シグネチャを取得
		SignatureManager signatureManagerObj = new SignatureManager(SignupActivity.this);
		mSignature = signatureManagerObj.getFingerPrint();
		// nicknameの初期値を設定
		if (mProviderUserName != null && !mProviderUserName.equals("")) {
			editTextNickname.setText(mProviderUserName);
		}
		
		// 生年月日データの取得
 		String date = mUserYear + "-" 
 		    		+ String.format("%1$02d",mUserMonth) + "-"
 		    		+ String.format("%1$02d",mUserDay);
 		// Shows the default birthday, 1990-01-01, before the user picks a date.
 		textViewBirthdayInput.setText(date);
 		
 		Locale locale = Locale.getDefault();
 		Log.v("ロケールは", locale.toString());
 		
 		// 国表示
 		String lang = locale.getCountry();
 		int defaultSelection = -1;
		mCountry = new Country(this);
 		mCountryList = mCountry.getList();
		String[] listData = mCountry.getSimpleList();
		int arraySize = mCountryList.size();
		for(int i = 0;i < arraySize;i++){
			CountryData tempData = (CountryData) mCountryList.get(i);
			if(tempData.getCode().equals(lang)){
				defaultSelection = i;
				break;
			}
		}
 		
		ArrayAdapter<String> adapCountry =
				new ArrayAdapter<String>(this, android.R.layout
						.simple_spinner_item, listData);
		adapCountry.setDropDownViewResource(android.R.layout
				.simple_spinner_dropdown_item);
		spinnerCountry.setAdapter(adapCountry);
		// The listener attached next sets mUserCountry and the prefecture row visibility whenever
		// the spinner reports a selection.
		spinnerCountry.setSelection(defaultSelection);
		spinnerCountry.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position back to its CountryData. Only the code "JP" shows the
                // prefecture row.
                CountryData tempData = mCountry.getDataByIndex(position);
                mUserCountry = tempData.getCode();
				if (mUserCountry.equals("JP")) {
					tableRowPref.setVisibility(View.VISIBLE);
				}else{
					tableRowPref.setVisibility(View.GONE);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {		
			}
		});

 		
		 // 都道府県表示
		mPrefecture = new Prefecture(this);
		mPrefectureList = mPrefecture.getList();	 
		String[] listData2 = mPrefecture.getSimpleList();
		ArrayAdapter<String> adapPref = 
				new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, listData2);
		adapPref.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerPrefecture.setAdapter(adapPref);
		spinnerPrefecture.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Stores the raw position, which is sent as the prefecture value.
				mUserPrefecture = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		// Hides the prefecture spinner itself for any locale other than Locale.JAPAN. This is
		// separate from the row visibility driven by the country selection, so both must allow it
		// for the spinner to be seen.
		if(!locale.equals(Locale.JAPAN)){
			spinnerPrefecture.setVisibility(View.GONE);
		}
		
        //ユーザーデータ生成・設定
        mAccountManager = new AccountManager(this);
	}
	
	/**
	 * EULAダイアログの表示
	 */
	public void showDialogEula() {
		
		// Builds a new dialog on each call, replacing the dialogEula reference, which the close
		// button then dismisses.
		LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// ビューを生成
		View layoutEulaWebView = inflater.inflate(R.layout.dialog_term_info, null);

		// WebViewのセットアップ
		WebUri webUrlClass = new WebUri(SignupActivity.this);
		String termInfoWebUrl = webUrlClass.getEula(true);	
		WebView termInfoWebView = (WebView)layoutEulaWebView.findViewById(R.id.wv_term_info);
		String baseUserAgent = termInfoWebView.getSettings().getUserAgentString();
		// WebUtils derives the WebView's user agent from its default one, and JavaScript is
		// enabled before the EULA page loads.
		String userAgent = WebUtils.getUserAgent(SignupActivity.this, baseUserAgent);
		termInfoWebView.getSettings().setJavaScriptEnabled(true);
		termInfoWebView.getSettings().setUserAgentString(userAgent);
		termInfoWebView.loadUrl(termInfoWebUrl);
		
		// ダイアログのセットアップ
		dialogEula = new CustomAlertDialog(this);
		// The zero spacing lets the WebView layout fill the dialog.
		dialogEula.setView(layoutEulaWebView, 0, 0, 0, 0);
		Button buttonClose =(Button)layoutEulaWebView.findViewById(R.id.button_close);
		buttonClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogEula.dismiss();
			}
		});

		dialogEula.show();
	}
}
