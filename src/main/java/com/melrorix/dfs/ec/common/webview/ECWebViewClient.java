/*
 * Drives an Android WebView for the store app. It watches page loads to reshape the native chrome,
 * routes link clicks to native screens, to other apps or back to the WebView, and turns
 * custom-scheme bridge URLs from the page into calls on the ECBaseControl held in act.
 * onPageStarted chooses the top bar, progress, refresh and zoom state from the URL. onPageFinished
 * closes loaders, saves the last URL and arms the splash timer, and shouldOverrideUrlLoading
 * decides who handles each navigation. Bridge URLs reach web2app, which dispatches on the URI
 * authority or on substrings of the URL, and replies go back to the page through loadScript,
 * callJavaScript or javascript: URLs.
 */
package com.melrorix.dfs.ec.common.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrorix.dfs.ec.common.BusProvider;
import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.ECUrlUtil;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;

import ixnodex.common.setting.Constants_Url;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebViewClient whose callbacks mostly delegate to act. It keeps only a little state of its own:
 * the login flag, the last retried error URL, the last committed URL and the splash timer.
 */
public class ECWebViewClient extends WebViewClient {

    /**
     * Log tag used by the history-back and app-to-web helpers; other logs pass literal tags.
     */
    private final String TAG = "WebViewClient";
    private final Context context;
    /**
     * The view this client was built for. Several methods use this field instead of the WebView
     * passed to the callback, so those scripts always go to this view.
     */
    protected WebView webView;
    /**
     * Weak reference to the same Activity as context, so this reference alone does not keep a
     * finished Activity alive.
     */
    protected WeakReference<Activity> activityRef;
    /**
     * Native controller that owns the screen; nearly every branch below ends in a call on it.
     */
    protected ECBaseControl act;
    /**
     * Starts true. It is set true when a login-result URL is seen and false on logout success and
     * after the first iamReady bridge call that finds it true, so the third-party cookie setup in
     * web2app runs once per login.
     */
    private boolean isLoginResult = true;
    /**
     * Last URL that hideErrorPage reloaded. A second error for the same URL does not reload it
     * again, which keeps a failing page from reloading in a loop.
     */
    private String lastErrorReloadUrl = null;
    /**
     * URL passed to the previous onPageCommitVisible call; the next call compares against it to
     * decide visibility.
     */
    String currentUrl = "";

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * this client.
     */
    Handler splash_handler = new Handler();
    /**
     * Hides the splash layout unless the splash flag has been set by the time it runs. It is
     * scheduled 2000 ms after each page finish.
     */
    Runnable splash_runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!act.getSplashFlag()) {
                    act.hideSplashRelativeLayout();
                }
            } catch (Exception e) {
                // Any failure from the controller is printed and dropped, so the delayed task
                // never throws into the looper.
                e.printStackTrace();
            }
        }
    };

    /**
     * con must be an Activity, because the cast throws ClassCastException otherwise. webview and
     * act are stored as given with no null checks, and later callbacks assume act is non-null.
     */
    public ECWebViewClient(Context con, WebView webview, ECBaseControl act) {
        this.context = con;
        activityRef = new WeakReference<>((Activity) con);
        this.webView = webview;
        this.act = act;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url){
        super.onPageCommitVisible(view, url);
        Logger.w("Navigator", "@@@@ OnPageVisible url:" + url);
        logMessageNavBar(":::::::::::::::::::: OnPageVisible :: url=" + url);

        // On API levels below 23 this only logs, leaving visibility and currentUrl untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // The empty branch is taken only when the URL differs from currentUrl and the view is
        // already visible, is about:blank or contains '</html>'. Every other case makes the view
        // visible, for example a new https URL on a hidden view, or a repeat of the previous URL.
        if (((view.getVisibility() == View.VISIBLE) || (url.equals("about:blank")) || (url.equals(currentUrl)) || (url.contains("</html>"))) && !(currentUrl.equals(url))) {
        } else {
            view.setVisibility(View.VISIBLE);
            Logger.d("ECWebView", "WebView VISIBLE :: PageCommitVisible : " + url);
        }

        // Recorded after the check so that the comparison above sees the previous commit.
        currentUrl = url;
    }

    @Override
    public void onPageFinished(WebView webview, String url) {
        Logger.w("Navigator", "@@@@ OnPageFinished url:" + url);
        super.onPageFinished(webview, url);

        // Stays empty when the view has no current URL, which makes the equality check below false
        // for abnormal-finish pages.
        String origInfoUrl = "";

        if (webview != null && webview.getUrl() != null) {
            origInfoUrl = webview.getUrl();
        }

        // A null url is treated as empty so the contains and startsWith checks below cannot throw.
        if (url == null) {
            url = "";
        }

        // ECUrlUtil decides which pages count as abnormal finishes. For those pages,
        // onRefreshComplete fires only when the finished URL is also the view's current URL.
        boolean checkAbnormal = ECUrlUtil.isCheckAbnormalFinish(url);
        logMessageNavBar("::::: OnPageFinished :: url=" + url + " , CheckFinish" + checkAbnormal);

        // Calls the page's setValidPath() on this path. The script goes to the webView field, not
        // to the parameter.
        if (url.contains("kr/zh/auth/thirdparty/customer")) {
            callJavaScript(webView, "setValidPath");
        }

        // Applied again after load so the history overrides exist in the finished document;
        // onPageStarted makes the same call.
        fnCustomHistoryBack(webview, url);

        // Replaces any earlier touch listener with one that returns false, so touches still reach
        // the WebView's own handling.
        webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return false;
            }
        });

        // Ends the pull-to-refresh and the spinner that were started for this load.
        act.webviewRefreshFinish();
        act.stopLoadingSpinner();

        //JAVASCRIPT ZOOM
        String javascript = "javascript:(function(){"
                + "document.querySelector(\"meta[name=viewport]\").setAttribute('content', 'width=device-width, initial-scale=0, maximum-scale=2.0, user-scalable=yes');"
                + "document.querySelector(\"meta[name=viewport]\").setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=2.0, user-scalable=yes');"
                + "})();";
        // Rewrites the first viewport meta tag twice. The second write leaves initial-scale 1.0
        // and maximum-scale 2.0 with user zoom on. If the page has no such tag, the script throws
        // inside the page and nothing else here is affected.
        webView.loadUrl(javascript);

        // Login-with-tipping pages skip onRefreshComplete entirely; the iamReady bridge call later
        // starts the tipping login for them.
        if(ECUrlUtil.isLoginWithTipping(url)) {
            logMessageNavBar("OnPageFinished - Ignore OnRefreshComplete :: TIPPING LOGIN");
        } else if (checkAbnormal) {
            if (origInfoUrl.equals(url)) {
                logMessageNavBar("OnPageFinished - MyPage , Cart :: Call OnRefreshComplete");
                act.onRefreshComplete(url);
            }
            else
                logMessageNavBar("OnPageFinished - MyPage , Cart :: WebURL = " + origInfoUrl);
        } else {
            logMessageNavBar("OnPageFinished - Call OnRefreshComplete");
            act.onRefreshComplete(url);
        }

        // Closes loader type 1, which onPageStarted opened; onReceivedError closes it too.
        act.loadingCustomDialogDismiss(1);

        // Persists the cookie store after each finished load.
        CookieSyncManager.getInstance().sync();

        // Login and logout are also detected from the page URL here, besides onPageStarted and
        // web2app_setUID.
        if (url.contains("/login/result")) {
            isLoginResult = true;
        } else if (url.contains("logout/success")) {
            act.setBottomTabbarLogout();
            isLoginResult = false;
            act.setMelrorixStaff(false);
            // Leaves this screen for the EC view when getActivityType() is 1001, the same check
            // onPageStarted makes for login pages.
            if (act.getActivityType() == 1001) {
                act.goToECView();
            }

            act.checkAfterLoginTalk();
        }


        // Question-tab search pages are passed to act.searchDetail with open=N added, using '&'
        // when the URL already has a query: '/search?tab=question' becomes
        // '/search?tab=question&open=N'.
        if (url.contains("/search") && url.contains("tab=question")) {
            act.searchDetail(url + (url.contains("?") ? "&" : "?") + "open=N");
        }


        // Each finish restarts the 2 s splash timer. Removing the pending runnable first means
        // several quick page loads leave one timer, not several.
        if(!act.getSplashFlag()) {
            // 2초 이상되면 Splash 없애기
            splash_handler.removeCallbacks(splash_runnable);
            splash_handler.removeCallbacks(null);
            splash_handler.postDelayed(splash_runnable, 2000);
        }

        // Tells the page it runs in the main window by calling mainWindowFlag('true'); the
        // argument arrives as a string, not a boolean.
        callJavaScript(webView, "mainWindowFlag", "true");

        // Only http(s) pages on the main domain or the tipping host are remembered, each in its
        // own preference, so each service can reopen at its own last page. isNotSaveUrl filters
        // out login, search, detail and similar pages.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.toLowerCase().contains(ECConstants.MELRORIX_DOMAIN) || url.toLowerCase().contains("m-tipping.store.example/")) {
                boolean isNotSaveUrl = isNotSaveUrl(url);

                if (!isNotSaveUrl) {
                    if (url.toLowerCase().contains(ECConstants.MELRORIX_DOMAIN)) {
                        SPUtil.setSharedPreference(context, "pref_last_url_commerce", url);
                    } else if (url.contains("m-tipping.store.example/")) {
                        SPUtil.setSharedPreference(context, "pref_last_url_tplatform", url);
                    }
                }

                // Product detail pages switch the controller between EC and tipping state here and
                // again in onPageStarted.
                if (url.contains("/frontDetail/")) {
                    logMessageNavBar("OnPageFinished - Call ChangeECAndTP :: DETAIL url=" + url);
                    act.changeECAndTP(url);
                }
            }
        }

    }

    @Override
    public void onPageStarted(WebView webview, String url, Bitmap favicon) {

        // Nothing is done for a null view or URL, so every later step may dereference both.
        if((webview == null) || (url == null))
            return;

        Logger.w("Navigator", "@@@@ OnPageStarted url:" + url + " userAgent : " + webview.getSettings().getUserAgentString());
        logMessageNavBar("::::: OnPageStarted :: url="+url);

        String origInfo = null;

        // Service of the page being left: 'tipping' when its URL contains '-tipping', else 'ec'.
        // It is null when the view has no URL yet, which disables the cross-service jump below.
        if(webview.getUrl() != null)
            origInfo = (((webview.getUrl().contains("-tipping")) == true)?"tipping":"ec");

        // Service that the new URL belongs to, or null when CommonServiceNavigator does not map
        // it.
        String otherService = CommonServiceNavigator.checkGoOtherServiceUrl(url);

        // This URL is never shown: the view steps back and nothing else on this path runs.
        if(url.contains("mallMainPopup")) {
            webview.goBack();
            return;
        }

        Class<? extends WebView> clz = webview.getClass();
        // Only views whose class name ends in 'ECWebView' hand URLs to another service. The view
        // goes back first so it stays on the page it came from, then the controller opens the
        // other service with the new URL.
        if (clz.getName().endsWith("ECWebView") && otherService != null && origInfo != null && !origInfo.equals(otherService)) {
            Logger.d(clz.getSimpleName(), "##### CommonServiceNavigator goOtherService #####\n" + origInfo + ", " + otherService + ", " + url);
            webview.goBack();

            act.goOtherService(origInfo, otherService, url);

            return;
        }

        Logger.v("CheckOnBack", "Init FALSE page started (" + url + ")");
        // Cleared on every page start. Only the popupChk bridge command sets it true again, so
        // back-press checking lasts only for the page that asked for it.
        act.setNeedCheckBackPress(false);

        fnCustomHistoryBack(webview, url);

        // Appends a fresh viewport meta tag that allows zoom up to 3.0; onPageFinished later edits
        // the first viewport tag to a 2.0 maximum.
        String javascript = "javascript:(function(){"
                + "var meta = document.createElement('meta');"
                + "meta.name = 'viewport';"
                + "meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=3.0, user-scalable=yes';"
                + "var head = document.getElementsByTagName('head')[0];"
                + "head.appendChild(meta);"
                + "})();";
        webView.loadUrl(javascript);


        if (webview.getClass().getName().endsWith("ECWebView")) {
            // Only ECWebView views get the app's default cookies for the main domain before the
            // page loads.
            ECUtil.appDefaultCookieCopyToWebview(context, act.getWeChatAppId(), ECConstants.MELRORIX_DOMAIN);
        }

        // Called with false at every start; the iamReady bridge command calls it with true.
        act.stopScrollNKeyDown(false);


        // Opens loader type 1, which onPageFinished or onReceivedError closes.
        act.loadingCustomDialogShow(1);


        // Stops loading for this scheme, but the method does not return, so the steps below still
        // run.
        if(url.startsWith("objcsaveimages://")) {
            webview.stopLoading();
        }


        // Any URL with '/wholesale/main' opened while getActivityType() is 1000 is stopped and
        // handed to the wholesale view. The method does not return, so the steps below still run
        // for this URL.
        if(url != null && url.lastIndexOf("/wholesale/main") != -1) {
            if((url != null) && (act.getActivityType() == 1000)) {
                webview.stopLoading();
                web2app_goToWholesaleView(webview, url);
            }
        }


        // Likewise, any URL containing '/login' while the activity type is 1001 is stopped and the
        // EC view opens; '/login/result' also matches.
        if(url != null && url.lastIndexOf("/login") != -1) {
            if((url != null) && (act.getActivityType() == 1001)) {
                webview.stopLoading();
                act.goToECView();
            }
        }


        // '/login/result' sets the flag and checks talk state. Only URLs that are not login
        // results get the detail-page switch.
        if (url.contains("/login/result")) {
            isLoginResult = true;

            act.checkAfterLoginTalk();
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && (url.toLowerCase().contains(ECConstants.MELRORIX_DOMAIN) || url.toLowerCase().contains("m-tipping.store.example/"))) {
            if (url.contains("/frontDetail/")) {
                logMessageNavBar("OnPageStarted - Call ChangeECAndTP :: DETAIL url=" + url);
                act.changeECAndTP(url);
            }
        }

        // The top-bar layout is chosen only for http(s) URLs. Hosts outside the app's own hosts
        // and the listed payment hosts get no layout change, except the games host, which gets a
        // fixed layout and refresh on its main pages.
        if((url.startsWith("http://") || url.startsWith("https://"))) {
            if (!url.contains(ECConstants.MELRORIX_DOMAIN) && !url.toLowerCase().contains("mysmilepay.com") && !url.contains("m-tipping.store.example/") && !url.contains("easypay.co.kr") && !url.contains("safe.ok-name.co.kr")) {
                if (url.contains("m-games.store.example")) {
                    CookieSyncManager.getInstance().sync();
                    logMessageNavBar("OnPageStarted - Call TransGnb :: Game");
                    act.transGnb(url, false, true, false, true, false);

                    if (!url.contains("com/games/") && (url.contains("main")))
                        act.webviewRefreshEnabled(true);
                }
            } else {
                // isEcView is true for the main domain and one payment host, and false for the
                // tipping host.
                boolean isEcView = false;
                if(url.contains(ECConstants.MELRORIX_DOMAIN) || url.toLowerCase().contains("mysmilepay.com"))
                    isEcView = true;

                logMessageNavBar("OnPageStarted - Call IsECWebGnbVisible :: " + isEcView + " , URL=" + url);
                act.isECWebGnbVisible(isEcView);

                // Non-tipping pages hide the tipping bottom menu; tipping pages hide the tipping
                // layout instead.
                if (!url.contains("m-tipping.store.example/")) {
                    logMessageNavBar("OnPageStarted - Call HideTPBottomMenu :: Melrorix Domain");
                    act.hideTPBottomMenu();
                } else {
                    logMessageNavBar("OnPageStarted - Call ShowTPLayout - FALSE :: Tipping Domain");
                    act.showTPLayout(false);
                }

                // Login, security-check and hide-listed pages hide both bars, which overrides the
                // isEcView call above.
                if (url.contains("/login") || url.toLowerCase().contains("_security_check") || ECUtil.isGnbHidePage(url)) {
                    act.hideTPMenu();
                    logMessageNavBar("OnPageStarted - Call IsECWebGnbVisible :: FALSE (LOGIN _ HidePage)");
                    act.isECWebGnbVisible(false);
                    act.setTPFloatingMenu(url);
                }

                // Last path segment, or empty when there is none: '/estore/kr/ko' gives 'ko' and a
                // bare host gives ''.
                Uri uri = Uri.parse(url);
                String lastSegment = "";

                if (uri.getLastPathSegment() == null) {
                    lastSegment = "";
                } else {
                    lastSegment = uri.getLastPathSegment();
                }


                // isBlack marks home pages. With activity type 1000 that means a last segment of
                // ko, zh or ja; with any other type, a last segment of main. Those pages hide the
                // progress bar and all others show it.
                boolean isBlack = false;

                if (act.getActivityType() == 1000) {
                    if (lastSegment.equals("ko") || lastSegment.equals("zh") || lastSegment.equals("ja")) {
                        act.setProgressVisible(false);
                        isBlack = true;
                    } else {
                        act.setProgressVisible(true);
                    }
                } else {
                    if (lastSegment.equals("main")) {
                        act.setProgressVisible(false);
                        isBlack = true;
                    } else {
                        act.setProgressVisible(true);
                    }
                }


                // The status bar is reset to opaque for every page, and only the pay landing case
                // below makes it transparent again. A NullPointerException anywhere in this block
                // is swallowed, so the refresh and zoom step below still runs.
                try {
                    act.setStatusBarTransparent(false);

                    // The first matching branch chooses the transGnb flags, so order matters. For
                    // example, '/estore/kr/ko/login/result' has last segment 'result', so it skips
                    // the login-segment branch. Unless ECUtil.isGnbHidePage matches, it falls
                    // through to the '/login' branch near the end, with all flags false.
                    if (!url.contains("/login") && url.contains("clubgamegate")) {
                        CookieSyncManager.getInstance().sync();
                        logMessageNavBar("OnPageStarted - Call TransGnb :: Game");
                        act.transGnb(url, false, true, false, true, false);
                    }
                    else if (lastSegment.equals("next") || lastSegment.equals("paymentRequest") || lastSegment.equals("buynow") || lastSegment.equals("login") || ECUtil.isGnbHidePage(url) ||
                            url.toLowerCase().contains("/prepick/guide") || url.toLowerCase().contains("/prepick/pre/") || url.toLowerCase().contains("/prepick/preorder") ||
                            url.toLowerCase().contains("/prepick/preorder/success")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: Login _ Pay _ HidePage");
                        act.transGnb(url, false, true, true, false, isBlack);
                    } else if (lastSegment.equals("cart")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: Cart");
                        act.transGnb(url, false, true, false, true, false);
                    } else if (url.contains("/checkout") || url.toLowerCase().contains("/myshilla")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: CheckOut, MyMelrorix");
                        act.transGnb(url, false, true, true, true, isBlack);
                    } else if (url.toLowerCase().contains("/lalapay") || url.toLowerCase().contains("mysmilepay.com") || url.toLowerCase().contains("easypay.co.kr") || url.contains("safe.ok-name.co.kr")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: Pay");
                        act.transGnb(url, false, true, false, true, isBlack);

                        // Transparent only on the pay landing itself: a URL ending in 'lalapay'
                        // with no nextUrl, or one where 'lalapay' is directly followed by '#',
                        // ';jsessionid' or '?'.
                        if((url.endsWith("lalapay") && (url.contains("nextUrl") == false)) || url.contains("lalapay#") || url.contains("lalapay;jsessionid") || url.contains("lalapay?"))
                            act.setStatusBarTransparent(true);
                    } else if (url.toLowerCase().contains("/p/")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: p");
                        act.transGnb(url, false, true, true, false, isBlack);
                    } else if (url.toLowerCase().contains("/c/")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: c");
                        act.transGnb(url, true, false, false, false, isBlack);
                    } else if (url.toLowerCase().contains("/category")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: Category");
                        act.transGnb(url, false, true, false, true, isBlack);
                    } else if (url.toLowerCase().contains("/search/forapp") || url.toLowerCase().contains("/search")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: Search");
                        act.transGnb(url, false, true, true, false, isBlack);
                    }
                    else if (url.toLowerCase().contains("/logout") || url.toLowerCase().contains("/login") || url.toLowerCase().contains("_security_check")) {
                        logMessageNavBar("OnPageStarted - Call TransGnb :: Logout, Login, _security");
                        act.transGnb(url, false, false, false, false, isBlack);
                    }
                    //Tipping URL 처리
                    else {
                        // Tipping pages other than detail pages get fixed flags, and tipping
                        // detail pages get no transGnb call here. Non-tipping pages take the
                        // default flags.
                        if (url.contains("m-tipping.store.example/")) {
                            if (url.endsWith("/myMenu")) {
                                logMessageNavBar("OnPageStarted - Call TransGnb :: Tipping , Special URL (MyMenu)");
                                act.transGnb(url, false, false, false, false, true);
                            } else if (!url.contains("/frontDetail/")) {
                                logMessageNavBar("OnPageStarted - Call TransGnb :: Tipping , No Detail");
                                act.transGnb(url, false, false, true, true, true);
                            }
                        } else {
                            logMessageNavBar("OnPageStarted - Call TransGnb :: Case Else");
                            act.transGnb(url, true, false, true, false, isBlack);
                        }
                    }
                } catch (NullPointerException ignored) {
                }
            }

            // Lower-cased once for the refresh and zoom decision, so these tests ignore case.
            String lowerUrl = url.toLowerCase();

            // Listed paths such as checkout, cart, login, games and the payment hosts lose both
            // pull-to-refresh and zoom; every other http(s) page gets both. This runs after the
            // games branch above and overrides its refresh setting when a path matches.
            if ((lowerUrl.contains("/specialorder")) ||
                    (lowerUrl.contains("/preorder")) ||
                    (lowerUrl.contains("eventid")) ||
                    (lowerUrl.contains("/myshilla")) ||
                    (lowerUrl.contains("/cart")) ||
                    (lowerUrl.contains("/shilladfscustomercenter")) ||
                    (lowerUrl.contains("/commm")) ||
                    (lowerUrl.contains("/checkout")) ||
                    (lowerUrl.contains("/login")) || ECUtil.isGnbHidePage(lowerUrl) ||
                    (lowerUrl.contains("/mymenu")) ||
                    (lowerUrl.contains("/register")) ||
                    (lowerUrl.contains("/myshop/setting")) ||
                    (lowerUrl.contains("/replylist")) ||
                    (lowerUrl.contains("/report")) ||
                    (lowerUrl.contains("/games")) ||
                    (lowerUrl.contains("/mysmilepay.com")) ||
                    (lowerUrl.contains("safe.ok-name.co.kr")) ||
                    (lowerUrl.contains("easypay.co.kr"))) {
                act.webviewRefreshEnabled(false);
                webview.getSettings().setSupportZoom(false);
            } else {
                act.webviewRefreshEnabled(true);
                webview.getSettings().setSupportZoom(true);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            // Closes the type 1 loader. hideErrorPage then stops the error page and reloads the
            // failing URL, but only when it differs from the last URL retried, so a second error
            // on the same URL is left showing.
            act.loadingCustomDialogDismiss(1);
            Logger.d("onReceivedError :::: ", errorCode + ", " + description + ", " + failingUrl);
            hideErrorPage(view, failingUrl);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Works from the page URL, not the failing request's URL, so an error on any resource of
        // the page can trigger the redirect.
        if (TextUtils.isEmpty(view.getUrl())) {
            return;
        }
        String url = view.getUrl();

        // The status code is read only on API 21 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int errorCode = errorResponse.getStatusCode();
            Logger.d("errorWebview", "onReceivedHttpError view.getUrl() : " + view.getUrl());
            Logger.d("errorWebview", "onReceivedHttpError errorCode : " + errorResponse.getStatusCode());
            Logger.d("errorWebview", "url.contains(MELRORIX_EC_GATE_URL) : " + url.contains("/tipping/redirect"));
            Logger.d("errorWebview", "url.contains(MELRORIX_TP_GATE_URL) : " + url.contains("gateway/ec"));
            // Any code other than 200, including other 2xx codes and redirects, sends the view to
            // the Korean mobile store main page when the page URL is one of the two gateway paths.
            if (errorCode != 200) {
                if (url.contains("/tipping/redirect") || url.contains("gateway/ec")) { //tipping error url
                    String errorUrl = ECConstants.MELRORIX_DOMAIN_S + "/estore/kr/ko?uiel=Mobile&isAppConnect=Y";
                    view.loadUrl(errorUrl);
                    return;
                }
            }
        }
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handle, SslError error) {
        // Primary error codes 0 to 5 map to fixed messages, so 1 gives 'SSL EXPIRED'; any other
        // code gets the generic message.
        int errType = error.getPrimaryError();
        String message;

        switch (errType) {
            case 0:
                message = "SSL NOT YET VALID";
                break;
            case 1:
                message = "SSL EXPIRED";
                break;
            case 2:
                message = "SSL ID DISMATCH";
                break;
            case 3:
                message = "SSL UNTRUSTED";
                break;
            case 4:
                message = "INVALID SSL DATE";
                break;
            case 5:
                message = "SSL INVALID";
                break;
            default:
                message = "SSL INVALID CERTIFICATION";
                break;
        }

        Logger.e("greenowl", "OnReceivedSslError handle.cancel()");
        AlertDialog.Builder builder = null;
        // With no context, or with an Activity that is destroyed on API 17 and up, the method
        // returns without showing a dialog.
        if (context == null)
            return;

        if (context != null)
            if (context instanceof Activity
                    && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    && ((Activity) context).isDestroyed()) {
                return;
            }

        builder = new AlertDialog.Builder(context);
        // Non-cancelable dialog whose two buttons both call handle.cancel(), so the load is
        // cancelled whichever button is pressed.
        builder.setTitle("storeapp").setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", (dialog, which) -> handle.cancel())
                .setNegativeButton("Cancel", (dialog, which) -> handle.cancel());
        // show() can throw when the window is gone; that failure is dropped.
        try {
            final AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true when the app handled the URL itself (a native screen, another app, or its own
     * loadUrl with headers) and false when the WebView should load it. Checks run top to bottom
     * and the first one that returns wins. A few steps, namely the login bus event, the gateway
     * call and the reply-list menu, act without returning.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        logMessageNavBar("::::: ShouldOverrideUrl :: url="+url);
        Logger.w("Navigator", "@@@@ ShouldOverrideUrlLoading() url:" + url);

        // This payment scheme goes straight to executeScheme, with the whole URL as its argument.
        if(url.startsWith("eximupay://")) {
            act.executeScheme("eximupay", url);
            return true;
        }

        String origInfo = null;

        if(view.getUrl() != null)
            origInfo = (((view.getUrl().contains("-tipping")) == true)?"tipping":"ec");

        String otherService = CommonServiceNavigator.checkGoOtherServiceUrl(url);

        Class<? extends WebView> clz = view.getClass();
        // Same cross-service test as in onPageStarted. Here the load has not begun, so returning
        // true is enough and no goBack is needed; an empty service string also counts as none.
        if (clz.getName().endsWith("ECWebView") && origInfo != null && !TextUtils.isEmpty(otherService) && !origInfo.equals(otherService)) {
            Logger.d(clz.getSimpleName(), "##### CommonServiceNavigator goOtherService #####\n" + origInfo + ", " + otherService + ", " + url);
            act.goOtherService(origInfo, otherService, url);

            return true;
        }

        // Errors from this external login service send the user to the store login page in their
        // language: ja, en or ko, according to ECUtil's locale checks.
        if(url.contains("https://passport.livere.com/") && url.contains("error=")){
            view.stopLoading();
            String country = "ko";
            country = ECUtil.isJp(view.getContext()) ? "ja" : ECUtil.isEn(view.getContext()) ? "en" : "ko";
            String newUrl = "https://"+ECConstants.MELRORIX_DOMAIN+"/estore/kr/"+country+"/login";
            view.loadUrl(newUrl);
            return true;
        }

        // While a product detail or event page is shown, links leave the app through ACTION_VIEW
        // unless the target contains 'zenridor' or, ignoring case, 'oauth'. This uses the view's
        // context directly rather than act.startActivityEx.
        if((view.getUrl()!=null) && (view.getUrl().contains("/frontDetail/") || view.getUrl().contains("/eventView")) && !url.contains("zenridor") && !url.toLowerCase().contains("oauth")){
            view.stopLoading();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
            return true;

        }


        // Does not return. After 500 ms, a bus event naming this class's simple name is posted,
        // and meanwhile the URL continues through the checks below.
        if (url.contains("/login/result") || url.contains("logout")) {
            Logger.d("WebViewClient", "should login url: " + url);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Logger.d("WebViewClient", "should BUS_SCHEME_ZENRIDOR");
                    BusProvider.getInstance().post("zenridor://" + ECWebViewClient.this.getClass().getSimpleName() + "?loginYn=YN");
                }
            }, 500);
        }

        // Cookies are flushed before any branch below hands the URL elsewhere.
        CookieSyncManager.getInstance().sync();

        // For intent: URLs, when no app can resolve the intent and the intent names a package,
        // that package's store listing opens instead. If nothing here returns, the URL continues
        // and reaches the generic intent branch further down.
        if (url.startsWith("intent:")) {
            Intent intent = null;
            try {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                //앱이 미설치 되어있으면 package정보를 통해 마켓으로 이동
                if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                    String packagename = intent.getPackage();
                    if (packagename != null) {
                        Uri uri = Uri.parse("market://details?id=" + packagename);
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            act.startActivityEx(marketIntent);
                            return true;
                        } catch (ActivityNotFoundException e) {
                            Logger.e("intent", url + ":" + e.getMessage());
                            return false;
                        }
                    }
                }

                // Package 가 com.kakao.talk 정보일때 예외처리 추가
                String packagename = intent.getPackage();
                // For this one package, the intent is made browsable, given a new task and
                // stripped of component and selector, so it resolves from its data and category
                // only. True is returned even if starting fails.
                if ("com.kakao.talk".equalsIgnoreCase(packagename)) {
                    try {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        boolean isSuccess = act.startActivityIfNeededEx(intent, -1);

                        if (isSuccess) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
            } catch (URISyntaxException e) {
                return false;
            }
        } else if (url.startsWith(ECConstants.SREWARDS_BASE_DOMAIN)) {    // 맴버쉽 포인트 영역 추가
            act.showSRewardsActivity(url);
            return true;
        } else if (url.contains("/checkout")) {
            String boolSmileAppInstalled = "false";

            try {
                context.getPackageManager().getPackageInfo("com.mysmilepay.app", PackageManager.GET_ACTIVITIES);
                boolSmileAppInstalled = "true";
            } catch (PackageManager.NameNotFoundException e) {
            }

            Logger.d("smileAppInstalled", boolSmileAppInstalled);

            Map<String, String> extraHeaders = new HashMap<String, String>();
            extraHeaders.put("smileAppInstalled", boolSmileAppInstalled);
            view.loadUrl(url, extraHeaders);
            return true;
        }

        // Gateway requests call goToGateWay but keep going, so the custom-scheme branch below also
        // handles the URL.
        if (url.contains("zenridor://gotoGateway")) {
            act.goToGateWay();
        }

        // Also does not return; it only hides the tipping bottom menu before the normal checks.
        if (url.contains("/common/replyList?")) {
            logMessageNavBar("OverrideURL - Call HideTPBottomMenu :: REPLY LIST_URL");
            act.hideTPBottomMenu();
        }

        // The WebView never loads app bridge schemes, because true is always returned here.
        // web2app runs only when isTrustedBridgeOrigin accepts the page currently shown, which
        // depends on the view's URL, not on the bridge URL.
        if (url.startsWith("shilladfscn://") || url.startsWith("zenridor://") || url.startsWith("shilldfs://") || url.startsWith("shilldfscn://") || url.startsWith("shilladfsjp://") || url.startsWith("shilladfsen://")) {
            Logger.i("WebViewClient", "Call ▶▶▶ web2app :: " + url);
            if (isTrustedBridgeOrigin(view)) {
                web2app(view, url);
            }

            return true;

        } else {
            Logger.v("CheckOnBack", "Init FALSE overriding");
            // Any other navigation clears back-press checking, as onPageStarted does.
            act.setNeedCheckBackPress(false);

            // Links carrying bridgeNativeLink run the native bridge, then the controller goes
            // back.
            if (url.contains("bridgeNativeLink")) { // url에 bridgeNativeLink가 포함되어 있는 경우 native 내부 브릿지 함수를 태운다.
                act.bridgeNativeLink(url);
                act.goBack();
                return true;
            }

            // Game pages open in a separate activity via the '.MELRORIX_GAMES' action with request
            // code 20010. The intent carries the URL, this view's user agent and ori, which is
            // true only when the query has ori=land in any case, such as '?ori=LAND'. A parse
            // failure leaves ori false.
            if (url.contains("com/games/")) {
                boolean ori = false;

                try {
                    Map<String, String> params = ECUtil.splitQuery(new URL(url));
                    if (params.get("ori") != null && params.get("ori").equalsIgnoreCase("land")) {
                        ori = true;
                    }
                } catch (Exception ignored) {
                }

                Intent start = new Intent(".MELRORIX_GAMES");
                start.putExtra("url", url);
                start.putExtra("ori", ori);
                start.putExtra("user-agent", this.webView.getSettings().getUserAgentString());
                act.startActivityForResultEx(start, 20010);

                return true;
            }

            // The 'zenridor.external:' prefix is removed and the remaining text, which must itself
            // be a viewable URL, opens in another app.
            if (url.contains("zenridor.external:")) {
                String redirectUrl = url.replace("zenridor.external:", "");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
                act.startActivityEx(intent);
                return true;

            } else if (url.contains(".store.example/") && !url.startsWith("sms")) {
                if (url.contains(ECConstants.MELRORIX_DOMAIN + "/comm/")) {
                    act.loadUrlAdditionalHttpHeaders(url);
                    return true;
                }

                if (url.toLowerCase().contains("uiel=desktop")) {
                    Intent oIntent = new Intent();
                    oIntent.setAction(Intent.ACTION_VIEW);
                    oIntent.setData(Uri.parse(url));
                    act.startActivityEx(oIntent);
                    return true;
                }

                if (url.contains("logout/success") || url.contains("/myshilla/user/regular/")) {
                    HashMap<String, String> header = new HashMap<String, String>();
                    ECUtil.getWebviewDefaultHeader(context, header, act.getWeChatAppId());
                    view.loadUrl(url, header);
                    return true;
                }

                if(url.contains(".store.example/estore/")) {
                    // web2app runs and then false is still returned, so the WebView also loads
                    // this '/estore/' URL.
                    web2app(view, url);
                }

                return false;
            } else if (url.startsWith("app://upmp")) {
                Intent intent = null;

                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } catch (URISyntaxException e) {
                    Logger.e("KICC_Browser", "kicc : upmp : Bad URI " + url + ":" + e.getMessage());
                    return false;
                }

                if (intent != null) {
                    Uri schemapUri = intent.getData();

                    String m_cert_no = schemapUri.getQueryParameter("m_cert_no");
                    String cno = schemapUri.getQueryParameter("cno");
                    String tn = schemapUri.getQueryParameter("tn");

                    Logger.d("kicc : m_cert_no : " + m_cert_no);
                    Logger.d("kicc : cno : " + cno);
                    Logger.d("kicc : tn : " + tn);
                }
            } else {
                // For non-store URLs, desktop-UI links leave the app first.
                if (url.toLowerCase().contains("uiel=desktop")) {
                    Intent oIntent = new Intent();
                    oIntent.setAction(Intent.ACTION_VIEW);
                    oIntent.setData(Uri.parse(url));
                    act.startActivityEx(oIntent);
                    return true;
                }

                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // For this one APK URL, the app opens a store listing for a fixed package and
                    // also reloads the URL in the view.
                    if (url.equals("http://m.vgurad.co.kr/card/vguard_webstandard.apk")) {
                        Intent oIntent = new Intent(Intent.ACTION_VIEW);
                        oIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        oIntent.setData(Uri.parse("market://details?id=kr.co.shiftworks.vgurardweb"));
                        context.startActivity(oIntent);
                        view.loadUrl(url);
                        return true;
                    } else if (url.startsWith("http://connect.qq.com") || url.startsWith("http://v.t.sina.com.cn") || url.startsWith("http://widget.renren.com") || url.contains("jump=ok")
                            || url.startsWith("http://www.myapp.com") || url.startsWith("http://www.hanguoing.com")
                            || url.startsWith("http://cn.konest.com") || url.startsWith("http://service.weibo.com")) {
                        Intent oIntent = new Intent();
                        oIntent.setAction(Intent.ACTION_VIEW);
                        oIntent.setData(Uri.parse(url));
                        act.startActivityEx(oIntent);
                    } else if (url.equals("http://openbox.mobilem.360.cn/qcms/view/t/detail?sid=1976217")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);

                        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.qihoo.appstore");

                        if (launchIntent != null) {
                            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                        } else {
                            intent.setData(Uri.parse(url));
                        }
                        context.startActivity(intent);
                        return true;
                    } else {

                        // The app loads all other http(s) links itself so it can add headers. For
                        // one payment host a Referer is set, and its value depends on whether
                        // smartrowechat=1 appears in the URL.
                        Map<String, String> extraHeaders = new HashMap<String, String>();

                        if (url.startsWith("https://wx.tenpay.com/") && (url.contains("smartrowechat=1") == false)) {
                            Logger.d("WebViewClient", "▶▶▶ Set referer in header(Referer > https://secureapi.eximbay.com/) : " + url);
                            extraHeaders.put("Referer", "https://secureapi.eximbay.com/");
                        } else if (url.startsWith("https://wx.tenpay.com/") && url.contains("smartrowechat=1")) {
                            Logger.d("WebViewClient", "▶▶▶ Set referer in header(Referer > https://chn-pay.smilepay.co.kr/) : " + url);
                            extraHeaders.put("Referer", "https://chn-pay.smilepay.co.kr/");
                        }

                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                } else if (url.startsWith("tel:")) {
                    // Opens the dialer with the number filled in; nothing is dialed until the user
                    // does it.
                    Intent oIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    act.startActivityEx(oIntent);
                    return true;
                } else {
                    // Audio and video files, recognised by extension, open in a media app with a
                    // wildcard MIME type.
                    if (url.endsWith(".mp3")) {
                        Intent oIntent = new Intent(Intent.ACTION_VIEW);
                        oIntent.setDataAndType(Uri.parse(url), "audio/*");
                        act.startActivityEx(oIntent);
                        return true;
                    } else if (url.endsWith(".mp4") || url.endsWith(".3gp")) {
                        Intent oIntent = new Intent(Intent.ACTION_VIEW);
                        oIntent.setDataAndType(Uri.parse(url), "video/*");
                        act.startActivityEx(oIntent);
                        return true;
                    } else if (url.startsWith("intent")) {
                        Intent intent = null;
                        try {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

                        } catch (URISyntaxException e) {
                            Logger.e("KICC_Browser", "kicc : intent : Bad URI " + url + ":" + e.getMessage());
                            return false;
                        }

                        // 앱이 존재하지 않을 경우 if문 전체가 실행됨.
                        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
                            String packagename = intent.getPackage();
                            if (packagename != null) {
                                Uri uri = Uri.parse("market://details?id=" + packagename);
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    act.startActivityEx(intent2);
                                    return true;
                                } catch (ActivityNotFoundException e) {
                                    Logger.e("intent", url + ":" + e.getMessage());
                                    return false;
                                }
                            }
                        }

                        String packagename = intent.getPackage();
                        if (url.startsWith("intent://pay?srCode") && packagename != null && packagename.startsWith("com.kbcard")) {
                            try {
                                String srCode = Uri.parse(url).getQueryParameter("srCode");
                                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent3.setData(Uri.parse("kb-acp://pay?srCode=" + srCode + "&kb-acp://"));
                                act.startActivityEx(intent3);
                            } catch (Exception e) {
                                try {
                                    String market = url.split(";")[2];
                                    String packageDownload = market.split("=")[1]; // 패키지명만 추출
                                    Intent intent3 = new Intent(Intent.ACTION_VIEW);
                                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent3.setData(Uri.parse("market://details?id=" + packageDownload));
                                    act.startActivityEx(intent3);
                                } catch (Exception e2) {
                                    Intent intent3 = new Intent(Intent.ACTION_VIEW);
                                    intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent3.setData(Uri.parse("market://details?id=com.kbcard.kbkookmincard"));
                                    act.startActivityEx(intent3);
                                }
                            }
                        } else {
                            // 그 외의 경우
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Any other intent is made browsable and given a new task, and its
                            // component and selector are cleared so it resolves from its data and
                            // category. Failures are logged and true is still returned.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            try {
                                boolean isSuccess = act.startActivityIfNeededEx(intent, -1);

                                if (isSuccess) {
                                    return true;
                                }
                            } catch (Exception e) {
                                Logger.e("Exception", e.getMessage());
                            }
                        }

                        return true;
                    }

                    // Remaining non-http schemes are matched by name; the query is kept for the
                    // one scheme that rebuilds its link.
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    String query = uri.getQuery();

                    if ("ispmobile".equals(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        act.startActivityEx(intent);
                        return true;
                    }
                    //어플간 스키마 처리
                    else if ("market".equals(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        act.startActivityEx(intent);
                        return true;
                    }
                    else if ("kftc-bankpay".equals(scheme)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        act.startActivityEx(intent);
                        return true;
                    } else if ("sinaweibo".equals(scheme)) {
                        // This scheme is rebuilt as its browser path with the original query, and
                        // start failures are ignored.
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("sinaweibo://browser?" + query));
                            act.startActivityEx(intent);
                        } catch (Exception e) {
                        }

                        return true;
                    }
                    // 하나카드 설치
                    else if ("bhcs".equals(scheme)) {
                        // For this card scheme, a fixed link opens when the card app's package is
                        // found and a store listing opens otherwise. Any exception is dropped and
                        // true is returned.
                        try {
                            PackageInfo ppInfo = context.getPackageManager().getPackageInfo("com.hanaskcard.rocomo.potal", PackageManager.GET_ACTIVITIES);
                            if (ppInfo != null) {
                                Uri uri2 = Uri.parse("bhcs://cardpotal.hanaskcard.com");
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                                act.startActivityEx(intent2);
                            } else {
                                Uri uri2 = Uri.parse("market://details?id=com.hanaskcard.rocomo.potal");
                                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                                act.startActivityEx(intent2);
                            }
                        } catch (Exception e) {
                        }
                        return true;
                    }
                    // Unknown schemes must parse as intent URIs, and a syntax error returns false
                    // so the WebView attempts the load. The parsed result is not used; the URL
                    // opens with ACTION_VIEW.
                    try {
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        Logger.e("Browser", "Bad URI " + url + ":" + e.getMessage());
                        return false;
                    }

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        act.startActivityEx(intent);
                    } catch (Exception e) {
                        Logger.e("Exception", e.getMessage());
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Lets subclasses read the login flag.
     */
    protected boolean isLoginResult() {
        return isLoginResult;
    }

    /**
     * Stops the current load, then reloads url only if it differs from the last URL retried, so a
     * URL that keeps failing is retried once and then left as is. A null url only stops loading.
     */
    private void hideErrorPage(WebView view, String url) {
        view.stopLoading();
        if (url != null && !url.equals(lastErrorReloadUrl)) {
            lastErrorReloadUrl = url;
            view.loadUrl(url);
        }
        Logger.d("hideErrorPage ::reload", url + " ");
    }

    /**
     * Checks the page now shown, not the bridge URL. It must be http or https, and its host must
     * equal the main domain constant, end in '.store.example' or equal the API server host. A view
     * with no URL or no host gives false.
     */
    private boolean isTrustedBridgeOrigin(WebView view) {
        String pageUrl = view.getUrl();
        if (pageUrl == null) return false;
        Uri pageUri = Uri.parse(pageUrl);
        String host = pageUri.getHost();
        String scheme = pageUri.getScheme();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) return false;
        host = host.toLowerCase();
        return host.equals(ECConstants.MELRORIX_DOMAIN.toLowerCase()) || host.endsWith(".store.example")
                || host.equalsIgnoreCase(Uri.parse(Constants_Url.API_SERVER).getHost());
    }

    /**
     * Pages that must not become the remembered last URL: login and logout, search, detail,
     * settings, friend lists, gateways and game pages. Matching is by substring, and only the
     * login and logout checks ignore case. null gives false.
     */
    private boolean isNotSaveUrl(String url) {
        if(url == null) return false;
        return url.toLowerCase().contains("/login") || url.toLowerCase().contains("/login/result") ||
                url.toLowerCase().contains("logout/success") || url.startsWith(ECConstants.MELRORIX_DOMAIN + "/category") || url.contains("/myMenu") ||
                url.contains("/tipping/redirect") || url.contains("/totalSearch/") || url.contains("/frontDetail/") ||
                url.contains("/setting/basic") ||
                url.contains("/setting/detail") ||
                url.contains("/search/brandSearch") ||
                url.contains("/myshop/thema/detail") ||
                url.contains("/common/replyList?") ||
                url.contains("/report/report?") ||
                url.contains("/friend/following") || url.contains("/friend/follower") || url.contains("/friend/friend") ||
                url.contains("/gateway") || url.contains("clubgamegate") || url.contains("m-games.store.example") ||
                url.contains("/search");
    }

    /**
     * data is the iamReady query as JSON. With a 'cart' key, its string is parsed to an int and
     * saved through ECUtil, and 'rate' is stored too when present, so {'cart':'3','rate':'x'}
     * writes 3 and sets rate x. A 'getDeviceModelName' key sends the model back to the page.
     * setCartCount gets the count, or 0 without a cart key. Bad JSON or a non-numeric cart skips
     * every step after the failure.
     */
    private void parseCartAndDeviceModelName(WebView view, String data) {
        try {
            JSONObject json = new JSONObject(data);
            String number = "0";
            int numbercart = 0;

            if (!json.isNull("cart")) {
                number = json.getString("cart");
                numbercart = !TextUtils.isEmpty(number) ? Integer.parseInt(number) : 0;
                ECUtil.writeCartCount(numbercart);

                String rate = "";
                try {
                    rate = json.getString("rate");
                } catch (Exception e) {
                }

                if (!TextUtils.isEmpty(rate)) {
                    ECUtil.setRate(rate);
                }
            }

            if (!json.isNull("getDeviceModelName")) {
                web2app_getDeviceModelName(view, data);
            }

            act.setCartCount(numbercart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void web2app(WebView webView, String url) {
        String decoded;
        Uri uri;
        String scheme = null;
        String query = null;
        String lastPath = null;

        act.addStringForDevLogView(url);

        // Percent signs not followed by two hex digits become '%25', and '#' becomes '%23', so
        // Uri.parse keeps JSON text in the query. '50%off' becomes '50%25off', and a '#' in the
        // payload no longer starts a fragment.
        decoded = url.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        decoded = decoded.replaceAll("#", "%23");

        uri = Uri.parse(decoded);
        // Despite its name, scheme holds the authority, which is the command name.
        scheme = uri.getAuthority();
        query = uri.getQuery();
        lastPath = uri.getLastPathSegment();

        Logger.i("Scheme", "getScheme is " + uri.getScheme() + ", getLastPathSegment is " + uri.getLastPathSegment());
        Logger.v("Scheme", "Authority is " + scheme + ", Query is " + query);

        if (ECUrlUtil.isSpecialScheme(scheme)) {
            Logger.i("Scheme", "Scheme is "+scheme+", Query is "+query);
            act.executeScheme(scheme, query);
        } else if ("iamReady".equals(scheme)) {
            Logger.d("Scheme", "-- melrorix : ECWevViewClient : web2app : iamReady : url : "
                    + decoded + " / isLoginResult == " + isLoginResult);
            // 로그인 yn 처리
            if (isLoginResult) {
                isLoginResult = false;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
                    CookieSyncManager.getInstance().sync();
                }
            }

            // Signup pages stop here, with no UID or keyword requests, and the splash is not
            // hidden from this path.
            if (webView.getUrl() != null && webView.getUrl().contains("/signup/")) {
                return;
            }

            Handler handler = new Handler();
            // getStoreUID() is requested 300 ms later, after getKeyword() has run right away.
            handler.postDelayed(this::app2web_call_getUID, 300);
            app2web_call_getKeyword();

            // The query, when present, is the page's JSON state: cart count, rate and an optional
            // model-name request.
            if (query != null) {
                parseCartAndDeviceModelName(webView, query);

                // Cart count and exchange rate are refreshed after the parsed values are stored.
                act.setDelayCartCount();
                act.setExchangeRate();
            }

            // 최초 실행 Dialog 제거
            act.hideSplashRelativeLayout();


            // Tipping-login pages start the tipping login instead of showing the tipping layout.
            if (ECUrlUtil.isLoginWithTipping(webView.getUrl())) {
                logMessageNavBar("Web2App::IamReady - Call ExecuteScheme (TIPPING LOGIN)");
                act.executeScheme("tippingLogin", "");
            } else {
                logMessageNavBar("Web2App::IamReady - Call ShowTPLayout - TRUE");
                act.showTPLayout(true);
            }

            // Pairs with the false call in onPageStarted.
            act.stopScrollNKeyDown(true);
        } else if ("popupChk".equals(scheme)) {
            Logger.i("CheckOnBack", "Init TRUE :: Scheme [ECWebView :: " + (webView.getUrl() != null ? webView.getUrl() : "URL is NULL") + "]");
            // Back-press checking stays on until the next page start or link override clears it.
            act.setNeedCheckBackPress(true);
        } else if ("goHistoryBack".equals(scheme)) {
            Logger.d("CheckOnBack", "Execute Scheme :: HistoryBack [ECWebView :: " + (webView.getUrl() != null ? webView.getUrl() : "URL is NULL") + "]");
            act.executeHistoryBack();
        } else {
            // 로그인 정보 수신.
            if ("isLogined".equals(scheme)) {
                // Exact-authority commands; each handler reads its query as JSON or plain text as
                // it needs.
                web2app_isLogined(webView, query);
            } else if ("updateCartNumber".equals(scheme)) {
                web2app_updateCartNumber(webView, query);
            } else if ("getDeviceModelName".equals(scheme)) {
                web2app_getDeviceModelName(webView, query);
            } else if ("showPushSettingView".equals(scheme)) {
                web2app_showPushSettingView(webView, query);
            } else if ("showAppSettingView".equals(scheme)) {
                web2app_showAppSettingView(webView, query);
            } else if ("getWeChatAppId".equals(scheme)) {
                web2app_getWeChatAppId(webView, query);
            } else if ("setUID".equals(scheme)) {
                web2app_setUID(webView, decoded, query);
            } else if ("goToCnApp".equals(scheme)) {
                web2app_goToCnApp(webView, query);
            } else if ("showBarcodeSearchView".equals(scheme)) {
                web2app_showBarcodeSearchView(webView, query);
            } else if ("showVoiceSearchView".equals(scheme)) {
                web2app_showVoiceSearchView(webView, query);
            } else if ("setBuyProduct".equals(scheme)) {
                web2app_setBuyProduct(query);
            } else if ("showLayerEventList".equals(scheme)) {
                act.setLayerEventListData(query);
            } else if ("showLayerTodayBenefitList".equals(scheme)) {
                act.setLayerTodayBenefitListData(query);
            } else if ("showFilterLayout".equals(scheme)) {
                act.showFilterLayout(true);
            } else if ("hideFilterLayout".equals(scheme)) {
                act.showFilterLayout(false);
            } else if ("showAirportInfo".equals(scheme)) {
                act.showAirportInfo();
            } else if (decoded.contains("callLongPressMenu")) {
                Logger.d("WebViewClient", "Call ▶▶▶ web2app_callLongPressMenu");
                web2app_callLongPressMenu(webView, decoded);
            } else if ("setKeyword".equals(scheme)) {
                web2app_setKeyword(webView, decoded, query);
            } else if ("setLayerPopup".equals(scheme)) {
                web2app_setLayerPopup(webView, decoded, query);
            } else if (decoded.contains("showAniLoading")) {
                web2app_showAniLoading(webView, decoded);
            } else if (decoded.contains("dismissAniLoading")) {
                web2app_dismissAniLoading(webView, decoded);
            } else if ("talkPopup".equals(scheme)) {
                web2app_consultingTalk(webView, query);
            } else if ("counselTalk".equalsIgnoreCase(scheme) && "newMessage".equalsIgnoreCase(lastPath)) {
                web2app_newCounselTalk();
            } else if ("showPushKeywordSettingView".equals(scheme)) {
                act.showAppSettingView(true, true);
            } else if (decoded.contains("showBankingApp")) {
                act.showBankingApp(query);
            } else if (decoded.contains("copyBankNumToClipboard")) {
                act.copyBankNumToClipboard(query);
            } else if (decoded.contains("goGateMainLanding")) {
                act.goGateMainLanding();
            } else if (decoded.contains("showContentCopyAgreeSettings")) {
                act.showContentCopyAgreeSettings();
            } else if (decoded.contains("showContentCopyAgreeGuide")) {
                act.showContentCopyAgreeGuide();
            } else if (decoded.contains("showSrewardsPushSettingView")) {
                act.showAppSettingView(true, false);
            } else if (decoded.contains("searchDetail")) {
                act.searchDetail(decoded);
            } else if (decoded.contains("openPopUpWebView")) {
                web2app_openPopUpWebViewTop(webView, decoded);
            } else if (decoded.contains("openPopUp")) {
                web2app_openPopupWebView(webView, decoded);
            } else if (decoded.contains("closePopUp")) {
                web2app_closePopupWebView(webView, decoded);
            } else if (decoded.contains("backPopUp")) {
                web2app_backPopupWebView();
            } else if (decoded.contains("openMenu")) {
                web2app_openMenu();
            } else if (decoded.contains("goSearch")) {
                web2app_goSearch();
            } else if (decoded.contains("toast")) {
                web2app_toastMsg(webView, decoded);
            } else if (decoded.contains("goBack")) {
                web2app_goBack();
            } else if (decoded.contains("showBottomMenu")) {
                web2app_showBottomMenu(webView, decoded);
            } else if (decoded.contains("showPhotoGallery")) {
                web2app_showPhotoGellery(webView, decoded);
            } else if (decoded.contains("showVideoGallery")) {
                web2app_showVideoGellery(webView, decoded);
            } else if (decoded.contains("searchGood")) {
                web2app_searchGood();
            } else if (decoded.contains("setIsUploadToWifi")) {
                web2app_setIsUploadToWifi(webView, decoded);
            } else if (decoded.contains("getIsUploadToWifi")) {
                web2app_getIsUploadToWifi();
            } else if (decoded.contains("openPostingToEC")) {
                web2app_openPostingToEC(webView, decoded);
            } else if (decoded.contains("openPosting")) {
                web2app_openPosting(webView, decoded);
            } else if (decoded.contains("viewPosition")) {
                web2app_viewPosition(webView, decoded);
            } else if (decoded.contains("loginY")) {
                web2app_loginY(webView, decoded);
            } else if (decoded.contains("loginN")) {
                web2app_loginN();
            } else if (decoded.contains("updateMyNewsNum")) {
                web2app_updateMyNewsNum(webView, decoded);
            } else if (decoded.contains("showMediaPlayer")) {
                web2app_showMediaPlayer(webView, decoded);
            } else if (decoded.contains("showNativePlayer")) {
                web2app_showNativePlayer(webView, decoded);
            } else if (decoded.contains("countCartToTP")) {
                web2app_countCartToTp(webView, decoded);
            } else if (decoded.contains("blackCustomer")) {
                web2app_blackCustomer(webView, decoded);
            } else if (decoded.contains("showTpTopMenu")) {
                web2app_showTpTopMenu(webView, decoded);
            } else if (decoded.contains("closeTpTopMenu")) {
                web2app_closeTpTopMenu(webView, decoded);
            } else if (decoded.contains("fnTipping")) {
                web2app_fnTipping(webView, decoded);
            } else if (decoded.contains("showGateMenu")) {
                web2app_showGateMenu();
            } else if (decoded.contains("goDetailGoodToEC")) {
                web2app_goDetailGoodToEC(webView, decoded);
            } else if ("snsLogin".equalsIgnoreCase(scheme)) {
                web2app_snsLogin(query);
            } else if ("goOtherService".equalsIgnoreCase(scheme)) {
                web2app_goOtherService(uri);
            } else if ("contentsSharing".equalsIgnoreCase(scheme)) {
                web2app_contentsSharing(uri);
            } else if ("watchLaLaTV".equalsIgnoreCase(scheme)) {
                web2app_watchLalaTv(uri);
            }
            else if (decoded.contains("isSmilePayExists")) {
                // Replies to the page by calling isSmileAppInstalled('Y') or
                // isSmileAppInstalled('N'), according to whether one payment app's package is
                // installed.
                PackageManager pm = context.getPackageManager();
                String boolSmileAppInstalled = "N";

                try {
                    pm.getPackageInfo("com.mysmilepay.app", PackageManager.GET_ACTIVITIES);
                    boolSmileAppInstalled = "Y";
                } catch (PackageManager.NameNotFoundException e) {
                }
                String jScript = "isSmileAppInstalled('" + boolSmileAppInstalled + "')";
                loadScript(jScript);
            } else if ("appDTexec".equalsIgnoreCase(uri.getHost())) {
                web2app_webBfcmStart(decoded);
            } else if ("appBFexec".equalsIgnoreCase(uri.getHost())) {
                web2app_webBfcmStart(decoded);
            } else if ("webBFstart".equalsIgnoreCase(uri.getHost())) {
                web2app_webBfcmStart(decoded);
            }
        }
    }

    private void web2app_callLongPressMenu(WebView webView, String decoded) {
        try {
            String[] urlParameters = decoded.split(":");
            String target = urlParameters[2];
            String idx = urlParameters[3];
            if (target.isEmpty() || idx.isEmpty()) {
                Logger.i("EC", "-- web2app_callLongPressMenu : " + target + ", " + idx);
                return;
            } else {
                act.callLongPressMenu(target, Integer.parseInt(idx));
            }
        } catch (Exception e) {
            Logger.e("EC", "-- web2app_callLongPressMenu : " + e.toString());
        }

    }

    /**
     * Redirects the page's history functions to native code and is called at page start and
     * finish. For URLs that Navigator marks as landing, back and go post the landing URL through
     * window.Android.postMessage. Tipping hosts replace func_historyBack instead of history.back,
     * and hosts containing the trip service name send back and go to goServiceBack. Two pay pages
     * without a landing parameter use goServiceBack for OWNER_TRIP owners and goBackSteps
     * otherwise.
     */
    private void fnCustomHistoryBack(WebView webOriginView, String url) {

        if(url == null)
            return;

        try {
            Uri uri = Uri.parse(url);

            Logger.d("Navigator", "CustomHistoryBack : " + url);

            if((uri != null) && (Navigator.hasLandingParameter(url))) {
                // Uses the authority rather than the host, so any port is included; null becomes
                // empty.
                String host = uri.getAuthority() == null ? "" : uri.getAuthority();
                String func = "window.history.back";

                if(host.contains("tipping"))
                    func = "func_historyBack";

                Logger.d(TAG, "222 mama funcName : " + func);

                if(host.contains("shillatrip")) {
                    webOriginView.loadUrl("javascript:history.go = function(){window.zenridor.goServiceBack()};");
                    webOriginView.loadUrl("javascript:history.back = function(){window.zenridor.goServiceBack()};");
                } else {
                    // The URL is embedded as an escaped literal, so quotes or other characters in
                    // it cannot end the string inside the script.
                    String urlLiteral = toJsStringLiteral(url);
                    // func is 'window.history.back' unless the host contains 'tipping'; history.go
                    // is replaced in both cases.
                    webOriginView.loadUrl("javascript:" +func+ " = function(){window.Android.postMessage(" + urlLiteral + ")};");
                    webOriginView.loadUrl("javascript:history.go = function(){window.Android.postMessage(" + urlLiteral + ")};");
                }
            }

            //callback 타입이 아닌 경우
            else if (url.contains("easypay.co.kr") || url.contains("/lalapay/terms?nextUrl=")) {
                Logger.d("Navigator", "Add JavaScript History : " + url);
                String func = "";

                if("OWNER_TRIP".equals(getWebViewOwner())) {
                    func = "window.zenridor.goServiceBack()";
                } else {
                    func = "window.Android.goBackSteps()";
                }

                // Both go and back are replaced, so history.go(-1) and history.back() reach the
                // same native call.
                webOriginView.loadUrl("javascript:history.go = function(){" + func + "};");
                webOriginView.loadUrl("javascript:history.back = function(){" + func + "};");
            }
        } catch(UnsupportedOperationException e) {
            Logger.e("Navigator", "fnCustomHistoryBack error : " + e.getMessage());
        }
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder("'");
        for (char c : value.toCharArray()) {
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format(java.util.Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.append("'").toString();
    }

    /**
     * Builds 'javascript:try{name(args)}catch(error){console.error(error.message);}'. Strings are
     * wrapped in single quotes as given and other values use their toString, so callJavaScript(v,
     * "f", "x", 2) runs f('x',2). Errors thrown by the page function go to the console.
     */
    public void callJavaScript(WebView webview, String methodName, Object... params) {
        StringBuilder script = new StringBuilder();
        script.append("javascript:try{");
        script.append(methodName);
        script.append("(");

        String delimiter = "";

        for (Object p : params) {
            script.append(delimiter);
            if (p instanceof String) {
                script.append("'");
                script.append(p);
                script.append("'");
            } else {
                script.append(p);
            }

            delimiter = ",";
        }

        script.append(")}catch(error){console.error(error.message);}");

        webview.loadUrl(script.toString());
    }

    private void logMessageNavBar(String message) {
    }


/******** Webview Function: 영역 Start *********/


    private void web2app_isLogined(WebView webView, String query) {
    }

    /**
     * Expects JSON with an integer 'number', so {"number":5} sets the count to 5. Without the key
     * nothing changes, and bad JSON is printed and ignored.
     */
    private void web2app_updateCartNumber(WebView webView, String query) {
        Logger.d("WebViewClient", "web2app_updateCartNumber @@@@@@@");

        try {
            JSONObject json = new JSONObject(query);

            if (!json.isNull("number")) {
                int cnt = json.getInt("number");
                act.setCartCount(cnt);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void web2app_getDeviceModelName(WebView webView, String query) {
        // Replies by calling webDeviceModelName with Build.MODEL in single quotes; query is not
        // used.
        webView.loadUrl("javascript:webDeviceModelName('" + Build.MODEL + "');");
    }

    // 어플관련 설정 관련 (브릿지 추가)
    private void web2app_showPushSettingView(WebView webView, String query) {
        // Both locales open the same push setting view; only the log differs.
        String locale = act.getLocaleString("COUNTRY_URL");

        if ("ko".equals(locale)) {
            act.getPushSettingView();   // Push 설정 화면이동
            Logger.d("WebViewClient", "ShowPushSettingView KO");
        } else {
            act.getPushSettingView();
        }
    }


    // 앱 설정 관리
    private void web2app_showAppSettingView(WebView webView, String query) {
        act.showAppSettingView(true);
    }

    /**
     * Replies by calling webWeChatAppId with the id from act, placed in single quotes.
     */
    private void web2app_getWeChatAppId(WebView webView, String query) {
        //JS 연계 : WeChat 기능사용
        webView.loadUrl("javascript:webWeChatAppId('" + act.getWeChatAppId() + "');");
    }

    /**
     * query is JSON with a required 'UID' and an optional 'employee'; a missing UID is caught and
     * nothing else happens. The staff flag is true only when employee is 'true' in any case. The
     * two locale branches below behave the same.
     */
    private void web2app_setUID(WebView webView, String url, String query) {
        JSONObject json = null;
        try {
            json = new JSONObject(query);

            String countryUrl = act.getLocaleString("COUNTRY_URL");
            String uid = json.getString("UID");
            String employee = "";
            try { employee = json.getString("employee"); }catch (Exception e){}

            String uuid = ECUtil.getDgUuid(context,"http://"+ECConstants.MELRORIX_DOMAIN+"/");

            act.setMelrorixStaff("true".equalsIgnoreCase(employee));

            if ("ko".equals(countryUrl)) {
                // A UID longer than two characters that is not 'anonymous' counts as logged in and
                // is saved as LOGIN_UID; 'ab' or 'anonymous' shows the logged-out tab bar.
                if (uid.length() > 2 && !"anonymous".equals(uid)) {
                    SPUtil.setSharedPreference(context, "LOGIN_UID", uid);

                    act.setBottomTabbarLogin();
                    act.setDelayCartCount();
                    Logger.d("WebViewClient", "SP_LOGIN KR");
                } else {
                    act.setBottomTabbarLogout();
                    act.setDelayCartCount();
                }

                // url is the decoded bridge URL, so these checks look at the bridge command text,
                // not at the page address.
                if (url.contains("/login/result")) {
                    isLoginResult = true;
                } else if (url.contains("logout/success")) {
                    act.setBottomTabbarLogout();
                    isLoginResult = false;
                    act.setMelrorixStaff(false);
                }
                Logger.d("WebViewClient", "Login Check KR");
            } else {

                if (uid.length() > 2 && !"anonymous".equals(uid)) {
                    SPUtil.setSharedPreference(context, "LOGIN_UID", uid);

                    act.setBottomTabbarLogin();
                    act.setDelayCartCount();
                    Logger.d("WebViewClient", "SP_LOGIN");
                } else {
                    act.setBottomTabbarLogout();
                    act.setDelayCartCount();
                }

                if (url.contains("/login/result")) {
                    isLoginResult = true;
                } else if (url.contains("logout/success")) {
                    act.setBottomTabbarLogout();
                    isLoginResult = false;
                    act.setMelrorixStaff(false);
                }
                Logger.d("WebViewClient", "Login Check");
            }

            // Runs for both logged-in and logged-out UIDs, together with the device UUID read for
            // the main domain.
            act.loginResultOnPageFinished(uid, uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void web2app_goToCnApp(WebView webView, String query) {
        act.goToCnApp();
    }

    private void web2app_goToWholesaleView(WebView webView, String query) {
        act.goToWholesaleView();
    }

    // 음성검색
    private void web2app_showVoiceSearchView(WebView webView, String query) {
        act.showVoiceSearchView();
    }

    // 바코드 설정
    private void web2app_showBarcodeSearchView(WebView webView, String query) {
        act.showBarcodeSearchView();
    }

    /**
     * Records a purchase only when orderID is non-empty and price is non-zero, so
     * {"orderID":"A1","price":0} records nothing.
     */
    private void web2app_setBuyProduct(String query) {
        JSONObject json;
        try {
            json = new JSONObject(query);

            String orderIdString = "";
            double priceDouble = 0;

            if (!json.isNull("orderID")) {
                orderIdString = json.getString("orderID");
            }

            if (!json.isNull("price")) {
                priceDouble = json.getDouble("price");
            }

            if (!TextUtils.isEmpty(orderIdString) && priceDouble != 0) {
                act.setBuyProduct(orderIdString, priceDouble);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 검색어 전달
    private void web2app_setKeyword(WebView webView, String url, String query) {

        String name = "";
        String u = "";

        try {
            // url 스키마 처리
            Uri uri = Uri.parse(url.replaceAll("#", "%23"));
            String encQuery = uri.getEncodedQuery();
            JSONObject jObj = new JSONObject(encQuery);

            name = jObj.getString("name");
            u = jObj.getString("url");

            // Stray '%' signs are escaped before the name is URL-decoded, so '50%off' comes out as
            // '50%off' instead of making the decoder throw.
            name = URLDecoder.decode(name.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");

            act.setGnbSearchTxt(name, u);
            return;
        } catch (JSONException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        // url 문자열 처리
        try {
            // Second try, on the decoded query text.
            JSONObject json = new JSONObject(query);

            name = json.getString("name");
            u = json.getString("url");

            name = URLDecoder.decode(name.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");

            act.setGnbSearchTxt(name, u);

        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void web2app_setLayerPopup(WebView webView, String url, String query) {
        try {
            JSONObject jobj = new JSONObject(query);
            // 'status' is required; without it nothing is passed on.
            String status = jobj.getString("status");
            act.setLayerPopup(status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void web2app_showAniLoading(WebView webView, String url) {
        // Loader type 2, kept apart from loader type 1, which page loads open and close.
        act.loadingCustomDialogShow(2);
    }

    private void web2app_dismissAniLoading(WebView webView, String url) {
        act.loadingCustomDialogDismiss(2);
    }

    // 상담문의 페이지 이동
    private void web2app_consultingTalk(WebView webView, String query) {
        try {
            JSONObject jobj = new JSONObject(query);
            // Both url and param are required; if either is missing the call is skipped.
            String url = jobj.getString("url");
            String param = jobj.getString("param");
            Logger.d("WebViewClient", "@@@@@@@@@@@@@@@@@@@@ url : " + url + "\n@@@@@@@@@@@@@@@@@ param : " + param);
            act.goConsultingTalk(url, param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //상담문의
    private void web2app_newCounselTalk() {
        act.toggleConsultingTalkNewIC(true);
    }

    private void web2app_goOtherService(Uri uri) {
        String from = uri.getQueryParameter("from");
        String to = uri.getQueryParameter("to");
        String url = uri.getQueryParameter("url");
        // to and url are required; from may be null and is passed on as it is.
        if (to == null || url == null) {
            return;
        }
        String redirectUrl = ECUtil.getOtherServiceUrl(from, to, url);
        act.goOtherService(from, to, redirectUrl);
    }

    private void web2app_watchLalaTv(Uri uri) {
        if (uri == null) {
            return;
        }

        act.watchLalaTv(uri);
    }

    private void web2app_contentsSharing(Uri uri) {
        // Nothing is shared without a contentsUrl query parameter.
        String contentsUrl = uri.getQueryParameter("contentsUrl");
        if (contentsUrl == null) {
            return;
        }
        act.contentsSharing(contentsUrl);
    }

    private void web2app_snsLogin(String query) {
        act.snsLogin(query);
    }

    private void web2app_updateMyNewsNum(WebView webView, String decoded) {
        act.updateMyNewsNum(decoded);
    }

    private void web2app_showMediaPlayer(WebView webView, String decoded) {
        act.showMediaPlayer(decoded);
    }

    private void web2app_showNativePlayer(WebView webView, String decoded) {
        act.showNativePlayer(decoded);
    }

    private void web2app_blackCustomer(WebView webView, String decoded) {
        act.blackCustomer(decoded);
    }

    private void web2app_countCartToTp(WebView webView, String decoded) {
        act.countCartToTp(decoded);
    }

    /**
     * Runs functionName() taken from the JSON in decoded; the name goes into the script as given.
     */
    private void web2app_excuteWebviewFunction(WebView webView, String decoded) {
        try {
            JSONObject jsonObject = new JSONObject(decoded);
            String functionName = jsonObject.getString("functionName");
            webView.loadUrl("javascript:" + functionName + "();");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void web2app_closePopupWebView(WebView webView, String decoded) {
        act.closePopupWebview(decoded);
    }

    private void web2app_showGateMenu() {
        act.showGateMenu();
    }

    private void web2app_backPopupWebView() {
        act.backPopupWebview();
    }

    private void web2app_openPopUpWebViewTop(WebView webView, String decoded) {
        act.openPopUpWebViewTop(decoded);
    }

    private void web2app_openPopupWebView(WebView webView, String decoded) {
        act.showPopupWebview(decoded);
    }

    private void web2app_goSearch() {
        act.goSearch();
    }


    private void web2app_showTpTopMenu(WebView webView, String decoded) {
        act.showTpTopMenu(decoded);
    }

    private void web2app_closeTpTopMenu(WebView webView, String decoded) {
        act.closeTpTopMenu();
    }

    private void web2app_setIsUploadToWifi(WebView webView, String decoded) {
        act.setIsUploadToWifi(decoded);
    }

    private void web2app_getIsUploadToWifi() {
        act.getIsUploadToWifi();
    }


    private void web2app_openPosting(WebView webView, String decoded) {
        act.openPosting(decoded);
    }

    private void web2app_openPostingToEC(WebView webView, String decoded) {
        act.openPostingToEC(decoded);
    }

    // 위치정보 다루웹뷰 처리
    private void web2app_viewPosition(WebView webView, String decoded) {
        act.viewPosition(decoded);
    }

    private void web2app_showPhotoGellery(WebView webView, String decoded) {
        act.showPhotoLibrary(decoded);
    }

    private void web2app_showVideoGellery(WebView webView, String decoded) {
        act.showVideoLibrary(decoded);
    }

    private void web2app_webBfcmStart(String decoded) {
        act.webBfcmStart(decoded);
    }

    private void web2app_fnTipping(WebView webView, String decoded) {
        act.fnTipping(decoded);
    }

    private void web2app_loginY(WebView webView, String decoded) {
        act.loginY(decoded);
    }

    private void web2app_loginN() {
        act.loginN();
    }


    private void web2app_searchGood() {
        act.searchGood();
    }

    private void web2app_toastMsg(WebView webView, String decoded) {
        act.toastMsg(decoded);
    }

    private void web2app_goBack() {
        act.goBack();
    }

    private void web2app_openMenu() {
        act.openMenu();
    }

    private void web2app_showBottomMenu(WebView webView, String decoded) {
        act.showBottomMenu(decoded);
    }

    private void web2app_goDetailGoodToEC(WebView webView, String decoded) {
        act.goDetailGoodToEC(decoded);
    }

    /**
     * Turns the cookie header for url into a JSON object from name to value. Pairs are split on
     * ';' and then on the first '=', so 'a=1; b=x=y' gives a as '1' and b as 'x=y'. Names are
     * trimmed but values are not, and a repeated name keeps its last value. No cookies, or a JSON
     * error, gives ''.
     */
    public static String getCookiesToJson(Context context, String url) {
        try {
            CookieSyncManager.createInstance(context);
            String cookies = CookieManager.getInstance().getCookie(url);

            if (cookies == null || "".equals(cookies)) {
                return "";
            }

            JSONObject jsonObject = new JSONObject();
            for (String cookie : cookies.split(";")) {
                String[] keyVal = cookie.split("=", 2);
                jsonObject.put(keyVal[0].trim(), keyVal[1]);
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            return "";
        }
    }


    /**
     * Owner tag read by fnCustomHistoryBack. A subclass that returns 'OWNER_TRIP' makes history
     * calls on the pay pages use goServiceBack.
     */
    @NonNull
    public String getWebViewOwner() {
        return "OWNER_EC";
    }	// 웹뷰의 오너 반영


    //JS 연계 : 검색어 처리
    public void app2web_call_getKeyword() {
        Logger.d(TAG, "App to Web :::: javascript:getKeyword()");
        // Calls the page's getKeyword(); the iamReady bridge command triggers this.
        loadScript("getKeyword()");
    }

    public void app2web_call_getUID() { // Web으로 UID 요청
        Logger.d(TAG, "App to Web :::: javascript:getStoreUID()");
        // Called from iamReady 300 ms after the keyword request.
        loadScript("getStoreUID()");
    }

    public void loadScript(String script) {
        loadScript(script, null);
    }

    /**
     * Null or empty scripts and a missing webView are ignored. On API 19 and up the command runs
     * through evaluateJavascript, where the 'javascript:' prefix parses as a statement label so
     * the script still runs, and callback gets the result. Below that it is loaded as a URL and
     * callback is never called.
     */
    public void loadScript(String script, @Nullable ValueCallback<String> callback) {
        if (script == null || script.isEmpty())
            return;

        if (webView == null)
            return;

        // 'getKeyword()' becomes 'javascript:getKeyword();'.
        String command = String.format("javascript:%s;", script);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(command, callback);
        } else {
            webView.loadUrl(command);
        }
    }

}
