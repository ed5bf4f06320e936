/*
 * Builds a User-Agent string from a caller prefix, an app token and the installed version name,
 * falling back to 0.0.0 when the package lookup fails.
 */
package net.velridor.decoblend.setting;

import android.content.Context;
import android.content.pm.PackageManager;

public class WebUtils {
	public static String getUserAgent(Context context, String appendString){
		
		String appVersion = "0.0.0";
		try {
			appVersion = context.getPackageManager()
					 			.getPackageInfo("net.velridor.decoblend", PackageManager.GET_META_DATA)
					 			.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return appendString + "Piqnick/" + appVersion + " (Android)";
	}
}
