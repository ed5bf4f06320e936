package net.velridor.decoblend.data;

public class PrefectureData {

	/**
	 * Nothing is read back: the spinners use the list's names directly.
	 */
	public PrefectureData(int id, String name) {
	}
}
