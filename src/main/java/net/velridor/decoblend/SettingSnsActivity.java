/*
 * Shows and toggles the linking of Facebook and Twitter accounts to the stored app account on a
 * settings screen. onCreate reads the stored user and provider data from AccountManager and hides
 * the link button of the provider used to log in. It then draws each provider's rows through
 * displayFacebook and displayTwitter. onClick either starts a link (the Facebook login dialog, or
 * TwitterActivity) or clears the stored provider data and redraws. A Facebook link is completed in
 * makeMeRequest, which stores new provider data with posting on, while the post check boxes write
 * their state straight back through AccountManager.
 */
package net.velridor.decoblend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.ProfilePictureView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.velridor.decoblend.account.AccountManager;
import net.velridor.decoblend.account.UserData;
import net.velridor.decoblend.account.UserProviderFacebookData;
import net.velridor.decoblend.account.UserProviderTwitterData;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public class SettingSnsActivity extends Activity implements View.OnClickListener {

	// constant
	private static final int	REAUTH_ACTIVITY_CODE		= 0xFACE;
    /**
     * Border widths in dp, multiplied by mDensity in the display methods and cast to int for pixel
     * margins; at density 1.5 the outer border is 3 px and the inner one is (int)0.75 = 0 px.
     */
    private static final float	TABLE_BORDER_OUTER_DP		= 2.0f;
    private static final float	TABLE_BORDER_INNER_DP		= 0.5f;

    // display
    private LinearLayout			linearLayoutFacebookButton;
    private TextView				textViewFacebookButton;
    private LinearLayout			linearLayoutTwitterButton;
    private TextView				textViewTwitterButton;
    private ImageView				imageViewTwitter;
    private TextView				textViewTwitter;
    private	TableRow				tableRowFacebook1;
    private	TableRow				tableRowFacebook2;
    private	TableRow				tableRowTwitter1;
    private	TableRow				tableRowTwitter2;
    private CheckBox				checkBoxFacebook;
    private CheckBox				checkBoxTwitter;
    /**
     * Filled only in makeMeRequest's callback, with the Facebook user's id and first name.
     */
    ProfilePictureView				profilePictureView;
    TextView						textViewFacebook;

    // parameter
    private float					mDensity;
    AccountManager 					mAccountManager;
	private UserData 				mUserData;
    /**
     * A null value here means that provider is not linked; every display and click branch keys on
     * that.
     */
    UserProviderFacebookData 		mFacebookData;
    UserProviderTwitterData 		mTwitterData;

    // session management
    private UiLifecycleHelper uiHelper;

    // dialog
    CustomAlertDialog				dialogLogin;

    /**
     * Passed to UiLifecycleHelper so that each Facebook session state change reaches
     * onSessionStateChange.
     */
    private Session.StatusCallback callback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {
            onSessionStateChange(session, state, exception);
        }
    };

    /**************************************************************************/
	@Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        // タイトルのセット
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // requestWindowFeature has to come before setContentView, and setFeatureInt after it, for
        // the custom header layout to be used as the title.
        setContentView(R.layout.setting_sns);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);

        // ヘッダーのメニューボタンの設定
        setHeaderMenu();

        // disply
        DisplayMetrics dm = new DisplayMetrics();
        // The density scales the dp border constants into pixel margins.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
		tableRowFacebook1 = (TableRow) findViewById(R.id.table_row_facebook_1);
		tableRowFacebook2 = (TableRow) findViewById(R.id.table_row_facebook_2);
		profilePictureView = (ProfilePictureView) findViewById(R.id.profilePictureView);
		textViewFacebook = (TextView) findViewById(R.id.text_view_facebook);
		linearLayoutFacebookButton = (LinearLayout) findViewById(R.id.linear_layout_facebook_button);
		textViewFacebookButton = (TextView) findViewById(R.id.text_view_facebook_button);
		checkBoxFacebook = (CheckBox) findViewById(R.id.check_box_facebook);
		tableRowTwitter1 = (TableRow) findViewById(R.id.table_row_twitter_1);
		tableRowTwitter2 = (TableRow) findViewById(R.id.table_row_twitter_2);
		imageViewTwitter = (ImageView) findViewById(R.id.image_view_twitter);
		textViewTwitter = (TextView) findViewById(R.id.text_view_twitter);
		linearLayoutTwitterButton = (LinearLayout) findViewById(R.id.linear_layout_twitter_button);
		textViewTwitterButton = (TextView) findViewById(R.id.text_view_twitter_button);
		checkBoxTwitter = (CheckBox) findViewById(R.id.check_box_twitter);

        // set listener
        linearLayoutFacebookButton.setOnClickListener(this);
        linearLayoutTwitterButton.setOnClickListener(this);

        // read AccountManager
        mAccountManager = new AccountManager ( this );
    	// The data fields are set only when an account is stored; otherwise all three stay null,
    	// so both providers show as unlinked and neither button is hidden.
    	if ( mAccountManager.isStored() ) {
    		mUserData = mAccountManager.getUserData();
    		mFacebookData = mAccountManager.getFacebookData();
    		mTwitterData = mAccountManager.getTwitterData();
    	}

    	// hide the button of the provider used for login
		if ( mUserData != null && mUserData.getLoginProvider().equals ( "facebook" ) )
			linearLayoutFacebookButton.setVisibility ( View.INVISIBLE );
		else if ( mUserData != null && mUserData.getLoginProvider().equals ( "twitter" ) )
			linearLayoutTwitterButton.setVisibility ( View.INVISIBLE );

		// twitter
        if ( mTwitterData != null ) {
            displayTwitter ( true );
            checkBoxTwitter.setChecked ( mTwitterData.getPost() );
        }
        else
            displayTwitter ( false );

        // listener
        checkBoxTwitter.setOnClickListener ( new View.OnClickListener() {
            public void onClick(View v) {
              boolean checked = ((CheckBox) v).isChecked();
              // With no linked Twitter account the box still toggles on screen, but nothing is
              // stored.
              if ( mTwitterData != null ) {
          		mTwitterData.setPost( checked );
          		mAccountManager.setTwitterData( mTwitterData );
              }
            }
        });

        // facebook
    	uiHelper = new UiLifecycleHelper(this, callback);
    	// uiHelper gets onCreate, onResume, onActivityResult and onDestroy from this activity so
    	// it can follow the Facebook session.
    	uiHelper.onCreate(savedInstanceState);
    	Session session = Session.getActiveSession();
        if ( session != null && session.isOpened() )
            makeMeRequest( session );

        // makeMeRequest's callback runs later, so this still tests the stored value read above.
        if ( mFacebookData != null ) {
            displayFacebook ( true );
            checkBoxFacebook.setChecked ( mFacebookData.getPost() );
        }
        else
            displayFacebook ( false );

        // listener
        checkBoxFacebook.setOnClickListener ( new View.OnClickListener() {
            public void onClick(View v) {
              boolean checked = ((CheckBox) v).isChecked();
              if ( mFacebookData != null ) {
            	  mFacebookData.setPost( checked );
            	  mAccountManager.setFacebookData( mFacebookData );
              }
            }
        });
     }

    /**************************************************************************/
    /* override                                                               */
    /**************************************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    	super.onActivityResult(requestCode, resultCode, data);
    	// The active session sees every activity result first, whatever the request code.
    	Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);

        // Only results for REAUTH_ACTIVITY_CODE also go to uiHelper and, with an open session, to
        // a profile request.
        if (requestCode == REAUTH_ACTIVITY_CODE) {
            uiHelper.onActivityResult(requestCode, resultCode, data);

            Session session = Session.getActiveSession();
            if (session != null && session.isOpened())
                makeMeRequest( session );
        }
    }

    @Override
    public void onClick(View view) {

    	// Each button toggles its provider: with no data it starts linking, and with data it
    	// unlinks.
    	if ( view.equals ( linearLayoutFacebookButton ) ) {
    		if ( mFacebookData == null )
    			showFacebookLoginDialog();
    		else {
    			Log.i("", "Debug Facebook Logout");
    			// Unlinking closes the active session and clears its token information, then
    			// removes the stored data and redraws the rows as unlinked.
    			Session.getActiveSession().closeAndClearTokenInformation();
                mAccountManager.clearFacebookData();
                mFacebookData = null;
                displayFacebook ( false );
    		}
    	}
    	else if ( view.equals ( linearLayoutTwitterButton ) ) {
    		// Twitter linking is done in TwitterActivity, which is started with the extra
    		// "ie_twitter" set to "post"; this screen draws the Twitter rows only in onCreate and
    		// here in onClick.
    		if ( mTwitterData == null ) {
	            Intent i = new Intent ( this, TwitterActivity.class );
	            i.putExtra( "ie_twitter", "post" );
	            startActivity ( i );
    		}
    		else {
	            mAccountManager.clearTwitterData();
	            mTwitterData = null;
	            displayTwitter ( false );
    		}
    	}
    }

	/**
	 * Lets the helper stop following the session when the activity goes away.
	 */
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

    /**
     * Back opens SettingActivity and returns false instead of calling super; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

    	// バックキーの押下
    	if ( keyCode == KeyEvent.KEYCODE_BACK ) {
    		// 設定画面に遷移
			Intent i = new Intent ( SettingSnsActivity.this, SettingActivity.class );
	        startActivity ( i );
	        return false;
    	}

    	return super.onKeyDown(keyCode, event);
    }
    
    public void onResume() {
		super.onResume();
	    // Keeps the helper's session state in step with this activity's lifecycle.
	    uiHelper.onResume();
	}
	
	public void onStart() {
        super.onStart();
    }

    /**************************************************************************/
    /* private method                                                         */
    /**************************************************************************/
    final void displayFacebook ( boolean on ) {

    	// Margins act as the table borders. When linked, row 1 gets outer, outer, outer and inner
    	// margins and row 2 gets an inner top, so the two rows meet along a thin line. When
    	// unlinked, row 1 gets outer margins on all sides and row 2 is hidden. The linked branch
    	// reads mFacebookData, so it must be non-null then.
    	int outerBorderSize = (int)(TABLE_BORDER_OUTER_DP*mDensity);
        int innerBorderSize = (int)(TABLE_BORDER_INNER_DP*mDensity);

        if ( on ) {
        	textViewFacebookButton.setText( getString(R.string.TAG_ACCOUNT_OFF) );
        	checkBoxFacebook.setChecked ( mFacebookData.getPost() );
        	LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)tableRowFacebook1.getLayoutParams();
        	params1.setMargins( outerBorderSize, outerBorderSize, outerBorderSize, innerBorderSize );
        	tableRowFacebook1.setLayoutParams( params1 );
        	LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)tableRowFacebook2.getLayoutParams();
        	params2.setMargins( outerBorderSize, innerBorderSize, outerBorderSize, outerBorderSize );
        	tableRowFacebook2.setLayoutParams( params2 );
        	tableRowFacebook2.setVisibility ( View.VISIBLE );
        }
        else {
        	textViewFacebookButton.setText( getString(R.string.TAG_ACCOUNT_ON) );
        	LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)tableRowFacebook1.getLayoutParams();
        	params1.setMargins( outerBorderSize, outerBorderSize, outerBorderSize, outerBorderSize );
        	tableRowFacebook1.setLayoutParams( params1 );
        	tableRowFacebook2.setVisibility ( View.GONE );
        }
    }

    /**
     * Uses the same margin scheme as displayFacebook for the Twitter rows. When unlinked, it also
     * resets the name and picture to the no-account text and drawable; when linked, it loads them
     * from Twitter.
     */
    private void displayTwitter ( boolean on ) {

    	int outerBorderSize = (int)(TABLE_BORDER_OUTER_DP*mDensity);
        int innerBorderSize = (int)(TABLE_BORDER_INNER_DP*mDensity);


        if ( on ) {

        	textViewTwitterButton.setText( getString(R.string.TAG_ACCOUNT_OFF) );
        	checkBoxTwitter.setChecked ( mTwitterData.getPost() );
        	// The shared twitter4j singleton gets the stored token and secret before the
        	// background task calls it.
        	final Twitter twitter = TwitterFactory.getSingleton();
        	twitter.setOAuthAccessToken(new AccessToken( mTwitterData.getToken(), mTwitterData.getTokenSecret() ));
        	// The name and picture are fetched in a background task, since the UI thread may not use
        	// the network, and each is shown as it arrives. If any caught exception occurs, the name
        	// or picture keeps whatever it showed before. The row margins below are still applied.
        	new AsyncTask<Void, Object, Void>() {
        		@Override
        		protected Void doInBackground( Void... params ) {
        			try {
        				String username = twitter.getScreenName();
        				// The screen name is published first as a String and the picture later as
        				// a Bitmap; onProgressUpdate tells them apart by type.
        				publishProgress( username );
        				User user = twitter.showUser( username );
        			    InputStream in = new URL( user.getProfileImageURL() ).openConnection().getInputStream();
        			    Bitmap bitmap = BitmapFactory.decodeStream(in);
        			    if ( bitmap != null )
        			    	publishProgress( bitmap );
        			} catch ( IOException e ) {
        			} catch ( IllegalStateException e ) {
        			} catch ( TwitterException e ) { }
        			return null;
        		}

        		@Override
        		protected void onProgressUpdate( Object... values ) {
        			if ( values[0] instanceof Bitmap )
        				imageViewTwitter.setImageBitmap( (Bitmap) values[0] );
        			else
        				textViewTwitter.setText( (String) values[0] );
        		}
        	}.execute();

        	LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)tableRowTwitter1.getLayoutParams();
        	params1.setMargins( outerBorderSize, outerBorderSize, outerBorderSize, innerBorderSize );
        	tableRowTwitter1.setLayoutParams( params1 );
        	LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)tableRowTwitter2.getLayoutParams();
        	params2.setMargins( outerBorderSize, innerBorderSize, outerBorderSize, outerBorderSize );
        	tableRowTwitter2.setLayoutParams( params2 );
        }
        else {
        	textViewTwitter.setText( getString( R.string.TAG_NO_ACCOUNT) );
        	Drawable drawable = (Drawable) getResources().getDrawable( R.drawable.no_account );
        	imageViewTwitter.setImageDrawable( drawable );
        	textViewTwitterButton.setText( getString(R.string.TAG_ACCOUNT_ON) );

        	LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams)tableRowTwitter1.getLayoutParams();
        	params1.setMargins( outerBorderSize, outerBorderSize, outerBorderSize, outerBorderSize );
        	tableRowTwitter1.setLayoutParams( params1 );
        	tableRowTwitter2.setVisibility( View.GONE );
        }
    }

    // request the logged-in user's profile
    private void makeMeRequest(final Session session) {

        // The reply is used only if the session is still the active one and a user came back. The
        // first reply with no stored data links the account with posting on; the picture id and
        // first name are set on every such reply.
        Request request = Request.newMeRequest(session,
                new Request.GraphUserCallback() {

                    @Override
                    public void onCompleted(GraphUser user, Response response) {

                        // Comparing against the active session drops replies for a session that
                        // has since been replaced.
                        if ( session == Session.getActiveSession() && user != null ) {
                        	if ( mFacebookData == null ) {
                        		UserProviderFacebookData data = new UserProviderFacebookData( user.getId() );
                        		data.setPost(true);
                        		mAccountManager.setFacebookData( data );
                        		// mFacebookData is reloaded from AccountManager rather than set to
                        		// the local object, so it holds what was stored.
                        		mFacebookData = mAccountManager.getFacebookData();
                        		displayFacebook ( true );
                        		// A session already open at onCreate links without the login
                        		// dialog, which then was never shown.
                        		if ( dialogLogin != null )
                        			dialogLogin.dismiss();
                        	}
                        	profilePictureView.setProfileId( user.getId() );
                        	textViewFacebook.setText ( user.getFirstName() );
                        }

                        response.getError();
                    }
                });

        request.executeAsync();
    }

    final void onSessionStateChange(Session session, SessionState state, Exception exception) {

    	if ( session != null && session.isOpened() ) {
        }
    }

    // ヘッダーのメニューボタンの設定
    private void setHeaderMenu() {
    	// ヘッダメニューの設定
		TextView textViewTitle = (TextView) findViewById(R.id.text_view_title);
		// The header layout is shared; this screen sets the SNS title and hides the setting and
		// SNS header buttons.
		LinearLayout linearLayoutSettingOff = (LinearLayout) findViewById(R.id.linear_layout_header_setting);
		LinearLayout linearLayoutSNSOff = (LinearLayout) findViewById(R.id.linear_layout_header_sns);
		textViewTitle.setText( R.string.TAG_MENU_SNS_OFF );
		linearLayoutSettingOff.setVisibility( View.INVISIBLE);
		linearLayoutSNSOff.setVisibility( View.INVISIBLE);
    }
    
    /**************************************************************************/
    /* public method                                                          */
    /**************************************************************************/
    public void showFacebookLoginDialog () {

        // The dialog is kept in dialogLogin so that makeMeRequest can dismiss it once the account
        // is linked; the login itself is reported back through the session callbacks and
        // onActivityResult.
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.cast_dialog, (ViewGroup)findViewById(R.id.llayout_dialog));

        dialogLogin = new CustomAlertDialog(this);
        dialogLogin.setView(layout, 0, 0, 0, 0);

        // facebook login button
        LoginButton facebookButton = (LoginButton) layout.findViewById(R.id.login_button);
        // The login button asks for publish permission, the "publish_stream" entry.
        List<String> permissions = new ArrayList<String>();
        permissions.add("publish_stream");
        facebookButton.setPublishPermissions(permissions);
        
        // show facebook dialog
        dialogLogin.show();
    }
}
