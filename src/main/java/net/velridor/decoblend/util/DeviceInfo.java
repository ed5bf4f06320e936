/*
 * Captures the default locale, the device brand and model, the OS release name and the SDK level
 * into one DeviceInfoData value; each call reads them again.
 */
package net.velridor.decoblend.util;

import android.os.Build;

import java.util.Locale;

import net.velridor.decoblend.data.DeviceInfoData;

public class DeviceInfo
{

	public DeviceInfo()
	{
		
	}
	
	public static DeviceInfoData getInfo(){
		String locale = Locale.getDefault().toString();
		String brand = Build.BRAND;
		String model = Build.MODEL;
		String version_name = Build.VERSION.RELEASE;		
		int version_code = Build.VERSION.SDK_INT;
		
		DeviceInfoData data = new DeviceInfoData(locale, brand, model, version_name, version_code);
		return data;
		
	}
	   
	
}
