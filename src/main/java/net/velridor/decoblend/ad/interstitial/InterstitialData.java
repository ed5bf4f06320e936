/*
 * Holds the fields of one interstitial ad as parsed from the server; all are fixed at construction
 * except the bitmap, which is attached later for image ads.
 */
package net.velridor.decoblend.ad.interstitial;

import android.graphics.Bitmap;

public class InterstitialData {

	private String mUri;
	private String mType;
	private String mTitle;
	private String mButton;
	private String mText;
	private String mImageUri;
	private String mNamespace;
	/**
	 * Stays null for text ads and for image ads whose download failed.
	 */
	private Bitmap mBitmap = null;
	
	/**
	 * The namespace comes before the image URI in the parameter list, the same order getAd passes
	 * them.
	 */
	public InterstitialData(String mUri, String mType, String mTitle,
			String mButton, String mText, String namespace, String imageUri) {
		super();
		this.mUri = mUri;
		this.mType = mType;
		this.mTitle = mTitle;
		this.mButton = mButton;
		this.mText = mText;
		mNamespace = namespace;
		mImageUri = imageUri;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public String getButton() {
		return mButton;
	}

	public String getImageUri() {
		return mImageUri;
	}

	public String getNamespace() {
		return mNamespace;
	}

	public String getText() {
		return mText;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getType() {
		return mType;
	}

	public String getUri() {
		return mUri;
	}

	public void setBitmap(Bitmap mBitmap) {
		this.mBitmap = mBitmap;
	}
	
	
}
