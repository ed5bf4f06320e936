/*
 * Holds an immutable set of ids, colours and resource ids describing one design colour choice; the
 * values are set only by the constructor and read back through getters.
 */
package net.velridor.decoblend.setting;

public class DesignColorData {
	private int mId;
	private int mThumbnailResId;
	private int mTitleColor;
	private int mTitleImageResId;
	private int mBgColor;
	private int mBgResId;
	public DesignColorData(
			int id,
			int thumbnailResId,
			int titleColor,
			int titleImageResId,
			int bgColor,
			int bgResId) {
		mId = id;
		mThumbnailResId = thumbnailResId;
		mTitleColor = titleColor;
		mTitleImageResId = titleImageResId;
		mBgColor = bgColor;
		mBgResId = bgResId;
	}
	public int getBgColor() {
		return mBgColor;
	}
	public int getBgResId() {
		return mBgResId;
	}
	public int getId() {
		return mId;
	}
	public int getTitleColor() {
		return mTitleColor;
	}
	public int getTitleImageResId() {
		return mTitleImageResId;
	}
	/**
	 * Returns the thumbnail resource id despite the spelling of its name.
	 */
	public int getTumbnailResId() {
		return mThumbnailResId;
	}
}
