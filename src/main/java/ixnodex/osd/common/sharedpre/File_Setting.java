/*
 * Static getters and setters over one private SharedPreferences file. Each put opens its own
 * editor and calls apply, so the value is visible in memory at once and is written to disk in the
 * background. Reads of a missing key return an empty string or -1, so callers cannot tell an unset
 * key from one that holds that value.
 */
package ixnodex.osd.common.sharedpre;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shell's saved settings: the web services' login (id, token, auto-login), the session id and
 * the device UUID, kept in one preference file.
 */
public class File_Setting {
    private static final String FILE_NAME = "File_Setting";
    private static final String LOGIN_ID = "login_id";
    private static final String TOKEN = "token";
    private static final String AUTO_LOGIN = "auto_login";
    private static final String JSESSION_ID = "jsession_id";
    private static final String DEVICE_UUID = "device_uuid";

    /**
     * The file is looked up by name on every call, so every method works on the same store
     * whichever Context is passed.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putLoginId(Context context, String loginId) {
        prefs(context).edit().putString(LOGIN_ID, loginId).apply();
    }

    public static String getLoginId(Context context) {
        // An empty string stands for both "never saved" and "saved as empty".
        return prefs(context).getString(LOGIN_ID, "");
    }

    public static void putToken(Context context, String token) {
        prefs(context).edit().putString(TOKEN, token).apply();
    }

    public static String getToken(Context context) {
        // Like the login id, a missing token reads back as an empty string, never null.
        return prefs(context).getString(TOKEN, "");
    }

    /** 1 means auto login, -1 logged out. */
    public static void putAutoLogin(Context context, int autoLogin) {
        prefs(context).edit().putInt(AUTO_LOGIN, autoLogin).apply();
    }

    public static int getAutoLogin(Context context) {
        // When the flag was never written, this returns -1, the same value as after a stored -1.
        return prefs(context).getInt(AUTO_LOGIN, -1);
    }

    public static void putLoginInfo(Context context, String loginId, String token, int autoLogin) {
        // One editor and one apply write the three values together, so a reader never sees a new
        // id with an old token.
        prefs(context).edit().putString(LOGIN_ID, loginId).putString(TOKEN, token).putInt(AUTO_LOGIN, autoLogin).apply();
    }

    public static void putJsessionID(Context context, String jsessionId) {
        // The value is written to the same file under its own key, separate from the login fields.
        prefs(context).edit().putString(JSESSION_ID, jsessionId).apply();
    }

    public static void putDeviceUUid(Context context, String uuid) {
        prefs(context).edit().putString(DEVICE_UUID, uuid).apply();
    }

    public static String getDeviceUUid(Context context) {
        // An empty result means no UUID was stored yet.
        return prefs(context).getString(DEVICE_UUID, "");
    }
}
