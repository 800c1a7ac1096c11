/*
 * Static helpers over two private SharedPreferences files. Strings go to EC_PREFERENCES and
 * booleans to EC_PREFERENCES_Boolean, chosen by the type of the overload's value. Writes use
 * apply, so they reach memory at once and disk in the background.
 */
package com.melrorix.dfs.ec.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop library's app-wide settings (push token and registration, cached dates). Texts and
 * flags are kept in separate files, so the two kept under one key (as the hidden keys give) do not
 * clash.
 */
public class ECPreferences {
	private static final String PREF_NAME = "EC_PREFERENCES";

	/**
	 * flags true selects the Boolean file. Reading a key through the wrong overload finds nothing
	 * and returns the default.
	 */
	private static SharedPreferences getPreferences(Context context, boolean flags) {
		return context.getSharedPreferences(flags ? PREF_NAME + "_Boolean" : PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, String value) {
		getPreferences(context, false).edit().putString(key, value).apply();
	}

	public static void put(Context context, String key, boolean value) {
		getPreferences(context, true).edit().putBoolean(key, value).apply();
	}

	public static String getValue(Context context, String key, String defValue) {
		return getPreferences(context, false).getString(key, defValue);
	}

	public static boolean getValue(Context context, String key, boolean defValue) {
		return getPreferences(context, true).getBoolean(key, defValue);
	}
}
