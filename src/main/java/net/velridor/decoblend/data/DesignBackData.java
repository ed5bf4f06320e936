/*
 * Holds one background design choice as int values: an id, a thumbnail, a background color, a
 * background image, a flag for that image and a space color. All of them are set once in the
 * constructor, with no setters.
 */
package net.velridor.decoblend.data;

public class DesignBackData {
	
	private int mId;

	private int mThumbnail;
	
	private int mBgColor;

	private int mBgImage;

	private int mBgImageFlag;

	private int mSpaceColor;

	public DesignBackData(int id, int thumbnail, int bgColor, int bgImage, int bgImageFlag, int spaceColor) {
		mId = id;
		mThumbnail = thumbnail;
		mBgColor = bgColor;
		mBgImage = bgImage;
		mBgImageFlag = bgImageFlag;
		mSpaceColor = spaceColor;
	}

	public int getBgColor() {
		return mBgColor;
	}

	public int getBgImage() {
		return mBgImage;
	}

	public int getBgImageFlag() {
		return mBgImageFlag;
	}

	public int getId() {
		return mId;
	}
	
	public int getSpaceColor() {
		return mSpaceColor;
	}

	public int getThumbnail() {
		return mThumbnail;
	}

}
