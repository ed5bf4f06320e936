/*
 * Holds one block list entry: a user's id, user name, nickname and an int profile image value, all
 * set once in the constructor and read through getters.
 */
package net.velridor.decoblend.data;

public class BlockListData {

	private int mUserId;
	private String mUserName;
	private String mNickName;
	private int mProfileImage;
	
	public BlockListData(int userId, String userName, String nickName, int profileImage) {
		mUserId = userId;
		mUserName = userName;
		mNickName = nickName;
		mProfileImage = profileImage;
	}

	public String getNickName() {
		return mNickName;
	}

	public int getProfileImage() {
		return mProfileImage;
	}
	
	public int getUserId() {
		return mUserId;
	}

	public String getUserName() {
		return mUserName;
	}
	
}
