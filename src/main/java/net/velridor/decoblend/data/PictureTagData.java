/*
 * Pairs a tag string with an id and an int resource value, none of which change after
 * construction.
 */
package net.velridor.decoblend.data;

public class PictureTagData {

	private int mId;
	private int mResource;
	private String mTag;

	public PictureTagData(int id, int resource, String tag) {
		mId = id;
		mResource = resource;
		mTag = tag;
	}

	public int getId() {
		return mId;
	}

	public int getResource() {
		return mResource;
	}

	public String getTag() {
		return mTag;
	}

}
