/*
 * Holds one header bar design choice as int values: an id, a thumbnail, a head color, a head image
 * and its flag. All of them are set once in the constructor, with no setters.
 */
package net.velridor.decoblend.data;

public class DesignBarData {

	private int mId;

	private int mThumbnail;
	
	private int mHeadColor;

	private int mHeadImage;

	private int mHeadImageFlag;

	public DesignBarData(int id, int thumbnail, int headColor, int headImage, int headImageFlag) {
		mId = id;
		mThumbnail = thumbnail;
		mHeadColor = headColor;
		mHeadImage = headImage;
		mHeadImageFlag = headImageFlag;
	}

	public int getHeadColor() {
		return mHeadColor;
	}
	
	public int getHeadImage() {
		return mHeadImage;
	}

	public int getHeadImageFlag() {
		return mHeadImageFlag;
	}

	public int getId() {
		return mId;
	}

	public int getThumbnail() {
		return mThumbnail;
	}

}
