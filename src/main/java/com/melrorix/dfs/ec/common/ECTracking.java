package com.melrorix.dfs.ec.common;

/**
 * Landing tracking: a screen opened from the quick menu, a gate or an icon carries a tracking
 * parameter (code and value) in its intent, which is added to the URL it loads.
 */
public class ECTracking {
	public static final String LOG_TAG = "ECTracking";
	public static final String TRACK_PARAMETER = "trackCd";
	public static final String TRACK_CD_QUICK = "QUICK";
	public static final String TRACK_CD_GATE = "GATE";
	public static final String TRACK_CD_ICON = "ICON";

	/** "trackCd=CODE" or, with a value, "trackCd=CODE_VALUE". */
	public static String makeParameter(String code, String value) {
		return TRACK_PARAMETER + "=" + code + (ECUtil.isEmpty(value) ? "" : "_" + value);
	}

	/** The URL with the parameter added to its query. */
	public static String makeUrl(String url, String param) {
		if (ECUtil.isEmpty(param)) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + param;
	}
}
