/*
 * Wraps one private SharedPreferences file for typed reads and writes and for change listeners.
 * Every read returns the caller's default when the lookup throws, for example when a key holds a
 * value of another type. Every write commits at once and discards any exception, so callers never
 * see a storage failure. A listener passed to beginChangeListener should later be passed, as the
 * same instance, to endChangeListener to stop its callbacks.
 */
package net.velridor.decoblend.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref
{
	/**
	 * Every AppPref instance uses this one file name, so all instances read and write the same
	 * store.
	 */
	final static String PREFERRENCES_FILE_NAME = "MyPreference";
	public final static String KEY_MIXI_CONNECTED = "mixi_connected";
	public final static String KEY_MIXI_NAME = "mixi_name";
	public final static String KEY_MIXI_THUMBNAIL_URL = "mixi_thumbnail";	
	public final static String KEY_TIMES_FOR_REVIEW = "times_for_review";
	public final static String KEY_ANSWER_FOR_REVIEW = "answer_for_review";
	public final static String KEY_VERSION_CODE = "version_code";
	
	
	SharedPreferences pref = null;
	Context context = null;
	
	public AppPref(Context c)
	{
		context = c;
		// MODE_PRIVATE keeps the file readable only by this app.
		pref = context.getSharedPreferences(PREFERRENCES_FILE_NAME, Context.MODE_PRIVATE);
	}	
	
	public void beginChangeListener(SharedPreferences.OnSharedPreferenceChangeListener l)
	{
		pref.registerOnSharedPreferenceChangeListener(l);
	}
	
	public void endChangeListener(SharedPreferences.OnSharedPreferenceChangeListener l)
	{
		pref.unregisterOnSharedPreferenceChangeListener(l);
	}
	
	public float read(String key, float defValue)
	{
		float ret = defValue;
		try{
			// getFloat throws ClassCastException if the key was stored with another type, such as
			// an int written under the same key; the catch then leaves ret at defValue.
			ret = pref.getFloat(key, defValue);
		}catch(Exception e){
		}
		return ret;		
	}
	
	public int read(String key, int defValue)
	{
		int ret = defValue;
		try{
			ret = pref.getInt(key, defValue);
		}catch(Exception e){
		}
		return ret;		
	}
	
	public long read(String key, long defValue)
	{
		long ret = defValue;
		try{
			ret = pref.getLong(key, defValue);
		}catch(Exception e){
		}
		return ret;		
	}	
		
	public String read(String key, String defValue)
	{
		String ret = defValue;
		try{
			ret = pref.getString(key, defValue);
		}catch(Exception e){
		}
		return ret;		
	}
		
	public boolean read(String key, boolean defValue)
	{
		boolean ret = defValue;
		try{
			ret = pref.getBoolean(key, defValue);
		}catch(Exception e){
		}
		return ret;
	}
	
	
	
	
	public void write(String key, float value)
	{
		try{
			SharedPreferences.Editor p = pref.edit();
			p.putFloat(key, value);
			// commit writes synchronously and its boolean result is ignored, so a failed write
			// goes unnoticed.
			p.commit();		
		}catch(Exception e){
		}
	}
	
	public void write(String key, int value)
	{
		try{
			SharedPreferences.Editor p = pref.edit();
			p.putInt(key, value);
			p.commit();		
		}catch(Exception e){
		}
	}
	
	
	public void write(String key, long value)
	{
		try{
			SharedPreferences.Editor p = pref.edit();
			p.putLong(key, value);
			p.commit();		
		}catch(Exception e){
		}
	}	
	
	
	public void write(String key, String value)
	{
		try{
			SharedPreferences.Editor p = pref.edit();
			p.putString(key, value);
			p.commit();		
		}catch(Exception e){
		}
	}
	
	public void write(String key, boolean value)
	{
		try{
			SharedPreferences.Editor p = pref.edit();
			p.putBoolean(key, value);
			p.commit();		
		}catch(Exception e){
		}
	}
	
}
