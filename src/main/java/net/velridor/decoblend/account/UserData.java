/*
 * Holds one user's app id, name, app access token and login provider, plus display options: bar
 * id, back id and first page. AccountManager builds it from stored preferences, and
 * TwitterActivity builds it from the auth API reply before saving it. The options stay 0 until
 * setOption or setFirstPage is called. print logs every field but shows the token only as "***",
 * or "null" when it is null.
 */
package net.velridor.decoblend.account;

import android.util.Log;

/**
 * UserData
 */
public class UserData {

	private static final String TAG = "UserData";

	private int mUserId;
	private String mUserName;
	private String mAccessToken;
	private String mLoginProvider;
	//
	private int mBarId;
	private int mBackId;
	private int mFirstPage;

	/**
	 * The options are not set here and stay 0. AccountManager.setUserData would skip bar and back
	 * of 0 but would still write first page 0.
	 */
	public UserData( int userId, String userName, String accessToken, String loginProvider) {
		this.mUserId = userId;
		this.mUserName = userName;
		this.mAccessToken = accessToken;
		this.mLoginProvider = loginProvider;
	}

	/**
	 * データを出力する（デバッグ用）
	 * @param UserData userData
	 */
	public static void print( UserData userData ) {
		Log.i(TAG,"Debug --- User Data ---");
		if( userData != null ) {
			Log.i(TAG,"Debug UserId\t\t= " + String.valueOf(userData.getUserId()) );
			Log.i(TAG,"Debug UserName\t\t= " + userData.getUserName() );
			Log.i(TAG,"Debug AccessToken\t= " + (userData.getAccessToken() == null ? "null" : "***") );
			Log.i(TAG,"Debug LoginProvider\t= " + userData.getLoginProvider() );
			Log.i(TAG,"Debug BarId\t\t\t= " + String.valueOf(userData.getBarId()) );
			Log.i(TAG,"Debug BackId\t\t= " + String.valueOf(userData.getBackId()) );
			Log.i(TAG,"Debug FirstPage\t\t= " + String.valueOf(userData.getFirstPage()) );
		}
		else {
			Log.i(TAG,"Debug Null.");
		}
	}

	/**
	 * アクセストークン
	 */
	public String getAccessToken() {
		return mAccessToken;
	}

	/**
	 * Backgroundカラー ID
	 * @return
	 */
	public int getBackId() {
		return mBackId;
	}

	/**
	 * Barカラー ID
	 * @return
	 */
	public int getBarId() {
		return mBarId;
	}

	/**
	 * 起動時の初期ページ
	 */
	public int getFirstPage() {
		return mFirstPage;
	}

	/**
	 * ログインしたProvider
	 * @return twitter, facebook
	 */
	public String getLoginProvider() {
		return mLoginProvider;
	}

	/**
	 * ユーザーID
	 * @return
	 */
	public int getUserId() {
		return mUserId;
	}

	/**
	 * ユーザー名
	 * @return
	 */
	public String getUserName() {
		return mUserName;
	}

	/**
	 * アクセストークン
	 */
	public void setAccessToken(String accessToken) {
		mAccessToken = accessToken;
	}

	/**
	 * 起動時の初期ページ
	 */
	public void setFirstPage(int firstPage) {
		mFirstPage = firstPage;
	}

	/**
	 * オプション
	 * @param barId		BarId
	 * @param backId	BackId
	 * @param firstPage	FirsPage
	 */
	public void setOption(int barId, int backId, int firstPage) {
		// All three options are set together; TwitterActivity passes 1, 1 and 0 for a fresh login.
		mBarId 		= barId;
		mBackId 	= backId;
		mFirstPage 	= firstPage;
	}

}
