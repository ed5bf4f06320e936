package net.velridor.decoblend.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Starts a media scan of a saved file as soon as it is made, so the gallery lists it.
 */
public class MediaScannerNotifier implements MediaScannerConnection.MediaScannerConnectionClient {

	private final MediaScannerConnection mConnection;
	private final String mPath;
	private final String mMimeType;

	public MediaScannerNotifier(Context context, String path, String mimeType) {
		mPath = path;
		mMimeType = mimeType;
		mConnection = new MediaScannerConnection(context, this);
		mConnection.connect();
	}

	@Override
	public void onMediaScannerConnected() {
		mConnection.scanFile(mPath, mMimeType);
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		mConnection.disconnect();
	}
}
