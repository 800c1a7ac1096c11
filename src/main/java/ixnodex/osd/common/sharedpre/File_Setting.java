package ixnodex.osd.common.sharedpre;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shell library's stored settings (device id, login and agreements), in one preference file.
 */
public class File_Setting {
	private static final String PREF_NAME = "FILE_SETTING";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public static String getDeviceUUid(Context context) {
		return getPreferences(context).getString("DEVICE_UUID", "");
	}

	public static void putDeviceUUid(Context context, String uuid) {
		getPreferences(context).edit().putString("DEVICE_UUID", uuid).apply();
	}
}
