/*
 * Both fields are static and not final, so any caller can replace them; the base address starts as
 * Constants_Url.API_SERVER.
 */
package app.common;

import ixnodex.common.setting.Constants_Url;

/** The shop's secure web address that the home-screen widgets open their pages under: the one server setting. */
public class AppConfig {

    public static String SECURE_BASE_URL = Constants_Url.API_SERVER;

    public static String SECURE_PATH = "";
}
