/*
 * Holds a Twitter numeric user id, token, token secret and post flag. AccountManager builds one
 * only when all three credentials are stored, and TwitterActivity builds one from the OAuth access
 * token or the auth API reply. print masks the token and secret as "***" unless they are null.
 */
package net.velridor.decoblend.account;

import android.util.Log;

public class UserProviderTwitterData {

	private static final String TAG = "UserProviderTwitterData";

	private long    mUserId;
	private String  mToken;
	private String  mTokenSecret;
	//
	private boolean mPost;

	/**
	 * The post flag is false until setPost; TwitterActivity sets it to true only on the post path.
	 */
	public UserProviderTwitterData( long userId, String token, String tokenSecret) {
		this.mUserId 		= userId;
		this.mToken 		= token;
		this.mTokenSecret 	= tokenSecret;
	}

	/**
	 * データを表示する（デバッグ用）
	 * @param twitterData
	 */
	public static void print( UserProviderTwitterData twitterData ) {
		Log.i(TAG,"Debug --- Twitter Data ---");
		if( twitterData != null ) {
			Log.i(TAG,"Debug UserId\t  = " + String.valueOf( twitterData.getUserId()) );
			Log.i(TAG,"Debug Token\t\t  = " + (twitterData.getToken() == null ? "null" : "***") );
			Log.i(TAG,"Debug TokenSecret = " + (twitterData.getTokenSecret() == null ? "null" : "***") );
			Log.i(TAG,"Debug Post\t      = " + String.valueOf( twitterData.getPost() ) );
		}
		else {
			Log.i(TAG,"Debug NULL");
		}
	}

	/**
	 * 	Twitter側でPostの権限を宣言したか
	 * @return
	 */
	public boolean getPost() {
		return mPost;
	}

	/**
	 * 	Twitter側のトークン
	 * @return
	 */
	public String getToken() {
		return mToken;
	}

	/**
	 * 	Twitter側のトークンセクレット
	 * @return
	 */
	public String getTokenSecret() {
		return mTokenSecret;
	}

	/**
	 * Twitterのユーザーid
	 * @return
	 */
	public long getUserId() {
		return mUserId;
	}

	/**
	 * Twitter側でPostの権限を宣言したか
	 * @param post
	 */
	public void setPost( boolean post ) {
		this.mPost = post;
	}

}
