/*
 * Only checkGoOtherServiceUrl answers, with a boolean about url and checkUrl; the other four pass
 * a script, a URL or a signal one way.
 */
package ixnodex.osd.common.client;

import android.content.Context;

/**
 * What CommWebViewClient hands back to its screen: other-service links, scripts, URLs to load, the
 * back-press check and app schemes.
 */
public interface CommClientCallback {
    boolean checkGoOtherServiceUrl(Context context, String url, String checkUrl);

    void executeScript(String script);

    void initNeedCheckBackPress();

    void loadLinkUrl(String url);

    void schemeWebToApp(String url);
}
