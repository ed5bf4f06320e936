package twitter4j;

/** Stand-in for twitter4j's user (see {@link Twitter}): the stand-in account has no picture. */
public class User {

	public String getProfileImageURL() {
		return System.getProperty("twitter.profile_image_url", "");
	}
}
