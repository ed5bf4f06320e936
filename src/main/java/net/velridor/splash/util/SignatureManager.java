/*
 * Reads the app's first signing certificate at construction and returns its SHA-256 fingerprint as
 * an uppercase hex string with no separators. If the package lookup fails, the signature stays
 * null.
 */
package net.velridor.splash.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureManager {
	private Context context;
	private Signature signature;

	public SignatureManager(Context context) {
		this.context = context;

		//署名の取得
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			this.signature = pi.signatures[0];
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private static String byte2hex(byte[] bytes) {
		StringBuilder sb = null;

	    if (bytes == null)
	    	return null;

	    sb = new StringBuilder();
	    for (byte b : bytes)
	    	sb.append("0123456789ABCDEF".charAt((b >> 4) & 0x0f)).append("0123456789ABCDEF".charAt(b & 0x0f));
	    return sb.toString();
	 }

	public String getFingerPrint() {
		byte[] sigBytes = signature.toByteArray();

		byte[] digestBytes = null;
		try {
			digestBytes = MessageDigest.getInstance("SHA-256").digest(sigBytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// If SHA-256 is unavailable, digestBytes stays null and byte2hex returns null.
		return byte2hex(digestBytes);
	}
}
