/*
 * Lets a logged-in user submit an invite code to the server. onCreate builds the header and footer
 * and reads whether the screen was opened from signup. It also computes the signature and, if an
 * account is stored, fetches the profile asynchronously; a success response whose
 * invitation_user_id is 0 sets mAllowCode. Submit checks mAllowCode and the code format before
 * posting the signature, user id, access token and code. Cancel returns to MainActivity after
 * signup or to MoreActivity otherwise. mUserData and mSignature are filled in onCreate and shared
 * by both requests.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.velridor.bokeh.util.SignatureManager;
import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.config.Const;
import net.velridor.decoblend.setting.ApiUri;
import net.velridor.decoblend.setting.FsSSLSocket;
import net.velridor.decoblend.util.Validation;

public class InviteCodeActivity extends Activity implements OnClickListener {

	/*******************
	 * constants
	 *******************/
	public static final String INTENT_EXTRA_PREV_ACTIVITY_SIGNUP = "ie_prev";
	
	
	/*******************
	 * member objects
	 *******************/
	// objects
	private AccountManager	mAccountManager;
	/**
	 * Set only when AccountManager reports a stored account; otherwise it stays null. Submit still
	 * never reads it then, because mAllowCode can only become true inside the profile callback,
	 * which runs only for a stored account.
	 */
	private UserData		mUserData;
	
	// member variables
	boolean		mAllowCode	= false;
	/**
	 * Device fingerprint from SignatureManager, sent as the "signature" parameter in both the
	 * profile request and the invite code post.
	 */
	private String mSignature;
	
	// others
	private boolean mPrevSignup = false;
	
	// ui components
	private Button buttonSubmit;
	private Button buttonCancel;
	private EditText editText;

	
	/**
	 * Wires the five footer tabs to other screens. Three of them open WebActivity with an
	 * "ie_mode" extra chosen per tab (102, 101, 207); the other two open ShareActivity and
	 * MoreActivity with no extras. It must run after setContentView, or findViewById returns null
	 * for these ids.
	 */
	private void setFooterMenu() {
		// init view
		LinearLayout linearLayoutHome;
		LinearLayout linearLayoutStamp;
		LinearLayout linearLayoutCompetitions;
		LinearLayout linearLayoutNews;
		LinearLayout linearLayoutMore;

		// obtain ui components
		linearLayoutHome 		= (LinearLayout) findViewById(R.id.liner_layout_home);
		linearLayoutStamp 		= (LinearLayout) findViewById(R.id.liner_layout_stamps);
		linearLayoutCompetitions = (LinearLayout) findViewById(R.id.liner_layout_blends);
		linearLayoutNews 		= (LinearLayout) findViewById(R.id.liner_layout_news);
		linearLayoutMore 		= (LinearLayout) findViewById(R.id.liner_layout_more);
		
		// set click listener
		linearLayoutHome.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_tmp = new Intent(InviteCodeActivity.this, WebActivity.class);
				int_tmp.putExtra("ie_mode", 102);
				startActivity(int_tmp);
			}
		});
		linearLayoutStamp.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_tmp = new Intent(InviteCodeActivity.this, WebActivity.class);
				int_tmp.putExtra("ie_mode", 101);
				startActivity(int_tmp);
			}
		});
		linearLayoutCompetitions.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_tmp = new Intent(InviteCodeActivity.this, ShareActivity.class);
				startActivity(int_tmp);
			}
		});
		linearLayoutNews.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_tmp = new Intent(InviteCodeActivity.this, WebActivity.class);
				int_tmp.putExtra("ie_mode", 207);
				startActivity(int_tmp);
			}
		});
		linearLayoutMore.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent int_tmp = new Intent(InviteCodeActivity.this, MoreActivity.class);
				startActivity(int_tmp);
			}
		});
		
	}
	
	/**
	 * Fills the custom title bar set in onCreate, so it must run after setFeatureInt. INVISIBLE
	 * hides the icon and arrow but keeps their space in the header layout.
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
		textViewTitle.setText(getString(R.string.app_page_title_invite_code));
		
		// ImageView icon
		imageViewIcon.setVisibility(View.INVISIBLE);
		
		// ImageView arrow
		imageViewArrow.setVisibility(View.INVISIBLE);
	}
	
	
	/*******************
	 * click event
	 *******************/
	@Override
	public void onClick(View v) {
		
		// which component raise the event?
		if(v.equals(buttonCancel)) {
			// > move another activity.
			if (mPrevSignup) {
				// Navigation is by startActivity only, with no finish, so this screen stays on the
				// back stack under the target.
				Intent intent = new Intent(this, MainActivity.class);
		        startActivity(intent);
			} else {
				Intent intent = new Intent(this, MoreActivity.class);
		        startActivity(intent);
			}
		}
		
		else if (v.equals(buttonSubmit)) {
			// > obtain entered code
			String inviteCode = editText.getText().toString();
			
			// mAllowCode stays false until the profile response arrives with code 0 and
			// invitation_user_id 0. A tap before that response, or with no stored account,
			// therefore only shows the not-allowed toast.
			if (!this.mAllowCode) {
				// > invite code not allowed for this user
				Toast toast = Toast.makeText(InviteCodeActivity.this,
						getString(R.string.text_invite_code_not_allow), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// > do invite code validation
				Validation validator = new Validation();
				// The format check runs locally through Validation, so a malformed code never
				// reaches the network.
				if (!validator.isValidInviteCode(inviteCode)) {
					// > invalid invite code
					Toast toast = Toast.makeText(InviteCodeActivity.this,
							getString(R.string.alert_invite_code_invalid), Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					ApiUri apiHelper = new ApiUri(InviteCodeActivity.this);
					String uri = apiHelper.getInviteCodePost();

					RequestParams params = new RequestParams();
					params.put("signature", this.mSignature);
					params.put("user_id", String.valueOf(this.mUserData.getUserId()));
					params.put("access_token", this.mUserData.getAccessToken());
					params.put("invite_code", inviteCode);

					AsyncHttpClient client = new AsyncHttpClient();
					// Outside debug builds the client uses the SSL socket factory from
					// FsSSLSocket; in debug it keeps the library default.
					if (!Const.DEBUG(InviteCodeActivity.this)) {
						client.setSSLSocketFactory(new FsSSLSocket(InviteCodeActivity.this).getSSLSocketFactory());
					}
					client.post(uri, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String response) {
							// code starts at -1, so a body that is not JSON or lacks "code" takes
							// the else branch and shows message, which is still empty if it was
							// never read. For example, {"code":0,"message":"ok"} shows the success
							// toast and opens MoreActivity, while {"code":3,"message":"used"}
							// shows "used".
							int code = -1;
							String message = "";
							try {
								JSONObject json = new JSONObject(response);
								code = json.getInt("code");
								message = json.getString("message");
							} catch (JSONException e) {}
							if (code == 0) {
								Toast toast = Toast.makeText(InviteCodeActivity.this,
										getString(R.string.text_invite_code_success), Toast.LENGTH_LONG);
								toast.show();
								Intent intent = new Intent(InviteCodeActivity.this, MoreActivity.class);
						        startActivity(intent);
							} else {
								Toast.makeText(InviteCodeActivity.this, message, Toast.LENGTH_LONG).show();
							}
						}
						@Override
						public void onFailure(Throwable e, String response) {
						}
					});
				}
			}
		}
		
	}
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		/**
		 * setup main procedure.
		 */
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView. setFeatureInt then installs
		// the header layout that setHeaderMenu reads.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_invite_code);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_header_decoblend);
		

		// init for visual ui components
		this.setHeaderMenu();
		this.setFooterMenu();
		
		// > retrieve intent object.
		Intent intent = this.getIntent();
		// > fetch extra value from passing intent.
		this.mPrevSignup  = intent.getBooleanExtra(INTENT_EXTRA_PREV_ACTIVITY_SIGNUP, false);
		
		// obtain ui components.
		editText = (EditText) findViewById(R.id.editTextInviteCode);
		buttonSubmit = (Button) findViewById(R.id.buttonInviteCodeSubmit);
		buttonCancel = (Button) findViewById(R.id.buttonInviteCodeCancel);
		
		// set event.
		buttonSubmit.setOnClickListener(this);
		buttonCancel.setOnClickListener(this);
		
		// setup our own signature.
		SignatureManager sm = new SignatureManager(this);
		this.mSignature		= sm.getFingerPrint();
		
		// setup account accessor
		this.mAccountManager = new AccountManager(this);
		// Without a stored account no profile request is made, and invite codes stay disallowed
		// for the whole life of this screen.
		if (this.mAccountManager.isStored()) {
			// > retrieve user data container
			this.mUserData = this.mAccountManager.getUserData();
			
			// get profile to check invite code is allowed.
			ApiUri apiHelper = new ApiUri(InviteCodeActivity.this);
			String uri = apiHelper.getProfile();

			RequestParams params = new RequestParams();
			params.put("signature", this.mSignature);
			params.put("user_id", String.valueOf(this.mUserData.getUserId()));
			params.put("access_token", this.mUserData.getAccessToken());

			AsyncHttpClient client = new AsyncHttpClient();
			if (!Const.DEBUG(InviteCodeActivity.this)) {
				client.setSSLSocketFactory(new FsSSLSocket(InviteCodeActivity.this).getSSLSocketFactory());
			}
			client.get(uri, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(JSONObject response) {
					int code = -1;
					String message = "";
					// Keys are read in order inside one try. A missing invitation_user_id
					// therefore leaves -1, and mAllowCode stays false even when code is 0.
					// Example: {"code":0,"message":"","invitation_user_id":0} allows codes; an id
					// of 5 leaves them disallowed and shows no toast.
					int invitationId = -1;
					try {
						code = response.getInt("code");
						message = response.getString("message");
						invitationId = response.getInt("invitation_user_id");
					} catch (JSONException e) { }

					if (code == 0) {
						if (invitationId == 0) {
							// allow
							mAllowCode = true;
						}
					} else {
						Toast.makeText(InviteCodeActivity.this, message, Toast.LENGTH_LONG).show();
					}
				}
				@Override
				public void onFailure(Throwable e, JSONArray errorResponse) {
				}
			});
		}
	}
}
