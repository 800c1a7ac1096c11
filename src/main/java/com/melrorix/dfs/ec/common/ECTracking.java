/*
 * Two steps: makeParameter builds the trackCd query pair, and makeUrl appends it to a URL. The
 * other constants are the codes and the intent key that callers pass along.
 */
package com.melrorix.dfs.ec.common;

import android.text.TextUtils;

/**
 * Tracking codes that the app adds to the URLs it lands on, telling where the visit came from
 * (quick menu, gate, gate icon). The parameter travels in intents under TRACK_PARAMETER.
 */
public class ECTracking {
    public static final String LOG_TAG = "ECTracking";
    public static final String TRACK_PARAMETER = "TRACK_PARAMETER";
    public static final String TRACK_CD_QUICK = "APP_QUICK";
    public static final String TRACK_CD_GATE = "APP_GATE";
    public static final String TRACK_CD_ICON = "ICON";

    private static final String TRACK_QUERY = "trackCd";

    /** The query parameter for a tracking code and its optional detail, as in trackCd=APP_GATE_ICON. */
    public static String makeParameter(String trackCode, String detail) {
        // With an empty or null detail only the code is used: makeParameter("ICON", "") gives
        // trackCd=ICON.
        return TRACK_QUERY + "=" + (TextUtils.isEmpty(detail) ? trackCode : trackCode + "_" + detail);
    }

    /**
     * Returns url unchanged when either part is empty. Otherwise it joins with & if the URL
     * already has a ?, else with ?. Example: /main?x=1 with trackCd=ICON gives
     * /main?x=1&trackCd=ICON.
     */
    public static String makeUrl(String url, String trackParameter) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(trackParameter)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + trackParameter;
    }
}
