/*
 * Stores app settings in a private SharedPreferences file that the constructor opens once, and
 * every read, write and listener call then goes through that one handle. Reads and writes are
 * overloaded by Java type, so the type of the default or the value picks getFloat, getInt and so
 * on. Reads fall back to the default when the stored value has another type. Writes commit at once
 * and drop any failure.
 */
package net.velridor.bokeh.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * アプリ設定の読み書きを行うクラス
 * 変更リスナの登録にも対応する
 */
public class AppPref {

    // ヘルプ表示関連のキー
    public final static String KEY_HELP_DISPLAY = "help_display";
    public final static String KEY_HELP_DISPLAY_BLUR = "help_display_blur";
    public final static String KEY_HELP_DISPLAY_ALPHA = "help_display_alpha";

	// 設定ファイル名: its own, as splash's help flag has the same key in the app's "MyPreference"
	final static String PREFERRENCES_FILE_NAME = "BokehPreference";

    /**
     * The one handle shared by all of the read, write and listener methods below.
     */
    SharedPreferences pref = null;
    Context context = null;

    /**
     * Constuructor
     */
    public AppPref(Context context) {
        this.context = context;
        // プリファレンス
        pref = context.getSharedPreferences(
                PREFERRENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
	 * 変更リスナをセットする
	 */
	public void beginChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		// SharedPreferences keeps only a weak reference to listeners. The caller must hold its own
		// reference to keep getting callbacks, and must later pass the same instance to
		// endChangeListener.
		pref.registerOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * 変更リスナを取り外す
	 */
	public void endChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		pref.unregisterOnSharedPreferenceChangeListener(listener);
	}

    /**
     * float値の取得
     */
    public float read(String key, float defValue) {
        // The default is returned both when the key is missing and when getFloat throws
        // ClassCastException because the key holds another type.
        float val = defValue;
        try {
        val = pref.getFloat(key, defValue);
        } catch (Exception e) {
            // キャストエラー時はデフォルトを返す
        }
        return val;
    }

    /**
     * int値の取得
     */
    public int read(String key, int defValue) {
        // Literal defaults pick this overload: read(key, 0) calls getInt, so a value saved with
        // write(key, 0L) comes back as the default, not as the long.
        int val = defValue;
        try {
        val = pref.getInt(key, defValue);
        } catch (Exception e) {
            // キャストエラー時はデフォルトを返す
        }
        return val;
    }

    /**
     * long値の取得
     */
    public long read(String key, long defValue) {
        long val = defValue;
        try {
        val = pref.getLong(key, defValue);
        } catch (Exception e) {
            // キャストエラー時はデフォルトを返す
        }
        return val;
    }

    /**
     * String値の取得
     */
    public String read(String key, String defValue) {
        String val = defValue;
        try {
        val = pref.getString(key, defValue);
        } catch (Exception e) {
            // キャストエラー時はデフォルトを返す
        }
        return val;
    }

    /**
     * boolean値の取得
     */
    public boolean read(String key, boolean defValue) {
        boolean val = defValue;
        try {
            val = pref.getBoolean(key, defValue);
        } catch (Exception e) {
            // キャストエラー時はデフォルトを返す
        }
        return val;
    }

    /**
     * float値の設定
     */
	public void write(String key, float value) {
		try {
			// commit writes synchronously on the calling thread. Its boolean result is discarded
			// and any exception is swallowed, so a failed write goes unnoticed.
			SharedPreferences.Editor editor = pref.edit();
			editor.putFloat(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
     * int値の設定
     */
	public void write(String key, int value) {
		try {
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
     * long値の設定
     */
	public void write(String key, long value) {
		try {
			SharedPreferences.Editor editor = pref.edit();
			editor.putLong(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
     * String値の設定
     */
	public void write(String key, String value) {
		try {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
     * boolean値の設定
     */
	public void write(String key, boolean value) {
		try {
			SharedPreferences.Editor editor = pref.edit();
			editor.putBoolean(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

}
