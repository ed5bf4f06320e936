/*
 * Signs a user in with a username or email and a password. A tap on login validates the password,
 * then picks the auth type by trying the email format first and the nickname format second. It
 * shows a spinner and sends a GET with the signature, device info, auth type, password and either
 * email or username. On code 0 the callback saves a new UserData through the AccountManager
 * created in onCreate and opens MainActivity; otherwise it shows the server message. The signup
 * button opens SignupActivity instead.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.DeviceInfoData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.DeviceInfo;
import net.velridor.decoblend.util.Validation;

public class LoginActivity extends Activity implements OnClickListener {

	/*******************
	 * constants
	 *******************/
	private static final String AUTH_TYPE_EMAIL = "email";
	/**
	 * Sent as auth_type; the same choice decides whether the input goes out as "email" or
	 * "username".
	 */
	private static final String AUTH_TYPE_USERNAME = "username";

	/*******************
	//  member objects
	 *******************/
	// objects
	AccountManager 	mAccountManager;
	
	// member variables
	private String 	mSignature;
	
	// dialog
	ProgressDialog 		mDialog;
	
	// ui component
	private Button 		buttonLogin;
	private Button 		buttonSignup;
	private EditText 	editTextUsernameOrEmail;
	private EditText 	editTextPassword;
	
	/*******************
	 * click event
	 *******************/
	@Override
	public void onClick(View v) {
		// which component raise the event?
		if(v.equals(buttonLogin)) {
			// do validation.
			String usernameOrEmail = editTextUsernameOrEmail.getText().toString();
			String password = editTextPassword.getText().toString();
			
			Validation validator = new Validation();
			// The password is checked first, so a bad password is reported even when the
			// identifier is also invalid.
			if (!validator.isValidPassword(password)) {
				Toast.makeText(this, getString(R.string.alert_login_password_invalid), Toast.LENGTH_LONG).show();
				return;
			}

			String authType = null;
			// Order matters: input that passes both the email and the nickname checks is sent as
			// an email.
			if (validator.isValidEmail(usernameOrEmail)) {
				// use email to login.
				authType = AUTH_TYPE_EMAIL;
			} else if (validator.isValidNickname(usernameOrEmail)) {
				// use username to login.
				authType = AUTH_TYPE_USERNAME;
			} else {
				Toast.makeText(this, getString(R.string.alert_login_username_or_email_invalid), Toast.LENGTH_LONG).show();
				return;
			}

			// obtain device information.
			DeviceInfoData deviceInfo = DeviceInfo.getInfo();
			
			// > display loader
			mDialog = new ProgressDialog(this);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage(getString(R.string.text_loading));
			mDialog.show();
			
			// setup api uri
			ApiUri apiHelper = new ApiUri(this);
			String uri = apiHelper.getAuthPassword();
			
			// pass all parameter through AsyncHttpClient module.
			RequestParams params = new RequestParams();
			params.put("signature", this.mSignature);
			
			// add device info.
			params.put("lastlogin_os",			deviceInfo.getOs());
			params.put("lastlogin_locale",		deviceInfo.getLocale());
			params.put("lastlogin_brand",		deviceInfo.getBrand());
			params.put("lastlogin_model",		deviceInfo.getModel());
			params.put("lastlogin_version",		deviceInfo.getVersion());
			// RequestParams values here are strings, so the integer version is converted first.
			params.put("lastlogin_version_int", String.valueOf(deviceInfo.getVersionInt()));
			
			params.put("auth_type", authType);
			params.put("password", password);
			
			if (authType.equals(AUTH_TYPE_EMAIL)) {
				params.put("email", usernameOrEmail);
			} else {
				params.put("username", usernameOrEmail);
			}

			AsyncHttpClient client = new AsyncHttpClient();
			if (!Const.DEBUG(LoginActivity.this)) {
				client.setSSLSocketFactory(new FsSSLSocket(LoginActivity.this).getSSLSocketFactory());
			}
			client.get(uri, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					int code = -1;
					String message = "";
					// Fields are read in order inside one try, so a missing key leaves it and
					// every later field at these defaults. With code already read as 0, the
					// account would still be saved with user id 0 and empty name and token.
					int userId = 0;
					String userName = "";
					String accessToken = "";
					try {
						code = response.getInt("code");
						message = response.getString("message");
						userId = response.getInt("user_id");
						userName = response.getString("user_name");
						accessToken = response.getString("access_token");
					} catch (JSONException e) { }

					if (code == 0) {
						Log.i("", "Debug Account already exist.");

						// The last argument is the provider type; it is the same string this
						// screen passes to SignupActivity as ie_provider_type.
						UserData uData = new UserData(userId, userName, accessToken, "piqnick");
						
						// inital our default options.
						uData.setOption(1, 1, 0);
						mAccountManager.setUserData(uData);
						
						// move next activity.
						Intent intent = new Intent(LoginActivity.this, MainActivity.class);
						// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing
						// MainActivity in the task instead of stacking a new one on top of them.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
					} else {
						// show error message
						Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
					}

					// hide loader
					mDialog.dismiss();
				}
				@Override
				public void onFailure(Throwable e) {
					// On a transport failure the spinner is removed and no message is shown.
					mDialog.dismiss();
				}
			});
			
			
			
		}
		
		else if (v.equals(buttonSignup)) {
			// move signup activity
			Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
			// Tells SignupActivity which provider type the new account belongs to; this is the
			// direct-account type also stored at login.
			intent.putExtra("ie_provider_type", "piqnick");
			startActivity(intent);
		}
		
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		/**
		 * setup main procedure.
		 */
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView for the custom header set on the
		// next lines to take effect.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_login);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_header_common);
		
		// init for visual ui components
		// -- retrieve components
		TextView title = (TextView) findViewById(R.id.textView_header_title);
		
		// -- set text
		title.setText(R.string.header_title_login);
		
		// obtain ui component
		this.buttonLogin	= (Button) findViewById(R.id.buttonLogin);
		this.buttonSignup	= (Button) findViewById(R.id.buttonSignup);
		this.editTextUsernameOrEmail	= (EditText) findViewById(R.id.editTextLoginUsernameOrEmail);
		this.editTextPassword	= (EditText) findViewById(R.id.editTextLoginPassword);
		
		// setup event
		this.buttonLogin.setOnClickListener(this);
		this.buttonSignup.setOnClickListener(this);
		
		// prepare instances
		/// self signature
		SignatureManager sigMan = new SignatureManager(this);
		this.mSignature = sigMan.getFingerPrint();
		
		// setup account accessor
		this.mAccountManager = new AccountManager(this);
	}
}
