package com.melrorix.dfs.ec.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop library's shared preferences: one file, a setter for each value type and a getter
 * with a default.
 */
public class SPUtil {
	private static final String PREF_NAME = "EC_SHARED_PREFERENCE";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void setSharedPreference(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).apply();
	}

	public static void setSharedPreference(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).apply();
	}

	public static void setSharedPreference(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static String getSharedPreference(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static int getIntSharedPreference(Context context, String key) {
		return getIntSharedPreference(context, key, 0);
	}

	public static int getIntSharedPreference(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	public static boolean getBooleanSharedPreference(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}
}
