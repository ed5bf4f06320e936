package twitter4j;

/** Stand-in for twitter4j's factory (Twitter's servers and the app's consumer key can't be had here). */
public class TwitterFactory {

	private static final Twitter SINGLETON = new Twitter();

	public Twitter getInstance() {
		return new Twitter();
	}

	public static Twitter getSingleton() {
		return SINGLETON;
	}
}
