package twitter4j.auth;

/** Stand-in for twitter4j's access token (see twitter4j.Twitter). */
public class AccessToken {

	private final String token;
	private final String tokenSecret;
	private final long userId;

	public AccessToken(String token, String tokenSecret) {
		// User id is always -1 in this stub, whereas twitter4j parses it from the token's digits
		// before a dash.
		this(token, tokenSecret, -1);
	}

	public AccessToken(String token, String tokenSecret, long userId) {
		this.token = token;
		this.tokenSecret = tokenSecret;
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public long getUserId() {
		return userId;
	}
}
