/*
 * Persists the signed-in user, the Facebook and Twitter provider data, and the premium selections
 * as key/value pairs in AppPref, keyed by the PREFIX_ constants. The constructor reads the user
 * once through init. getUserData and isStored therefore reflect storage at construction time;
 * later setUserData or clearUserData calls change storage but not mData, so a new instance is
 * needed to see them. Each call to a provider getter rebuilds its object from storage and returns
 * null when a required value is empty. The setters skip empty or non-positive values so blanks
 * never overwrite stored data, while the post flags are always written.
 */
package net.velridor.decoblend.account;

import android.content.Context;

import net.velridor.decoblend.util.AppPref;

/**
 * Account Manager.
 *
 * UserDataは、SharedPreferencesのファイルからインスタンス化作成を行う
 *
 */
public class AccountManager {

	private static final String TAG = "AccountManager";

	// Prefix for User Data
	public static final String PREFIX_USER_ID             = "prefix_user_id";
	public static final String PREFIX_USER_NAME           = "prefix_user_name";
	public static final String PREFIX_ACCESS_TOKEN        = "prefix_access_token";
	public static final String PREFIX_LOGIN_PROVIDER      = "prefix_login_provider";
	public static final String PREFIX_FIRST_PAGE          = "prefix_first_page";
	public static final String PREFIX_BAR_ID              = "prefix_bar_id";
	public static final String PREFIX_BACK_ID             = "prefix_back_id";

	// Prefix for Provider Facebook Data
	public static final String PREFIX_FACEBOOK_USER_ID    = "prefix_facebook_user_id";
	public static final String PREFIX_FACEBOOK_POST       = "prefix_facebook_post";

	// Prefix for Provider Twitter Data
	public static final String PREFIX_TWITTER_USER_ID     = "prefix_twitter_user_id";
	public static final String PREFIX_TWITTER_TOKEN       = "prefix_twitter_token";
	public static final String PREFIX_TWITTER_TOKEN_SECRET= "prefix_twitter_token_secret";
	public static final String PREFIX_TWITTER_POST        = "prefix_twitter_post";

	// Prefix for Login Provider Type
	public static final String PROVIDER_TYPE_FACEBOOK = "facebook";
	public static final String PROVIDER_TYPE_TWITTER  = "twitter";
	public static final String PROVIDER_TYPE_PIQNICK  = "piqnick";

	// Prefix for Premium
	public static final String PREFIX_PREMIUM_DECO_FRAME = "prefix_deco_frame";
	public static final String PREFIX_PREMIUM_DESIGN_BAR = "prefix_pd_bar";
	public static final String PREFIX_PREMIUM_DESIGN_BACK= "prefix_pd_back";
	public static final String PREFIX_PREMIUM_FREE_BG    = "prefix_free_bg";

	private AppPref mAppPref;
	private Context mContext;
	/**
	 * Null when no complete user was stored at construction; it is assigned only in the
	 * constructor.
	 */
	private UserData mData;

	public AccountManager (Context context ) {
		mContext = context;
		mAppPref = new AppPref(mContext);
		// UserDataを作成
		mData = init();
	}

	/**
	 * UserDataを作成する。
	 * Nullの場合は未登録の状態。
	 * @return userData UserData
	 */
	private UserData init() {
		UserData userData = null;
		//
		int    userId        = mAppPref.read(PREFIX_USER_ID,      0);
		String userName      = mAppPref.read(PREFIX_USER_NAME,    "");
		String accessToken   = mAppPref.read(PREFIX_ACCESS_TOKEN, "");
		String loginProvider = mAppPref.read(PREFIX_LOGIN_PROVIDER,    "");
		// Example: id 5, name "a", token "" and provider "twitter" fail the check, so the method
		// returns null and isStored is false.
		if( userId > 0 && !userName.equals("") && !accessToken.equals("") && !loginProvider.equals("") ) {
			// インスタンス作成
			userData = new UserData(userId, userName, accessToken, loginProvider);
			// オプション設定
			int barId     = mAppPref.read(PREFIX_BAR_ID,     1);	// 設定されていない場合は、適当な１を割り当て
			int backId    = mAppPref.read(PREFIX_BACK_ID,    1);	// 同上
			int firstPage = mAppPref.read(PREFIX_FIRST_PAGE, 0);	// 設定されていない場合は0
			userData.setOption(barId, backId, firstPage);
		}

		return userData;
	}

	/**
	 * 全ての LoginProvider に所属するSharedPreferccesの値をクリアする
	 */
	public void clearAll() {
		// Premium keys are not cleared here; they have their own clear methods.
		clearUserData();
		clearFacebookData();
		clearTwitterData();
	}

	/**
	 * Facebook Login Provider に所属するSharedPreferccesの値をクリアする
	 */
	public void clearFacebookData() {
		mAppPref.write(PREFIX_FACEBOOK_USER_ID, "");
		mAppPref.write(PREFIX_FACEBOOK_POST   , false);
	}

	/**
	 * Premium PREFIX_PREMIUM_DECO_FRAME の値を全消しする
	 */
	public void clearPremiumDecoFrame() {
		mAppPref.write(PREFIX_PREMIUM_DECO_FRAME, "");
	}

	/**
	 * Premium PREFIX_PREMIUM_DESIGN_BACK の値を全消しする
	 */
	public void clearPremiumDesignBack() {
		mAppPref.write(PREFIX_PREMIUM_DESIGN_BACK, "");
	}

	/**
	 * Premium PREFIX_PREMIUM_DESIGN_BAR の値を全消しする
	 */
	public void clearPremiumDesignBar() {
		mAppPref.write(PREFIX_PREMIUM_DESIGN_BAR, "");
	}

	/**
	 * Premium PREFIX_PREMIUM_FREE_BG の値を全消しする
	 */
	public void clearPremiumFreeBg() {
		mAppPref.write(PREFIX_PREMIUM_FREE_BG, "");
	}

	/**
	 * Twitter Login Provider に所属するSharedPreferccesの値をクリアする
	 */
	public void clearTwitterData() {
		mAppPref.write(PREFIX_TWITTER_USER_ID     , 0 );
		mAppPref.write(PREFIX_TWITTER_TOKEN       , "");
		mAppPref.write(PREFIX_TWITTER_TOKEN_SECRET, "");
		mAppPref.write(PREFIX_TWITTER_POST        , false);
	}

	/**
	 * UserData に所属するSharedPreferccesの値をクリアする
	 */
	public void clearUserData() {
		// After this, init on a new instance reads userId 0 and returns null. mData in this
		// instance is unchanged.
		mAppPref.write(PREFIX_USER_ID     , 0 );
		mAppPref.write(PREFIX_USER_NAME   , "");
		mAppPref.write(PREFIX_ACCESS_TOKEN, "");
		mAppPref.write(PREFIX_LOGIN_PROVIDER, "");
		mAppPref.write(PREFIX_BAR_ID, 0);
		mAppPref.write(PREFIX_BACK_ID, 0);
		mAppPref.write(PREFIX_FIRST_PAGE, 0);
	}

	/**
	 * SharedPreference情報より、FacebookDataを取得する。
	 * userIdが空の場合は、nullを返す
	 * @return  facebookData	UserProviderFacebookData
	 */
	public UserProviderFacebookData getFacebookData() {
		UserProviderFacebookData facebookData = null;
		//
		String userId = mAppPref.read( PREFIX_FACEBOOK_USER_ID, "");
		// Only a non-empty id is needed; the post flag defaults to false when it is not stored.
		if( !userId.equals("") ) {
			// インスタンス作成
			facebookData = new UserProviderFacebookData( userId );
			// 情報をセット
			boolean post  = mAppPref.read( PREFIX_FACEBOOK_POST, false);
			facebookData.setPost(post);
		}
		return facebookData;
	}

	/**
	 * SharePreference 方式で SELECTED Premium のデコフレIDを取得する
	 * @return value	String
	 */
	public String getPremiumDecoFrame() {
		return mAppPref.read( PREFIX_PREMIUM_DECO_FRAME, "");
	}

	/**
	 * SharePreference 方式で SELECTED PremiumのDesign背景IDを取得する
	 * @return value	String
	 */
	public String getPremiumDesignBack() {
		return mAppPref.read( PREFIX_PREMIUM_DESIGN_BACK, "");
	}

	/**
	 * SharePreference 方式で SELECTED PremiumのDesignBarIdを取得する
	 * @return value	String
	 */
	public String getPremiumDesignBar() {
		return mAppPref.read( PREFIX_PREMIUM_DESIGN_BAR, "");
	}

	/**
	 * SharePreference 方式で SELECTED PremiumのFreeBgを取得する
	 * @return value	String
	 */
	public String getPremiumFreeBg() {
		return mAppPref.read( PREFIX_PREMIUM_FREE_BG, "");
	}

	/**
	 * SharedPreference情報より、TwitterDataを取得する。
	 * userIdが0、またはトークンが空の場合は、nullを返す
	 * @return 	twitterData	UserProviderTwitterData
	 */
	public UserProviderTwitterData getTwitterData() {
		UserProviderTwitterData twitterData = null;
		//
		long   userId      = mAppPref.read(PREFIX_TWITTER_USER_ID, 0L);
		String token       = mAppPref.read(PREFIX_TWITTER_TOKEN, "");
		String tokenSecret = mAppPref.read(PREFIX_TWITTER_TOKEN_SECRET, "");
		// All three values are required. For example, id 42 with an empty secret yields null.
		if( userId > 0 && !token.equals("") && !tokenSecret.equals("")) {
			// インスタンス作成
			twitterData = new UserProviderTwitterData( userId, token, tokenSecret );
			// 情報をセット
			boolean post  = mAppPref.read(PREFIX_TWITTER_POST, false );
			twitterData.setPost(post);
		}
		return twitterData;
	}

	/**
	 * UserDataを取得する
	 */
	public UserData getUserData() {
		return mData;
	}

	/**
	 * 既ログイン判定を実施する。
	 * @return true - 既ログイン済, false - 未ログイン
	 */
	public boolean isStored() {
		// This reflects the stored user at construction time only.
		return (mData == null) ? false : true;
	}

	/**
	 * Facebook UserData を設定する。空のUserIdは設定しない（Postは常に設定）
	 * @param fbUserData
	 */
	public void setFacebookData( UserProviderFacebookData fbUserData ) {
		// Because an empty id is skipped, this method cannot blank a stored id; clearFacebookData
		// does that.
		if ( !fbUserData.getUserId().equals("") )        mAppPref.write(PREFIX_FACEBOOK_USER_ID, fbUserData.getUserId());
		                                			 mAppPref.write(PREFIX_FACEBOOK_POST   , fbUserData.getPost());
	}

	/**
	 * PREFIX_PREMIUM_DECO_FRAME の値をセットする
	 * @param value
	 */
	public void setPremiumDecoFrame(String value) {
		mAppPref.write(PREFIX_PREMIUM_DECO_FRAME, value);
	}

	/**
	 * PREFIX_PREMIUM_DESIGN_BACK の値をセットする
	 * @param value
	 */
	public void setPremiumDesignBack(String value) {
		mAppPref.write(PREFIX_PREMIUM_DESIGN_BACK, value);
	}

	/**
	 * PREFIX_PREMIUM_DESIGN_BAR の値をセットする
	 * @param value
	 */
	public void setPremiumDesignBar(String value) {
		mAppPref.write(PREFIX_PREMIUM_DESIGN_BAR, value);
	}

	/**
	 * PREFIX_PREMIUM_FREE_BG の値をセットする
	 * @param value
	 */
	public void setPremiumFreeBg(String value) {
		mAppPref.write(PREFIX_PREMIUM_FREE_BG, value);
	}

	/**
	 * Twitter UserData を設定する。空の値は設定しない（Postは常に設定）
	 * @params twUserData
	 */
	public void setTwitterData( UserProviderTwitterData twUserData ) {
		// Example: data (0, "t", "") with post false writes only the token and the post flag,
		// keeping the stored id and secret.
		if ( twUserData.getUserId()  > 0  )        	 mAppPref.write(PREFIX_TWITTER_USER_ID    , twUserData.getUserId());
		if ( !twUserData.getToken().equals(""))      mAppPref.write(PREFIX_TWITTER_TOKEN      , twUserData.getToken() );
		if ( !twUserData.getTokenSecret().equals(""))mAppPref.write(PREFIX_TWITTER_TOKEN_SECRET,twUserData.getTokenSecret() );
		                                			 mAppPref.write(PREFIX_TWITTER_POST       , twUserData.getPost() );
	}

	/**
	 * UserData を設定する。
	 * @params userData
	 */
	public void setUserData( UserData userData ) {
		// The first page accepts 0, while bar and back need values above 0. mData is not updated
		// by this call.
		if ( userData.getUserId() 	 > 0  )        	  mAppPref.write(PREFIX_USER_ID       , userData.getUserId() );
		if ( !userData.getUserName().equals(""))      mAppPref.write(PREFIX_USER_NAME     , userData.getUserName());
		if ( !userData.getAccessToken().equals(""))   mAppPref.write(PREFIX_ACCESS_TOKEN  , userData.getAccessToken());
		if ( !userData.getLoginProvider().equals(""))	  mAppPref.write(PREFIX_LOGIN_PROVIDER    , userData.getLoginProvider());
		if ( userData.getBarId() > 0)          	  mAppPref.write(PREFIX_BAR_ID        , userData.getBarId() );
		if ( userData.getBackId() > 0)          	  mAppPref.write(PREFIX_BACK_ID       , userData.getBackId() );
		if ( userData.getFirstPage() >= 0)        	  mAppPref.write(PREFIX_FIRST_PAGE    , userData.getFirstPage() );
	}

}
