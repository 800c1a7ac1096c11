/*
 * Base activity for a screen built around a single WebView with a five-button bottom bar, where
 * subclasses supply URLs, headers, locale and button handling through abstract hooks. onCreate
 * builds the default layout unless a subclass opts out, collects the subclass values, then loads
 * the start URL taken from the intent or the default, adding any tracking parameter and the
 * landing parameter. Back presses go through processOnBack, which first closes a web popup the
 * page has announced, then tries service-level and WebView history. Pages reach the native side
 * through clientCallback, whose scheme handler sets or clears the popup flag that processOnBack
 * reads.
 */
package ixnodex.osd.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.view.BaseActivity;
import com.melrorix.dfs.ec.common.webview.ECBaseWebView;

import cz.msebera.android.httpclient.util.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ixnodex.osd.common.R;
import ixnodex.osd.common.client.CommClientCallback;

public abstract class CommScreenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag shared by the layout and onNewIntent messages.
     */
    protected final String LOGNAME = "CommMain";

    protected Context mContext;
    /**
     * Filled from makeValidUrl in onCreate and only handed back through getValidUrlList.
     */
    private String[] validUrl;
    /**
     * Extra HTTP headers from makeHttpHeader, sent with every loadUrl call; null until onCreate
     * assigns them.
     */
    private Map<String, String> headers;
    /**
     * Filled only by the default layout, with five entries in bottom-bar order (index 0 to 4);
     * stays null with a custom layout.
     */
    private List<ImageView> fnbImageList;
    private List<TextView> fnbLabelList;
    /**
     * Assigned only from the default layout, so with a custom layout it stays null and every
     * WebView step in this class does nothing.
     */
    private ECBaseWebView mWebView;

    /**
     * Set when a page signals an open popup via the popupChk scheme; the next back press consumes
     * it to close the popup instead of navigating.
     */
    private boolean isNeedCheckBackPress = false;

    /**
     * Empty until onCreate sets it from makeDefaultUrl; used as the fallback start URL and by
     * bottom button 0.
     */
    private String defaultLinkUrl = "";

    /**
     * Bridge from the web client to this activity: URL checks go to the subclass, while scripts,
     * link loads and scheme URLs are run against this activity's WebView.
     */
    protected CommClientCallback clientCallback = new CommClientCallback() {
        @Override
        public boolean checkGoOtherServiceUrl(Context context, String url, String checkUrl) {
            return checkGoOtherServiceLinkUrl(context, url, checkUrl);
        }

        @Override
        public void executeScript(String script) {
            loadScript(script);
        }

        @Override
        public void initNeedCheckBackPress() {
            isNeedCheckBackPress = false;
        }

        @Override
        public void loadLinkUrl(String url) {
            loadUrl(url);
        }

        @Override
        public void schemeWebToApp(String url) {
            // The scheme name is read from the URI authority, so a URL whose authority is
            // "popupChk" sets the popup flag; unknown authorities are ignored.
            if(TextUtils.isEmpty(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            String scheme = uri.getAuthority();
            String pageName = "Page";
            if("goGateMainLanding".equals(scheme)) {
                NavigationManager.goGatePage(CommScreenActivity.this, 9);
            } else if("popupChk".equals(scheme)) {
                // pageName only feeds the log line; the fallback text stands in when there is no
                // WebView or it has no URL yet.
                pageName = mWebView != null && mWebView.getUrl() != null ? mWebView.getUrl() : "URL is NULL";
                Logger.i("CheckOnBack", "Init TRUE :: Scheme [WebView :: " + pageName + "]");
                isNeedCheckBackPress = true;
            } else if("goHistoryBack".equals(scheme)) {
                pageName = mWebView != null && mWebView.getUrl() != null ? mWebView.getUrl() : "URL is NULL";
                Logger.d("CheckOnBack", "Execute Scheme :: HistoryBack [WebView :: " + pageName + "]" );
                // Clearing the flag before processOnBack makes it skip the popup-close step and go
                // straight to history navigation.
                isNeedCheckBackPress = false;
                processOnBack();
            }
        }
    };

    protected abstract void updateFnbResource();
    protected abstract boolean onClickFnbProcess(int targetIndex);

    protected abstract boolean isUseCustomLayout();
    protected abstract String makeDefaultUrl();
    protected abstract String makeStoreMain();
    protected abstract String[] makeValidUrl();
    protected abstract boolean checkGoOtherServiceLinkUrl(Context context, String url, String checkUrl);
    protected abstract String getSiteLocale();
    protected abstract void doOnCreateView();
    protected abstract Map<String, String> makeHttpHeader();

    /**
     * Must run after setContentView, since it looks up the bar views; each missing button view is
     * skipped. Label and image lists may hold null entries, which the update methods tolerate.
     */
    private void initFnbButton() {
        View fnbKnasim = findViewById(R.id.viewFnbBottom0);
        if(fnbKnasim != null) {
            fnbKnasim.setOnClickListener(this);
        }

        View fnbBack = findViewById(R.id.viewFnbBottom1);
        if(fnbBack != null) {
            fnbBack.setOnClickListener(this);
        }

        View fnbMenu = findViewById(R.id.viewFnbBottom2);
        if(fnbMenu != null) {
            fnbMenu.setOnClickListener(this);
        }

        View fnbChat = findViewById(R.id.viewFnbBottom3);
        if(fnbChat != null) {
            fnbChat.setOnClickListener(this);
        }

        View fnbNotice = findViewById(R.id.viewFnbBottom4);
        if(fnbNotice != null) {
            fnbNotice.setOnClickListener(this);
        }

        fnbImageList = new ArrayList<>();
        fnbImageList.add((ImageView)findViewById(R.id.imgFnbBottom0));
        fnbImageList.add((ImageView)findViewById(R.id.imgFnbBottom1));
        fnbImageList.add((ImageView)findViewById(R.id.imgFnbBottom2));
        fnbImageList.add((ImageView)findViewById(R.id.imgFnbBottom3));
        fnbImageList.add((ImageView)findViewById(R.id.imgFnbBottom4));

        fnbLabelList = new ArrayList<>();
        fnbLabelList.add((TextView)findViewById(R.id.txtFnbBottom0));
        fnbLabelList.add((TextView)findViewById(R.id.txtFnbBottom1));
        fnbLabelList.add((TextView)findViewById(R.id.txtFnbBottom2));
        fnbLabelList.add((TextView)findViewById(R.id.txtFnbBottom3));
        fnbLabelList.add((TextView)findViewById(R.id.txtFnbBottom4));

        // Called last so the subclass can style the bar through updateFnbImage and updateFnbLabel
        // once both lists exist.
        updateFnbResource();
    }

    /**
     * Returns true when the back action was handled here. Order matters: an announced popup is
     * closed first, and the flag is reset so a second press moves on to history.
     */
    private boolean processOnBack() {
        if (isNeedCheckBackPress) {
            isNeedCheckBackPress = false;
            final String callScript = "popupCloseChk()";
            Logger.d("CheckOnBack", "Execute Popup Close :: "  + callScript);
            loadScript(callScript);
            return true;
        }

        if (onHistoryBack()) {
            return true;
        }

        Logger.d("Navigator", "ProcessOnBack do nothing - CommInfo");
        return false;
    }

    /**
     * On API 17 and up, the base context is wrapped in a configuration context built from its own
     * current configuration; older versions fall back to the application context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Context context = newBase.createConfigurationContext(newBase.getResources().getConfiguration());
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase.getApplicationContext());
        }
    }

    @Override
    public void finish() {
        // Passing 0, 0 turns off the exit animation; onResume does the same for entering.
        overridePendingTransition(0, 0);
        super.finish();
    }

    @Nullable
    protected WebView getWebView() {
        return mWebView;
    }

    protected String getCurrentUrl() {
        // Returns "" only when there is no WebView; WebView.getUrl itself can still return null
        // before any page has loaded.
        return mWebView != null ? mWebView.getUrl() : "";
    }

    protected String getDefaultLinkUrl() {
        return defaultLinkUrl;
    }

    protected String[] getValidUrlList() {
        return validUrl;
    }

    protected Map<String, String> getHttpHeaders() {
        return headers;
    }

    /**
     * Enables JavaScript, file access and wide viewport, disables caching and zoom, and on
     * Lollipop and up allows mixed content in compatibility mode. A null view is ignored.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView(WebView webView) {
        if(webView == null) {
            return;
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportMultipleWindows(false);
        settings.setSupportZoom(false);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        int sdkInt = Build.VERSION.SDK_INT;
        if(sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setNetworkAvailable(true);

        CookieManager cookieManager = CookieManager.getInstance();
        // The check is a strict greater-than, so cookie acceptance, including third-party cookies,
        // is only set up on API 22 and later.
        if (cookieManager != null && sdkInt > Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.flush();
        }
    }

    /**
     * Wraps the script as a javascript: URL, for example "openGnbMenu()" becomes
     * "javascript:openGnbMenu();", run with evaluateJavascript on KitKat and up or loadUrl before
     * that; does nothing without a WebView.
     */
    protected void loadScript(String script) {
        String convertScript = "javascript:" + script + ";";
        if(mWebView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript(convertScript, null);
            } else {
                mWebView.loadUrl(convertScript);
            }
        }
    }

    protected void loadUrl(String url) {
        if(mWebView != null) {
            mWebView.loadUrl(url, headers);
        }
    }

    @Override
    public void onBackPressed() {
        // When processOnBack has nothing to do, the default behaviour runs, which normally closes
        // the activity.
        boolean shouldProcessOnBack = processOnBack();
        if(!shouldProcessOnBack) {
            super.onBackPressed();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each bar button first offers its index to onClickFnbProcess; only when the subclass
        // returns false does the built-in action run.
        int id = v.getId();
        if (id == R.id.viewFnbBottom0) {
            if(!onClickFnbProcess(0)) {
                loadUrl(defaultLinkUrl);
            }
        } else if (id == R.id.viewFnbBottom1) {
            if(!onClickFnbProcess(1)) {
                processOnBack();
            }
        } else if (id == R.id.viewFnbBottom2) {
            if(!onClickFnbProcess(2)) {
                loadScript("openGnbMenu()");
            }
        } else if (id == R.id.viewFnbBottom3) {
            if(!onClickFnbProcess(3)) {
                loadScript("appBtnCall(3)");
            }
        } else if (id == R.id.viewFnbBottom4) {
            if(!onClickFnbProcess(4)) {
                // Builds the notice list address from the shared domain, a fixed path and the
                // subclass locale, for example a locale of "en" yields
                // ".../comm/kr/en/noticeList".
                loadUrl(convertCommDomain(ECConstants.MELRORIX_DOMAIN_S + "/comm/kr/" + getSiteLocale() + "/noticeList"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // layout setContentView
        if(isUseCustomLayout()) {
            Logger.d(LOGNAME, "Custom Layout ------");
        } else {
            // The default layout provides the WebView and bottom bar; a custom layout skips both,
            // leaving mWebView and the bar lists null.
            setContentView(R.layout.comm_screen_activity);
            mWebView = findViewById(R.id.webViewComm);
            initWebView(mWebView);
            initFnbButton();
        }

        mContext = this;

        Intent intent = getIntent();

        // These subclass hooks run after the layout exists and before doOnCreateView, so the
        // subclass view code can rely on the default URL, valid URLs and headers.
        defaultLinkUrl = convertCommDomain(makeDefaultUrl());
        validUrl = makeValidUrl();
        headers = makeHttpHeader();

        doOnCreateView();

        Navigator.pushNavigatorValue(NavigatorValue.INFO);

        String trackParam = "";
        String targetUrl = "";

        if(intent != null) {
            if(intent.hasExtra(ECTracking.TRACK_PARAMETER)) {
                trackParam = intent.getStringExtra(ECTracking.TRACK_PARAMETER);
            }

            // May be null; the isEmpty check below treats null like an empty string.
            targetUrl = intent.getStringExtra("URL");
        }

        // With no "URL" extra, the start page is the default link, for example the result of
        // makeDefaultUrl.
        if(TextUtils.isEmpty(targetUrl)) {
            targetUrl = defaultLinkUrl;
            Logger.d("Navigator", "OnCreate :: Default URL : " + targetUrl);
        }

        if(!TextUtils.isEmpty(trackParam)) {
            targetUrl = ECTracking.makeUrl(targetUrl, trackParam);
            Logger.d(ECTracking.LOG_TAG, "OnCreate :: Track Url : " + targetUrl);
        }

        // The landing parameter is added last, after any tracking parameter, so it applies to the
        // final URL.
        String landingUrl = Navigator.makeLandingParameter(targetUrl);
        Logger.d("Navigator", "OnCreate :: Landing URL : " + landingUrl);

        loadUrl(landingUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handled in order: service-level back navigation through NavigatorManager, which also
     * finishes the activity when Navigator reports no info pages left, then the WebView's own
     * history. Returns false when neither applies.
     */
    public boolean onHistoryBack() {
        if(NavigatorManager.goBackService(this, mWebView)) {
            Logger.d("Navigator", "OnHistoryBack LandingPage - CommInfo");

            if(Navigator.isInfoWebEmpty()) {
                Logger.w("Navigator", "================ ExitScreen Comm Activity ================");
                finish();
            }
            return true;
        }

        if(mWebView != null && mWebView.canGoBack()) {
            Logger.d("Navigator", "OnHistoryBack CanGoBack - CommInfo");
            mWebView.goBack();
            return true;
        }

        Logger.e("Navigator", "OnHistoryBack do nothing - CommInfo");
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        Logger.d(LOGNAME, "onNewIntent() - action : " + action);

        // A reload action returns early, before the navigator value is pushed or any URL is
        // loaded.
        if (NavigatorManager.inforeload(this).equals(action)) {
            Logger.d("Navigator", LOGNAME + " - Action Reload");
            return;
        }

        Navigator.pushNavigatorValue(NavigatorValue.INFO);

        String trackParam = "";
        if(intent.hasExtra(ECTracking.TRACK_PARAMETER)) {
            trackParam = intent.getStringExtra(ECTracking.TRACK_PARAMETER);
        }

        // A missing extra becomes "" here, which selects the branch that reloads the current page.
        String targetUrl = convertCommDomain(intent.getStringExtra("URL"));
        if(!TextUtils.isEmpty(targetUrl)) {
            Logger.i("CommMain", "OnNewIntent DirectUrl : " + targetUrl);

            // The tracking parameter is applied only to a direct URL, not to a reload of the
            // current page.
            if(!TextUtils.isEmpty(trackParam)) {
                targetUrl = ECTracking.makeUrl(targetUrl, trackParam);
                Logger.d(ECTracking.LOG_TAG, "OnNewIntent :: DirectUrl Track : " + targetUrl);
            }

            String landingUrl = Navigator.makeLandingParameter(targetUrl);
            Logger.d("Navigator", "OnNewIntent :: DirectUrl Landing URL : " + landingUrl);
            loadUrl(landingUrl);
        } else {
            String currentUrl = getCurrentUrl();
            if(!TextUtils.isEmpty(currentUrl)) {
                // An existing landing parameter is stripped before makeLandingParameter adds it
                // again to the current URL.
                targetUrl = (Navigator.hasLandingParameter(currentUrl)) ? Navigator.removeLandingParameter(currentUrl) : currentUrl;

                String landingUrl = Navigator.makeLandingParameter(targetUrl);
                Logger.d("Navigator", "OnNewIntent :: Landing URL : " + landingUrl);
                loadUrl(landingUrl);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        overridePendingTransition(0, 0);
        super.onResume();
    }

    protected void reloadWebView() {
        if(mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Ignores negative resource ids, a missing list, and indexes outside the list, so index 5 or
     * -1 does nothing with the five-entry bar.
     */
    protected void updateFnbImage(int targetIndex, int targetImageId) {
        if(targetImageId >= 0 && fnbImageList != null && targetIndex >= 0 && targetIndex < fnbImageList.size()) {
            ImageView targetImageView = fnbImageList.get(targetIndex);
            if(targetImageView != null) {
                targetImageView.setImageResource(targetImageId);
            }
        }
    }

    /**
     * A null label is ignored, while an empty string still clears the text.
     */
    protected void updateFnbLabel(int targetIndex, String labelText) {
        if(labelText != null && fnbLabelList != null && targetIndex >= 0 && targetIndex < fnbLabelList.size()) {
            TextView targetTextView = fnbLabelList.get(targetIndex);
            if(targetTextView != null) {
                targetTextView.setText(labelText);
            }
        }
    }

    /**
     * Returns the URL unchanged, turning null into "" so callers never pass null to loadUrl.
     */
    private String convertCommDomain(String originUrl) {
        String url = "";

        if(originUrl != null) {
            url = originUrl;
        }

        return url;
    }
}
