/*
 * Wraps one SharedPreferences file in a lazily created singleton that stores a token, session id,
 * user id, an auto-login flag and notification flags. The first getInstance call fixes the
 * Context, and later calls ignore their argument. Keys and defaults come from PrefKeys.decode or
 * xorDecode. Each setter commits synchronously before returning.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton store backed by SharedPreferences.
 */
public class UserSession {

  private static Context appContext       = null;
  private static UserSession INSTANCE     = null;
  private SharedPreferences prefs         = null;
  @SuppressWarnings("unused")
  private boolean pendingFlag             = false;

  private UserSession(Context context) {
    appContext  = context;
    prefs       = appContext.getSharedPreferences(PrefKeys.decode(""), Context.MODE_PRIVATE);
  }

  /**
   * Synchronization makes concurrent first calls build only one instance.
   */
  public static synchronized UserSession getInstance(Context context){
    if(INSTANCE == null){
      INSTANCE = new UserSession(context);
    }
    return INSTANCE;
  }

  public void setToken(String accessToken) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(PrefKeys.decode(""), accessToken);
    editor.commit();
  }

  public String getToken(){
    return prefs.getString(PrefKeys.decode(""),xorDecode(""));
  }

  public String getSessionId(){
    return prefs.getString(PrefKeys.decode(""),xorDecode(""));
  }

  public boolean isNotifyOff(){
    return prefs.getBoolean(xorDecode(""),false);
  }

  public boolean isNotifyOn(){
    return prefs.getBoolean(xorDecode(""),true);
  }

  public void setAutoLogin(boolean val){
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(PrefKeys.decode(""), val);
    editor.commit();
  }

  public void setUserId(String id) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putString(xorDecode(""), id);
    editor.commit();
  }

  public void setNotifyEnabled(boolean val){
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean(xorDecode(""), val);
    editor.commit();
  }

  public void clearAll(){
    // Reopens the file by name through the static context instead of the cached prefs, then
    // removes every key in it and commits.
    SharedPreferences.Editor editor = appContext.getSharedPreferences(PrefKeys.decode(""), Context.MODE_PRIVATE).edit();
    editor.clear();
    editor.commit();
  }

  // Walks the string from the end, XOR-ing characters alternately with 0x1c and 0x68
  public static String xorDecode(final String s) {
    // Characters are XORed in pairs from the end. For length 4, indices 3 and 1 use 0x1c and
    // indices 2 and 0 use 0x68. For length 3, indices 2 and 0 use 0x1c and index 1 uses 0x68.
    int length = s.length();
    char[] result = new char[length];
    int index = length - 1;
    while (index >= 0) {
      char current = s.charAt(index);
      int next = index - 1;
      result[index] = (char) (current ^ 0x1c);
      // With an odd length, index 0 has no partner, so the loop stops here.
      if (next < 0) {
        break;
      }
      index = next - 1;
      result[next] = (char) (s.charAt(next) ^ 0x68);
    }
    return new String(result);
  }
}
