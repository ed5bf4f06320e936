/*
 * Pairs a label with an int value for one time zone choice.
 */
package net.velridor.decoblend.data;

public class TimeZoneData {

	private String mLabel;
	private int mValue;

	public TimeZoneData(String label, int value) {
		mLabel = label;
		mValue = value;
	}
	
	public String getLabel() {
		return mLabel;
	}

	public int getValue() {
		return mValue;
	}

}
