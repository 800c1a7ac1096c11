/*
 * Supplies the shared web-screen activity with its allowed URL list, start and store-main URLs,
 * extra HTTP headers and five bottom-button icons and labels, all taken from resources or decode
 * helpers. In doOnCreateView it registers itself with OApplication, builds a CommWebViewClient
 * from the base class's default URL, valid-URL list, headers and callback, and attaches that
 * client to the WebView together with a JsInterface bridge and an EnCommWebChromeClient. On each
 * resume the stored client's call-script flag is set back to false.
 */
package com.zenridor.melrorixEnMobile.communication;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.ECUtil;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.communication.util.JsInterface;

import java.util.HashMap;
import java.util.Map;

import app.common.NavigationHelper;
import app.common.TextStrings;
import app.common.WebUtil;

import ixnodex.osd.common.activity.CommScreenActivity;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.client.CommWebChromeClient;
import ixnodex.osd.common.client.CommWebViewClient;

public class CommMainActivity extends CommScreenActivity {
    /**
     * Assigned in doOnCreateView and null before it, which is why onResume checks it.
     */
    private CommWebViewClient webViewClient;

    @Override
    public String[] makeValidUrl() {
        return getResources().getStringArray(R.array.valid_url);
    }

    @Override
    public String makeDefaultUrl() {
        return getString(R.string.webServicePath);
    }

    @Override
    public String makeStoreMain() {
        return getString(R.string.webServicePathStoreMain);
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void doOnCreateView() {
        OApplication.getInstance().addActivity(this);
        // The client is stored even when getWebView returns null, so onResume can still reset it.
        webViewClient = createWebViewClient();
        WebView webView = getWebView();
        if (webView != null) {
            // Page scripts reach JsInterface's login, logout, toast and back methods under the
            // name returned by WebUtil.decodeString.
            webView.addJavascriptInterface(new JsInterface(this), WebUtil.decodeString(""));
            webView.setWebChromeClient(new EnCommWebChromeClient(webView));
            webView.setWebViewClient(webViewClient);
        }
    }

    @Override
    public boolean onClickFnbProcess(int nFnbCode) {
        // Returns false for every button code, so no bottom-button tap is consumed here.
        return false;
    }

    @Override
    public String getSiteLocale() {
        return TextStrings.decode("");
    }

    @Override
    public void updateFnbResource() {
        // Each of the five slots, indices 0 to 4, gets one drawable and one string resource, set
        // in pairs.
        updateFnbImage(0, R.drawable.btn_quick_home);
        updateFnbLabel(0, getString(R.string.comm_bottom_btn0));
        updateFnbImage(1, R.drawable.btn_quick_prev);
        updateFnbLabel(1, getString(R.string.comm_bottom_btn1));
        updateFnbImage(2, R.drawable.btn_quick_menu);
        updateFnbLabel(2, getString(R.string.comm_bottom_btn2));
        updateFnbImage(3, R.drawable.btn_quick_my);
        updateFnbLabel(3, getString(R.string.comm_bottom_btn3));
        updateFnbImage(4, R.drawable.btn_quick_center);
        updateFnbLabel(4, getString(R.string.comm_bottom_btn4));
    }

    @Override
    public boolean isUseCustomLayout() {
        return false;
    }

    @Override
    public Map<String, String> makeHttpHeader() {
        // A new map is built on every call; the third entry's value is the app version from
        // WebUtil.getAppVersion, the other two come from TextStrings.decode.
        Map<String, String> header = new HashMap<>();
        header.put(WebUtil.decodeString(""), TextStrings.decode(""));
        header.put(WebUtil.decodeString(""), TextStrings.decode(""));
        header.put(WebUtil.decodeString(""), WebUtil.getAppVersion(this));
        return header;
    }

    @Override
    public boolean checkGoOtherServiceLinkUrl(Context context, String targetUrl, String convertUrl) {
        // The boolean from NavigationHelper.handleServiceUrl is returned unchanged.
        return NavigationHelper.handleServiceUrl(context, targetUrl, convertUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webViewClient != null) {
            // Runs after super.onResume, so the flag is cleared only once the base activity has
            // resumed.
            webViewClient.setCallScript(false);
        }
    }

    private CommWebViewClient createWebViewClient() {
        // Every call builds a new client, so getActivityWebViewClient returns a different instance
        // from the one set on the WebView in doOnCreateView.
        return new CommWebViewClient(mContext, getDefaultLinkUrl(), getValidUrlList(), getHttpHeaders(), clientCallback);
    }

    /**
     * Chrome client giving dialogs a title from BR.f and, when asked, a newly built
     * CommWebViewClient from the enclosing activity.
     */
    public class EnCommWebChromeClient extends CommWebChromeClient {
        public EnCommWebChromeClient(WebView webView) {
            super(webView);
        }

        @Override
        public String getDialogTitle() {
            return BR.f("");
        }

        @Override
        public WebViewClient getWebViewClient() {
            return getActivityWebViewClient(CommMainActivity.this);
        }

        /**
         * Uses the superclass's no-argument constructor, so no WebView is passed up.
         */
        public EnCommWebChromeClient() {
        }
    }

    /**
     * Static route to the private factory, used by the inner chrome client.
     */
    public static CommWebViewClient getActivityWebViewClient(CommMainActivity activity) {
        return activity.createWebViewClient();
    }
}
