package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.melrorix.dfs.ec.common.util.Logger;

/**
 * Shared preferences store.
 */
public class PrefStore {
  
  private static final String LOG_TAG = PrefStrings.decode("");
  
  public static final String PREFS_NAME = PrefText.decode("");

  public static final String LOG_MSG_PREFIX = PrefStrings.decode("");

  public static final String PREFS_NAME_2 = PrefText.decode("");

  public static final String KEY_PREFIX 
    = PrefStrings.decode("");

  public static final String KEY_SUFFIX = PrefText.decode("");

  public static final String LOG_MSG_SUFFIX = PrefStrings.decode("");

  /**
   * save String value into shared preferences.
   * 
   * @param preferences context
   * @param key          key
   * @param value         value
   */
  public static void saveString(Context preferences, String key, String value) {

    if (preferences == null) {
      Logger.e(PrefStrings.decode(""), PrefText.decode("") + key + PrefStrings.decode("") + value);
      return;
    }

    SharedPreferences preference = preferences.getSharedPreferences(
        PrefText.decode(""), Context.MODE_PRIVATE);

    SharedPreferences.Editor editor = preference.edit();
    editor.putString(key, value);
    editor.commit();
  }

  /**
   * save integer value into shared preferences.
   * 
   * @param preferences  context
   * @param key          key
   * @param value        value
   */
  public static void saveInt(Context preferences, String key, int value) {

    if (preferences == null) {
      Logger.e(PrefText.decode(""), PrefStrings.decode("") + key + PrefText.decode("") + value);
      return;
    }

    SharedPreferences preference = preferences.getSharedPreferences(
        PrefStrings.decode(""), Context.MODE_PRIVATE);

    SharedPreferences.Editor editor = preference.edit();
    editor.putInt(key, value);
    editor.commit();
  }

  /**
   * save boolean value into shared preferences.
   * 
   * @param preferences  context
   * @param key          key
   * @param value         value
   */
  public static void saveBoolean(Context preferences, String key, boolean value) {

    if (preferences == null) {
      Logger.e(PrefStrings.decode(""), PrefText.decode("") + key + PrefStrings.decode("") + value);
      return;
    }

    SharedPreferences preference = preferences.getSharedPreferences(
        PrefText.decode(""), Context.MODE_PRIVATE);

    SharedPreferences.Editor editor = preference.edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  /**
   * get integer value from shared preferences.
   * 
   * @param preferences   context
   * @param key            key
   * @param defaultValue    default value
   * @return preferences value
   */
  public static int getInt(Context preferences, String key, int defaultValue) {

    if (preferences == null) {
      Logger.e(PrefStrings.decode(""), PrefText.decode("") + key + PrefStrings.decode("") + defaultValue);
      return defaultValue;
    }

    SharedPreferences preference = preferences.getSharedPreferences(
        PrefText.decode(""), Context.MODE_PRIVATE);

    int retVal = 0;
    try {
      retVal = preference.getInt(key, defaultValue);
    } catch (Exception e1) {
      retVal = defaultValue;
    }

    return retVal;
  }

  /**
   * get Boolean value from shared preferences.
   * 
   * @param preferences    context
   * @param key            key
   * @param defaultValue   default value
   * @return preferences value
   */
  public static boolean getBoolean(Context preferences, String key, boolean defaultValue) {

    if (preferences == null) {
      Logger.e(PrefStrings.decode(""), PrefText.decode("") + key + PrefStrings.decode("") + defaultValue);
      return defaultValue;
    }

    SharedPreferences preference = preferences.getSharedPreferences(
        PrefText.decode(""), Context.MODE_PRIVATE);

    boolean retVal = false;
    try {
      retVal = preference.getBoolean(key, defaultValue);
    } catch (Exception e1) {
      retVal = defaultValue;
    }

    return retVal;
  }

  /**
   * get String value from shared preferences.
   * 
   * @param preferences   context
   * @param key          key
   * @param defaultValue  default value
   * @return preferences value
   */
  public static String getString(Context preferences, String key, String defaultValue) {

    if (preferences == null) {
      Logger.e(PrefStrings.decode(""), PrefText.decode("") + key + PrefStrings.decode("") + defaultValue);
      return defaultValue;
    }

    SharedPreferences preference = preferences.getSharedPreferences(
        PrefText.decode(""), Context.MODE_PRIVATE);

    String retVal = null;
    try {
      retVal = preference.getString(key, defaultValue);
    } catch (Exception e1) {
      retVal = defaultValue;
    }

    return retVal;
  }
}
