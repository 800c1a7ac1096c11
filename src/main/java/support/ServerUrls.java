/*
 * baseUrl starts as Constants_Url.API_SERVER. It is a public non-final static, so any assignment
 * changes it for every reader.
 */
package support;

import ixnodex.common.setting.Constants_Url;

/** Holds the hidden server address: it is read from the one server setting, Constants_Url.API_SERVER. Callers add the "/". */
public final class ServerUrls {
    public static String baseUrl = Constants_Url.API_SERVER;
}
