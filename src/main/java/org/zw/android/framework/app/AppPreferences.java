/*
 * Singleton wrapper over the default SharedPreferences. init must run first, and
 * AppApplication.onCreate does this; until then getPreferences returns null. The getters supply
 * fixed defaults of "", 0 and false, and each put writes one value.
 */
package org.zw.android.framework.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用配置存储(SharedPreferences)
 */
@SuppressWarnings("deprecation")
public final class AppPreferences {

	private static AppPreferences preferences;

	private final SharedPreferences sp;

	private AppPreferences(Context context) {
		sp = PreferenceManager.getDefaultSharedPreferences(context);
	}

	static void init(Context context) {
		preferences = new AppPreferences(context);
	}

	public static AppPreferences getPreferences() {
		return preferences;
	}

	public String getString(String key) {
		return sp.getString(key, "");
	}

	public void putString(String key, String value) {
		// apply updates the in-memory values at once and writes to disk in the background, so a
		// later get sees the new value immediately.
		sp.edit().putString(key, value).apply();
	}

	public long getLong(String key) {
		return sp.getLong(key, 0);
	}

	public void putLong(String key, long value) {
		sp.edit().putLong(key, value).apply();
	}

	public boolean getBoolean(String key) {
		return sp.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).apply();
	}
}
