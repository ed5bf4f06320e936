/*
 * Holds a Facebook user id and a post flag, which is false until setPost is called.
 * AccountManager.getFacebookData builds one from storage, and setFacebookData persists it,
 * skipping an empty id.
 */
package net.velridor.decoblend.account;

import android.util.Log;

public class UserProviderFacebookData {

	private static final String TAG = "UserProviderFacebookData";

	private String mUserId;
	private boolean mPost;

	public UserProviderFacebookData(String userId ) {
		this.mUserId = userId;
	}

	/**
	 * データを表示する（デバッグ用）
	 * @param fbData
	 */
	public static void print(UserProviderFacebookData fbData) {
		Log.i(TAG,"Debug --- Facebook Data ---");
		if( fbData != null ) {
			Log.i(TAG,"Debug UserId = " + fbData.getUserId() );
			Log.i(TAG,"Debug Post   = " + fbData.getPost() );
		}
		else {
			Log.i(TAG,"Debug NULL");
		}
	}

	/**
	 * 	Facebook側でPostの権限を宣言したか
	 * @return
	 */
	public boolean getPost() {
		return mPost;
	}

	/**
	 * Faccebook UserId
	 * @return
	 */
	public String getUserId() {
		return mUserId;
	}

	/**
	 * Facebook側でPostの権限を宣言したか
	 * @param post
	 */
	public void setPost( boolean post ) {
		this.mPost = post;
	}

}
