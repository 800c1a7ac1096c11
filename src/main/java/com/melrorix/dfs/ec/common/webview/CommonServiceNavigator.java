/*
 * Classifies a URL by its prefix into a short service key, returning null for null input, for the
 * app's custom schemes and for anything unmatched. The branches are tested in order and the first
 * match wins, so placing a prefix earlier changes which key overlapping URLs get.
 */
package com.melrorix.dfs.ec.common.webview;

import androidx.annotation.Nullable;

import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.util.Logger;

public class CommonServiceNavigator {

    /**
     * 쇼핑 이외 서비스로 이동하기 위한 url인지 체크하고 서비스 구분값을 전달한다.
     */
    @Nullable
    public static String checkGoOtherServiceUrl(String url) {

        // Null and the custom app schemes return null just like an unknown URL, so callers cannot
        // tell these cases apart from the result.
        if (url == null) {
            Logger.v("Navigator", "CheckGoOtherServiceUrl :: url is null");
            return null;
        }

        /*
         * 1. App Scheme인지 확인
         */
        if (url.startsWith("zenridor://") || url.startsWith("shilladfscn://")
                || url.startsWith("shilladfsen://") || url.startsWith("shilladfsjp://")) {
            // 앱 스킴체크
            Logger.d("Navigator", "CheckGoOtherServiceUrl :: App Scheme (" + url + ")");
            return null;
        }

        String retServiceStr = null;
        // The /comm/kr, /login and /lalapay exclusions keep those main-domain pages out of "ec". A
        // main-domain URL starting with /comm/kr then falls through to the "guide" branch at the
        // end.
        if ((url.startsWith("https://" + ECConstants.MELRORIX_DOMAIN) || url.startsWith("http://" + ECConstants.MELRORIX_DOMAIN))
                && !url.contains("/comm/kr") && !url.contains("/login") && !url.contains("/lalapay")) {
            // 이커머스
            retServiceStr = "ec";

            // 찬조금
        } else if (url.startsWith("https://m-tipping.store.example/") || url.startsWith("http://m-tipping.store.example/")) {
            retServiceStr = "tipping";

        } else if (url.startsWith("https://tv.store.example") || url.replace("http://", "https://").startsWith("https://tv.store.example")) {
            retServiceStr = "ltv";

        } else if (url.startsWith(ECConstants.TRIP_DOMAIN)) {
            retServiceStr = "ltrip";

            // 고객센터
        } else if (url.startsWith("https://cs.store.example")) {
            retServiceStr = "cs";

        } else if (url.startsWith(ECConstants.SPOT_BASE_DOMAIN)) {
            retServiceStr = "shillaspot";

        } else if (url.startsWith("https://star.store.example")) {
            retServiceStr = "star";

        } else if (url.startsWith(ECConstants.SREWARDS_BASE_DOMAIN)) {
            retServiceStr = "srw";

        } else if (url.startsWith("https://" + ECConstants.MELRORIX_DOMAIN + "/comm/kr")
                || url.startsWith("http://" + ECConstants.MELRORIX_DOMAIN + "/comm/kr")
                || url.startsWith("https://m2.store.example/comm/kr")
                || url.startsWith("http://m2.store.example/comm/kr")
        ) {
            retServiceStr = "guide";
        }

        // retServiceStr is still null here when no branch matched.
        Logger.v("Navigator", "CheckGoOtherServiceUrl :: " + retServiceStr + " (" + url + ")");

        return retServiceStr;
    }

}
