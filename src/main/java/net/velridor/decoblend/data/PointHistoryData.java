/*
 * Holds one point history row: an id, a name, a point amount and a date kept as a string, all set
 * once in the constructor.
 */
package net.velridor.decoblend.data;

public class PointHistoryData {

	private int mId;

	private String mName;

	private int mPoint;

	private String mDate;

	public PointHistoryData(int id, String name, int point, String date) {
		this.mId = id;
		this.mName = name;
		this.mPoint = point;
		this.mDate = date;
	}

	public String getDate() {
		return mDate;
	}

	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public int getPoint() {
		return mPoint;
	}

}
