/*
 * Holds app-wide constants: a debug switch, three string keys decoded once when the class loads,
 * and a numeric version code.
 */
package app.common;

/**
 * Application-wide constants.
 */
public final class AppConstants {

  public static final boolean DEBUG_ENABLED         = false;

  public static final String  KEY_A                 = DeviceUtil2.decodeXorString("");
  public static final String  KEY_B                 = XorStringDecoder.decode("");
  public static final String  KEY_C                 = DeviceUtil2.decodeXorString("");

  // Numeric version code
  public static final int     VERSION_CODE          = 20500;
}
