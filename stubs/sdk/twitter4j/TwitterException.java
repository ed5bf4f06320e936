package twitter4j;

/** Stand-in for twitter4j's exception (see {@link Twitter}). */
public class TwitterException extends Exception {

	public TwitterException(String message) {
		super(message);
	}
}
