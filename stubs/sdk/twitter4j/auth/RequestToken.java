package twitter4j.auth;

/** Stand-in for twitter4j's request token: its authorization URL is the callback with the verifier. */
public class RequestToken {

	private final String callbackUrl;
	private final String verifier;

	public RequestToken(String callbackUrl, String verifier) {
		this.callbackUrl = callbackUrl;
		this.verifier = verifier;
	}

	public String getVerifier() {
		return verifier;
	}

	public String getAuthorizationURL() {
		return callbackUrl + "?oauth_verifier=" + verifier;
	}
}
