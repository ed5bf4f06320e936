package twitter4j;

import java.util.UUID;

import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Stand-in for twitter4j's client. There is no Twitter here: the authorization URL leads straight
 * back to the app's callback with a verifier, and the access token it is exchanged for belongs to
 * this machine's one stand-in account, named by the system properties twitter.user_id and
 * twitter.screen_name.
 */
public class Twitter {

	private AccessToken accessToken;

	public RequestToken getOAuthRequestToken(String callbackUrl) throws TwitterException {
		return new RequestToken(callbackUrl, UUID.randomUUID().toString());
	}

	public AccessToken getOAuthAccessToken(RequestToken requestToken, String verifier) throws TwitterException {
		if (requestToken == null || !requestToken.getVerifier().equals(verifier))
			throw new TwitterException("The verifier does not match the request token.");
		accessToken = new AccessToken(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
				Long.parseLong(System.getProperty("twitter.user_id", "200001")));
		return accessToken;
	}

	public void setOAuthAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public String getScreenName() throws TwitterException {
		if (accessToken == null) throw new IllegalStateException("Authentication credentials are missing.");
		return System.getProperty("twitter.screen_name", "stand_in");
	}

	public User showUser(String screenName) throws TwitterException {
		return new User();
	}
}
