/*
 * Carries device details: locale, brand, model, a version string and an integer version, all given
 * to the constructor.
 */
package net.velridor.decoblend.data;

public class DeviceInfoData {

	/**
	 * Fixed to "android" with no setter; the other defaults are replaced in the constructor.
	 */
	private String mOs = "android";
	private String mLocale = "";
	private String mBrand = "";
	private String mModel = "";
	private String mVersion = "";
	private int mVersionInt;

	public DeviceInfoData(String locale, String brand, String model, String version, int versionInt) {
		mLocale = locale;
		mBrand = brand;
		mModel = model;
		mVersion = version;
		mVersionInt = versionInt;
	}
	
	public String getBrand() {
		return mBrand;
	}
	
	public String getLocale() {
		return mLocale;
	}
	
	public String getModel() {
		return mModel;
	}

	public String getOs() {
		return mOs;
	}

	public String getVersion() {
		return mVersion;
	}

	public int getVersionInt() {
		return mVersionInt;
	}
	
}
