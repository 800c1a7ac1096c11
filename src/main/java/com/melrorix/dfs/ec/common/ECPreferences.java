package com.melrorix.dfs.ec.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The shop library's app-wide settings (push token and registration, cached dates), kept in one preference file. */
public class ECPreferences {
	private static final String PREF_NAME = "EC_PREFERENCES";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).apply();
	}

	public static void put(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).apply();
	}

	public static String getValue(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static boolean getValue(Context context, String key, boolean defValue) {
		return getPreferences(context).getBoolean(key, defValue);
	}
}
