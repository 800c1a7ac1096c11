/*
 * Holds four string constants, two URLs and two keys, each decoded once when the class loads.
 */
package app.common;

public class Constants2 {
    public static final String URL_ONE = DeviceUtil2.decodeXorString("");
    public static final String KEY_ONE = ResponseData.xorDecode("");
    public static final String URL_TWO = DeviceUtil2.decodeXorString("");
    public static final String KEY_TWO = ResponseData.xorDecode("");
}
