/*
 * Fetches the app's own signing certificate once, at construction, and turns its SHA-256 digest
 * into an uppercase hex fingerprint. If the package lookup fails, signature stays null.
 */
package net.velridor.bokeh.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureManager {

	private Context context;
	private Signature signature;

	public SignatureManager(Context comctext){
		this.context = comctext;
		PackageManager manager = context.getPackageManager();

		try {
		    android.content.pm.PackageInfo _info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		    // When several signatures are present, only the first is kept.
		    signature = _info.signatures[0];
		} catch (PackageManager.NameNotFoundException e) {
		    e.printStackTrace();
		    return;
		}
	}

	private static String byte2hex(byte[] bytes) {
	    if (bytes == null){
	    	return null;
	    }

	    StringBuilder string = new StringBuilder();

	    for (byte b: bytes) {
	        String hexString = "0123456789ABCDEF";
	        // The mask undoes sign extension. Byte 0xA5 is -91, -91 >> 4 is -6, and -6 & 0x0F is
	        // 10, giving 'A'; the low nibble gives 5, so the pair is "A5".
	        string.append(hexString.charAt((b >> 4) & 0x0F));
	        string.append(hexString.charAt(b & 0x0F));
	    }
	    return string.toString();
	}

	public String getFingerPrint(){
		// アプリ署名のバイト列を取得
		byte[] raw = signature.toByteArray();
		byte[] digest = null;

		// Fingerprintの元データを生成
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");
			digest = md.digest(raw);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// The 32 digest bytes give 64 hex characters with no separators. The result is null if
		// SHA-256 is unavailable.
		return byte2hex(digest);
	}
}
