package net.velridor.decoblend;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Test helper: Robolectric's WebView with the last POST it was asked to make. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

	static String sUrl;
	static String sData;

	@Implementation
	protected void postUrl(String url, byte[] postData) {
		sUrl = url;
		sData = new String(postData);
	}
}
