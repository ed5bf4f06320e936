/*
 * Loads a BKS keystore from a raw resource at construction and turns it into an Apache HTTP
 * SSLSocketFactory on request. Every failure is logged at info level with a numbered tag instead
 * of being thrown.
 */
package net.velridor.decoblend.setting;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.apache.http.conn.ssl.SSLSocketFactory;

import net.velridor.decoblend.R;

public class FsSSLSocket {
	
	private Context mContext = null;
	private static final String PW = "KEYSTORE_PASSWORD";
	
	
	private KeyStore mKeyStore = null;
	
	
	/**
	 * The resource stream is opened first and then read with the PW constant as the store
	 * password.
	 */
	public FsSSLSocket(Context context) {
		mContext = context;
		InputStream is = mContext.getResources().openRawResource(R.raw.piqnick_cert_file);
		try {
			mKeyStore = KeyStore.getInstance("BKS");
		} catch (KeyStoreException e) {
			Log.i("", "Debug [500]" + e.getMessage());
		}
		try {
			mKeyStore.load(is, PW.toCharArray());
		} catch (NoSuchAlgorithmException e) {
			Log.i("", "Debug [501]" + e.getMessage());
		} catch (CertificateException e) {
			Log.i("", "Debug [502]" + e.getMessage());
		} catch (IOException e) {
			Log.i("", "Debug [503]" + e.getMessage());
		}
	}
	
	/**
	 * Builds a new factory on each call from the stored keystore. Any of the four caught
	 * exceptions yields null, so callers must check the result.
	 */
	public SSLSocketFactory getSSLSocketFactory(){
		SSLSocketFactory ret = null;
		
		try {
			ret = new SSLSocketFactory(mKeyStore);
		} catch (KeyManagementException e) {
			Log.i("", "Debug [504]" + e.getMessage());
			ret = null;
		} catch (UnrecoverableKeyException e) {
			Log.i("", "Debug [505]" + e.getMessage());
			ret = null;
		} catch (NoSuchAlgorithmException e) {
			Log.i("", "Debug [506]" + e.getMessage());
			ret = null;
		} catch (KeyStoreException e) {
			Log.i("", "Debug [509]" + e.getMessage());
			ret = null;
		}
		return ret;
	}
}
