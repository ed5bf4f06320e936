/*
 * Builds the absolute endpoint URLs of the web API by appending fixed paths to one base URL, which
 * is chosen once at construction from the debug flag in Const.
 */
package net.velridor.decoblend.setting;

import android.content.Context;

import net.velridor.decoblend.config.Const;

public class ApiUri {
	/**
	 * This field is package-private, unlike the test base, so other classes in this package can
	 * read it directly.
	 */
	static final String BASE_URI_LIVE = "http://service.example";
	private static final String BASE_URI_TEST = "http://staging.example";
	private String mBaseUri;
	/**
	 * Const.DEBUG chooses between the staging and live base. The choice is fixed for the
	 * instance's lifetime, so a new ApiUri is needed to pick up a changed flag.
	 */
	public ApiUri(Context context) {
		//test setting
		if(Const.DEBUG(context)){
			mBaseUri = BASE_URI_TEST;
		}else{
			mBaseUri = BASE_URI_LIVE;
		}
	}
	public String getAuth(){
		return mBaseUri + "/api/auth/get";
	}
	public String getAuthPassword(){
		return mBaseUri + "/api/auth-password/get";
	}
	public String getBaseUri(){
		return mBaseUri;
	}
	public String getBlock(){
		return mBaseUri + "/api/block/get";
	}
	public String getBlockDelete(){
		return mBaseUri + "/api/block/delete";
	}
	public String getDesignPost(){
		return mBaseUri + "/api/design/post";
	}
	public String getDesignPostCover(){
		return mBaseUri + "/api/design/post-cover";
	}
	public String getDesignPostProfile(){
		return mBaseUri + "/api/design/post-profile";
	}
	public String getEntryPost(){
		return mBaseUri + "/api/entry/post";
	}
	public String getGlProfileTag(){
		return mBaseUri + "/api/gl/profile-tag";
	}
	public String getInviteCodePost(){
		return mBaseUri + "/api/invite-code/post";
	}
	/**
	 * The user name goes into the query string exactly as passed, without URL encoding; for
	 * "alice" the result ends in /api/gl/person?user_name=alice.
	 */
	public String getPerson(String ownerUserName){
		return mBaseUri + "/api/gl/person?user_name="+ownerUserName;
	}
	public String getPointGetPost(){
		return mBaseUri + "/api/point-get/post";
	}
	public String getPointHistory(){
		return mBaseUri + "/api/point-history/get";
	}
	public String getPointUse(){
		return mBaseUri + "/api/point-use/post";
	}
	public String getProfile(){
		return mBaseUri + "/api/profile/get";
	}
	public String getProfileDelete(){
		return mBaseUri + "/api/profile/delete-account";
	}
	public String getProfilePost(){
		return mBaseUri + "/api/profile/post";
	}
	public String getProfilePostPassword(){
		return mBaseUri + "/api/profile/post-password";
	}
	public String getProfileTag(){
		return mBaseUri + "/api/profile-tag/get";
	}
	public String getProfileTagPost(){
		return mBaseUri + "/api/profile-tag/post";
	}
	public String getSignupPost(){
		return mBaseUri + "/api/signup/post";
	}
}
