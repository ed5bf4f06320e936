package net.velridor.decoblend.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Const {

	/**
	 * True for a debuggable build: the staging hosts are used and FsSSLSocket is skipped.
	 */
	public static boolean DEBUG(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
