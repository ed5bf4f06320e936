/*
 * Wraps one private SharedPreferences file with typed read and write overloads. Each read returns
 * the given default both when the key is missing and when reading throws, for example when the key
 * holds a value of another type. Each write commits synchronously and ignores any exception. The
 * begin and end listener methods must receive the same listener instance for unregistering to
 * remove it.
 */
package net.velridor.splash.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

public class AppPref {
    /**
     * Every AppPref opens this same file name, so all instances in the app see the same stored
     * values.
     */
    static final String PREFERRENCES_FILE_NAME = "MyPreference";

    //for Help Display
    public static final String KEY_HELP_DISPLAY = "help_display";

    SharedPreferences pref = null;
    Context context = null;

    public AppPref(Context context) {
        this.context = context;
        // MODE_PRIVATE is reached through Activity but is the Context constant; the file is
        // readable only by this app.
        pref = context.getSharedPreferences(PREFERRENCES_FILE_NAME, Activity.MODE_PRIVATE );
    }

    public void beginChangeListener(OnSharedPreferenceChangeListener listener) {
        pref.registerOnSharedPreferenceChangeListener(listener);
    }

    public void endChangeListener(OnSharedPreferenceChangeListener listener) {
        pref.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public float read(String keyName, float defaultValue) {
        try {
            // A key stored as another type makes getFloat throw, which becomes the default here:
            // after write(key, 5), read(key, 1.5f) returns 1.5f because the value was stored as an
            // int.
            return pref.getFloat( keyName, defaultValue );
        } catch ( Exception e ) {
            return defaultValue;
        }
    }

    public int read(String keyName, int defaultValue) {
        try {
            return pref.getInt( keyName, defaultValue );
        } catch ( Exception e ) {
            return defaultValue;
        }
    }

    public long read(String keyName, long defaultValue) {
        try {
            return pref.getLong( keyName, defaultValue );
        } catch ( Exception e ) {
            return defaultValue;
        }
    }

    public String read(String keyName, String defaultValue) {
        try {
            return pref.getString( keyName, defaultValue );
        } catch ( Exception e ) {
            return defaultValue;
        }
    }

    public boolean read(String keyName, boolean defaultValue) {
        try {
            return pref.getBoolean( keyName, defaultValue );
        } catch ( Exception e ) {
            return defaultValue;
        }
    }

    public void write(String keyName, float value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putFloat( keyName, value );
            // commit writes to disk on the calling thread; its boolean result is discarded, so
            // callers cannot tell whether the value was stored.
            editor.commit();
        } catch ( Exception e ) {
        	
        }
    }

    public void write(String keyName, int value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt( keyName, value );
            editor.commit();
        } catch ( Exception e ) {
        	
        }
    }

    public void write(String keyName, long value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong( keyName, value );
            editor.commit();
        } catch ( Exception e ) {
        	
        }
    }

    public void write(String keyName, String value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putString( keyName, value );
            editor.commit();
        } catch ( Exception e ) {
        	
        }
    }

    public void write(String keyName, boolean value) {
        try {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean( keyName, value );
            editor.commit();
        } catch ( Exception e ) {
        	
        }
    }
}
