package net.velridor.decoblend.data;

public class CountryData {

	private String mCode;

	/**
	 * Only the code is read back; the id and the name are the list's.
	 */
	public CountryData(int id, String name, String code) {
		mCode = code;
	}

	public String getCode() {
		return mCode;
	}
}
