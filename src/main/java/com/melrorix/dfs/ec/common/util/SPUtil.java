/*
 * Static wrappers over the app's private SharedPreferences, one file per value type: strings in
 * the base file, and ints and booleans in files suffixed with the type name. Writes use apply, so
 * they return before reaching disk.
 */
package com.melrorix.dfs.ec.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop library's shared preferences: a setter for each value type and a getter with a
 * default. Each type has its own file, so a flag and a text kept under one key (as the hidden
 * keys give) do not clash.
 */
public class SPUtil {
	private static final String PREF_NAME = "EC_SHARED_PREFERENCE";

	private static SharedPreferences getPreferences(Context context, Class<?> type) {
		// String uses EC_SHARED_PREFERENCE; Integer uses EC_SHARED_PREFERENCE_Integer and Boolean
		// uses EC_SHARED_PREFERENCE_Boolean.
		return context.getSharedPreferences(type == String.class ? PREF_NAME : PREF_NAME + "_" + type.getSimpleName(), Context.MODE_PRIVATE);
	}

	public static void setSharedPreference(Context context, String key, String value) {
		getPreferences(context, String.class).edit().putString(key, value).apply();
	}

	public static void setSharedPreference(Context context, String key, int value) {
		getPreferences(context, Integer.class).edit().putInt(key, value).apply();
	}

	public static void setSharedPreference(Context context, String key, boolean value) {
		getPreferences(context, Boolean.class).edit().putBoolean(key, value).apply();
	}

	/**
	 * Reads only the string file, so an int or boolean saved under the same key is not seen.
	 */
	public static String getSharedPreference(Context context, String key, String defValue) {
		return getPreferences(context, String.class).getString(key, defValue);
	}

	public static int getIntSharedPreference(Context context, String key) {
		// Missing keys read as 0.
		return getIntSharedPreference(context, key, 0);
	}

	public static int getIntSharedPreference(Context context, String key, int defValue) {
		return getPreferences(context, Integer.class).getInt(key, defValue);
	}

	public static boolean getBooleanSharedPreference(Context context, String key, boolean defValue) {
		return getPreferences(context, Boolean.class).getBoolean(key, defValue);
	}
}
