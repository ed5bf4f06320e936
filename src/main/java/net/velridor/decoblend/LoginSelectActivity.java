/*
 * Entry screen offering three ways to log in: the Facebook LoginButton, a Twitter layout and a
 * layout that opens LoginActivity. For Facebook, a UiLifecycleHelper is created in onCreate with a
 * status callback. When onActivityResult gets REAUTH_ACTIVITY_CODE and the session is open,
 * makeMeRequest fetches the Graph user and sends its id, the signature and device info to the
 * server auth endpoint. Code 0 stores the user and Facebook data and opens MainActivity; code 1000
 * opens SignupActivity with the provider id and token; any other code shows the server message. A
 * stored account triggers a toast and a start of MainActivity, but setup still continues.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.account.UserProviderFacebookData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.data.DeviceInfoData;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.DeviceInfo;

public class LoginSelectActivity extends Activity implements OnClickListener {

	/*******************
	//  constants
	 *******************/
	private static final int RESPONSE_CODE_ACCOUNT_CAN_BE_CREATED = 1000;
	private static final int RESPONSE_CODE_SUCCESS = 0;
	/**
	 * Only results carrying this request code reach the lifecycle helper and trigger the Graph
	 * request in onActivityResult.
	 */
	private static final int REAUTH_ACTIVITY_CODE = 0xface;
	
	/*******************
	//  member objects
	 *******************/
	// ui components
	private LinearLayout 	buttonLoginTwitter;
	private LinearLayout 	buttonLoginPiqnick;
	
	// objects
	AccountManager 			mAccountManager;
	
	// member variables
	String 					mSignature;
	/**
	 * Created in onCreate and then used by onResume, onDestroy and onActivityResult, so it must
	 * exist before any of them run.
	 */
	private UiLifecycleHelper uiHelper;
	
	// helper
	private Session.StatusCallback callback = new Session.StatusCallback() {
		// Passed to UiLifecycleHelper, which calls it on Facebook session state changes; it
		// forwards each change to onSessionStateChange.
		@Override
	    public void call(Session session, SessionState state, Exception exception) {
	        onSessionStateChange(session, state, exception);
	    }
	};
	
	// callback
	private void makeMeRequest(final Session session) {
		
		// get
		Request request = Request.newMeRequest(session,
				new Request.GraphUserCallback() {
					@Override
					public void onCompleted(GraphUser user, Response response) {
						// The result is used only if the session that started the request is still
						// the active one. A reply that arrives after the session has changed or
						// closed is therefore dropped.
						if (session == Session.getActiveSession()) {
							// check user data is valid.
							if (user != null) {

								// obtain device information.
								DeviceInfoData deviceInfo = DeviceInfo.getInfo();
								
								// setup api uri
								ApiUri apiHelper = new ApiUri(LoginSelectActivity.this);
								// Unlike the password login, this endpoint identifies the user by
								// provider_type and provider_user_id, with no password.
								String uri = apiHelper.getAuth();
								
								// pass all parameter through AsyncHttpClient module.
								RequestParams params = new RequestParams();
								params.put("signature", mSignature);
								params.put("provider_type", "facebook");
								params.put("provider_user_id", user.getId());
								
								// add device info.
								params.put("lastlogin_os",			deviceInfo.getOs());
								params.put("lastlogin_locale",		deviceInfo.getLocale());
								params.put("lastlogin_brand",		deviceInfo.getBrand());
								params.put("lastlogin_model",		deviceInfo.getModel());
								params.put("lastlogin_version",		deviceInfo.getVersion());
								params.put("lastlogin_version_int", String.valueOf(deviceInfo.getVersionInt()));

								AsyncHttpClient client = new AsyncHttpClient();
								if (!Const.DEBUG(LoginSelectActivity.this)) {
									client.setSSLSocketFactory(new FsSSLSocket(LoginSelectActivity.this).getSSLSocketFactory());
								}
								client.get(uri, params, new JsonHttpResponseHandler() {
									@Override
									public void onSuccess(JSONObject response) {
										// All eight keys are read before any branch runs. A single
										// missing key, including provider_secret whose value is
										// discarded, throws and skips every branch, so nothing is
										// stored, opened or shown. Example: {"code":1000,...}
										// without provider_secret does nothing.
										int code = -1;
										String message = "";
										int userId = 0;
										String userName = "";
										String accessToken = "";
										String providerType = "";
										String providerUserId = "";
										String providerToken = "";
										try {
											code = response.getInt("code");
											message = response.getString("message");
											userId = response.getInt("user_id");
											userName = response.getString("user_name");
											accessToken = response.getString("access_token");
											providerType = response.getString("provider_type");
											providerUserId = response.getString("provider_user_id");
											providerToken = response.getString("provider_token");
											response.getString("provider_secret");
											if (code == RESPONSE_CODE_SUCCESS) {
												Log.i("", "Debug Account already exist.");
												UserData uData = new UserData(userId, userName, accessToken, providerType);
												
												// inital our default options.
												uData.setOption(1, 1, 0);
												mAccountManager.setUserData(uData);
												// The Facebook user id is saved separately from
												// UserData through its own AccountManager setter.
												UserProviderFacebookData fbData = new UserProviderFacebookData(providerUserId);
												mAccountManager.setFacebookData(fbData);
												// show next activity
												Intent intent = new Intent(LoginSelectActivity.this, MainActivity.class);
												// Clears any activities above an existing
												// MainActivity rather than stacking a new instance
												// over this screen.
												intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
												startActivity(intent);
											} else if (code == RESPONSE_CODE_ACCOUNT_CAN_BE_CREATED) {
												Log.i("", "Debug go to signup.");
												Intent intent = new Intent(LoginSelectActivity.this, SignupActivity.class);
												intent.putExtra("ie_provider_type", "facebook");
												// The provider id and token come from the server
												// response, not from the Graph user, and reach
												// SignupActivity under these extra keys.
												intent.putExtra("ie_provider_user_id", providerUserId);
												intent.putExtra("ie_provider_token", providerToken);
												
												startActivity(intent);
											} else {
												// show error message
												Toast.makeText(LoginSelectActivity.this, message, Toast.LENGTH_LONG).show();
											}
										} catch (JSONException e) { }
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
		// Runs the Graph request asynchronously; the callback above fires later, once the request
		// completes.
		request.executeAsync();
	} 

	// fb session
	final void onSessionStateChange(Session session, SessionState state, Exception exception) {
	  
		if (session != null) {
			session.isOpened();
		}
	}
	
	/**
	 * Fills the custom header installed in onCreate with the join title and hides the icon and
	 * arrow, keeping their space.
	 */
	private void setHeaderMenu() {
		// init for visual ui components
		TextView  textViewTitle;
		ImageView imageViewIcon;
		ImageView imageViewArrow;

		// obtain components
		textViewTitle = (TextView)  findViewById(R.id.textView_header_title);
		imageViewIcon = (ImageView) findViewById(R.id.imageView_header_icon);
		imageViewArrow = (ImageView) findViewById(R.id.imageView_header_arrow);
		
		// TextView title
		textViewTitle.setText(R.string.app_page_title_join);
		
		// ImageView icon
		imageViewIcon.setVisibility(View.INVISIBLE);
		
		// ImageView arrow
		imageViewArrow.setVisibility(View.INVISIBLE);
	}
	
	
	/*******************
	 * event override
	 *******************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
	    // Every result, whatever its request code, is first passed to the active Facebook session.
	    Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
	    if (requestCode == REAUTH_ACTIVITY_CODE) {
	    	Log.i("", "Debug FB BP 100");
            // The helper sees only results with REAUTH_ACTIVITY_CODE; other request codes stop
            // after the session call above.
            uiHelper.onActivityResult(requestCode, resultCode, data);
            
            Session session = Session.getActiveSession();
            // check session is valid.
            if (session != null && session.isOpened()) {
            	// make me request
            	makeMeRequest(session);
            }
        }
	}
	
	
	/***********************
	 * lifecycle event
	 ***********************/
	/** event : onCreate
	 *          This is the first point for us to setup main procedure.
	 *          We do following things.
	 *          
	 *          1. setup layout.
	 *          2. setup interactive objects (ui and action).
	 *          
	 *          Facebook procedure.
	 *          
	 *          Here we have UiLifecycleHelper system.
	 * */
	@Override
	protected void onCreate (Bundle savedInstanceState) {

		/**
		 * setup main procedure.
		 */
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to precede setContentView; setFeatureInt then installs the
		// header that setHeaderMenu fills.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_login_select);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_header_decoblend);
		

		// init for visual ui components
		this.setHeaderMenu();

        // obtain ui components
        LoginButton authButton = (LoginButton) findViewById(R.id.authButton);
       
		buttonLoginTwitter  = (LinearLayout) findViewById(R.id.button_layout_login_twitter);
		buttonLoginPiqnick  = (LinearLayout) findViewById(R.id.button_layout_login_piqnick);

        
		// setup event
		
		// - FB
		// > event for authButton (login / logout)
	    authButton.setPublishPermissions(Arrays.asList("publish_stream"));
		// The Facebook button is handled by the SDK widget itself; only the Twitter and password
		// layouts are routed through onClick.
		buttonLoginTwitter.setOnClickListener(this);
		buttonLoginPiqnick.setOnClickListener(this);
		
		// prepare instances
		/// self signature
		SignatureManager sigMan = new SignatureManager(this);
		this.mSignature = sigMan.getFingerPrint();
		
		// setup account accessor
		this.mAccountManager = new AccountManager(this);
		
		// check login status.
		if (this.mAccountManager.isStored()) {
			// display Toast message
			Toast.makeText(this, getString(R.string.alert_already_login), Toast.LENGTH_LONG).show();
			
			// move next page.
			Intent intent = new Intent(LoginSelectActivity.this, MainActivity.class);
			// Neither finish nor return follows, so this screen stays under MainActivity and the
			// rest of onCreate, including the helper setup, still runs.
			startActivity(intent);
		}
		
		// - FB
		// fb lifecycle helper
        uiHelper = new UiLifecycleHelper(this, callback);
        // The helper receives the saved state so the Facebook SDK can restore its session across
        // recreation.
        uiHelper.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		// The activity is torn down first, then the helper is told so it can release its Facebook
		// resources.
		super.onDestroy();
		
		// - FB
		uiHelper.onDestroy();
	}

	@Override
	public void onResume() {
		// Forwards resume to the helper so the Facebook SDK can refresh the session state when the
		// screen returns.
		super.onResume();
		
		// - FB
		uiHelper.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	

	/*******************
	 * click event
	 *******************/
	@Override
	public void onClick(View v) {
		// which component raise the event?
		if(v.equals(buttonLoginTwitter)) {
			// > move another activity.
			Intent intent = new Intent(this, TwitterActivity.class);
	        // Opens TwitterActivity with no extras; the whole Twitter flow lives there.
	        startActivity(intent);
		}
		
		else if (v.equals(buttonLoginPiqnick)) {
			// Opens the username or email and password screen.
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
		
	}

}
