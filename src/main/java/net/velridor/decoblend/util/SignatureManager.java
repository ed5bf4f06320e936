/*
 * Computes the SHA-256 fingerprint of the app's own signing certificate as an uppercase hex
 * string. The constructor reads the first signature of this package once, and getFingerPrint
 * hashes its bytes on each call.
 */
package net.velridor.decoblend.util;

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

	public SignatureManager(Context context)
	{
		this.context = context;
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			signature = pi.signatures[0];
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each byte becomes two hex digits, high nibble first. The & 0xF drops the sign bits, so -1
	 * gives FF and 0x3F gives 3F. A null array returns null.
	 */
	private static String byte2hex(byte[] bytes) {
		StringBuilder sign = new StringBuilder();
		if (bytes != null) {
		  for (byte b : bytes) {
			sign.append("0123456789ABCDEF".charAt((b >> 4) & 0xF)).append(
					"0123456789ABCDEF".charAt((b) & 0xF));
		  }
		  return sign.toString();
		} else {
		  return null;
		}
	}

	public String getFingerPrint()
	{
		byte[] sha256 = null;

		byte[] data = signature.toByteArray();
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			sha256 = md.digest(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// A 32-byte digest gives 64 characters. If SHA-256 is unavailable, the digest stays null
		// and null is returned.
		return byte2hex(sha256);
	}
}
