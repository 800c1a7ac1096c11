/*
 * WebView subclass that configures itself for the store pages and turns page requests into
 * ECBaseControl actions. Each constructor appends a suffix to the user agent; setWebView then
 * applies settings, registers a JsBridge built with messageHandler, and installs a WebPageClient
 * and a WebChromeHandler. setECBaseControl and setProgressBar must come before setWebView, because
 * it hands ecBaseControl to both clients and checks progressBar to pick the chrome client.
 * Messages with code 9300 carry a URL whose host selects an action such as GNB toggles, popups,
 * push settings, filters, another service, a date picker or refresh control.
 */
package com.zenridor.melrorixEnMobile.cs.webview;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ProgressBar;

import com.melrorix.dfs.ec.common.BR;

import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.webview.ECBaseControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.common.JsBridge;
import app.common.PushHandler;
import app.common.ResponseData;
import app.common.TextDecoder;
import app.common.UserSession;
import app.common.WebChromeHandler;
import app.common.WebPageClient;
import app.common.WebUtil;

public class CSWebView extends WebView {

    /**
     * Created in setWebView; null until that call.
     */
    private WebPageClient webViewClient;
    public WebChromeHandler chromeClient;
    public JsBridge jsBridge;
    public ECBaseControl ecBaseControl;
    private final Context hostContext;
    private ProgressBar progressBar = null;
    /**
     * Starts true and is turned off when a load reaches 100, so the bar shows for the first full
     * load only, until setProgressVisible(true) re-arms it.
     */
    private boolean progressVisible = true;
    private CSIScrollChangedCallback onScrollChangedCallback;

    public interface CSIScrollChangedCallback {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
        void onScrollActionUp();
    }

    /**
     * Every method has an empty body; the field is public and read in setWebView, so a listener
     * assigned before that call is the one registered.
     */
    public JsBridge.IJsListener jsListener = new JsBridge.IJsListener() {
        @Override
        public void goMain() {
        }
        @Override
        public void requestLogOut() {
        }
        @Override
        public void requestLogIn(String token) {
        }
        @Override
        public void requestCodeInfo() {
        }
        @Override
        public void requestDeviceState(String token) {
        }
        @Override
        public void requestDeviceAutoOn(String token) {
        }
    };

    // Handler For WebViewControl
    public final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 9300 is handled; msg.obj must be a String URL or the cast throws
            // ClassCastException.
            switch (msg.what) {
                case 9300: {
                    String strUrl = (String)msg.obj;
                    Uri uri = Uri.parse(strUrl);
                    // Hosts are compared in order and the first equal branch wins, so a host
                    // matched by an earlier branch never reaches a later one.
                    String strHost = uri.getHost();
                    if (strHost.equals(ResponseData.xorDecode(""))) {
                        String strParameter1 = uri.getQueryParameter(TextDecoder.decode(""));
                        String strParameter2 = uri.getQueryParameter(ResponseData.xorDecode(""));
                        // Both query parameters must be present, otherwise transGnb is not called;
                        // each flag is true only when its parameter equals the expected string.
                        if (strParameter1 != null && strParameter2 != null) {
                            boolean isGnbLeft = strParameter1.equals(TextDecoder.decode(""));
                            boolean isGnbRight = strParameter2.equals(ResponseData.xorDecode(""));
                            // Callback
                            ecBaseControl.transGnb("", isGnbLeft, false, isGnbRight, false, false);
                        }
                    }
                    else if(strHost.equals(TextDecoder.decode(""))){
                        // getQueryParameter returns null when the parameter is absent, and that
                        // null is passed on as is.
                        String strParameter1 = uri.getQueryParameter(ResponseData.xorDecode(""));
                        // Callback
                        ecBaseControl.showPopupWebview(strParameter1);
                    }
                    else if(strHost.equals(TextDecoder.decode(""))){
                        String strParameter1 = uri.getQueryParameter(ResponseData.xorDecode(""));
                        // Callback
                        ecBaseControl.closePopupWebview(strParameter1);
                    }
                    else if(strHost.equals(TextDecoder.decode(""))){
                        String strParameter1 = uri.getQueryParameter(ResponseData.xorDecode(""));
                        // Callback
                        ecBaseControl.openPopUpWebViewTop(strParameter1);
                    }
                    else if(strHost.equals(TextDecoder.decode(""))){
                        ecBaseControl.showPushSettingView(true); // 푸시 기기 설정 팝업 띄우기
                    }
                    else if(strHost.equals(ResponseData.xorDecode(""))){
                        String strParameter1 = uri.getQueryParameter(TextDecoder.decode(""));
                        // The second callback argument is the app version, read through the host
                        // context.
                        String strParamter2 = WebUtil.getAppVersion(CSWebView.getHostContext(CSWebView.this));
                        // Callback
                        ecBaseControl.ecCommonCallback(strParameter1, strParamter2);
                    }
                    else if(strHost.equals(ResponseData.xorDecode(""))){
                        // Callback
                        ecBaseControl.showFilterLayout(false);
                    }
                    else if(strHost.equals(TextDecoder.decode(""))){
                        // Callback
                        ecBaseControl.showFilterLayout(true);
                    }
                    else if(strHost.equals(ResponseData.xorDecode(""))){
                        String strParameter1 = uri.getQueryParameter(TextDecoder.decode(""));
                        String strParameter2 = uri.getQueryParameter(ResponseData.xorDecode(""));
                        String strConvURL = uri.getQueryParameter(TextDecoder.decode(""));
                        // ECUtil.getOtherServiceUrl combines both parameters with the raw URL, and
                        // its result replaces strConvURL before the jump.
                        strConvURL = ECUtil.getOtherServiceUrl(strParameter1, strParameter2, strConvURL);
                        // Callback
                        ecBaseControl.goOtherService(strParameter1, strParameter2, strConvURL);
                    }
                    else if(strHost.equals(ResponseData.xorDecode(""))) {
                        ecBaseControl.goGateMainLanding();
                    }
                    else if(strHost.equals(TextDecoder.decode(""))) {
                        String strParamter1 = uri.getQueryParameter(ResponseData.xorDecode(""));
                        String strParamter2 = uri.getQueryParameter(TextDecoder.decode(""));
                        // A missing date becomes an empty string instead of null; matches of the
                        // decoded pattern are removed before parsing, and an unparsable date ends
                        // in showDatePicker's catch, so no dialog appears.
                        strParamter1 = strParamter1 == null ? "" : strParamter1.replaceAll(ResponseData.xorDecode(""), "");
                        showDatePicker(strParamter1, strParamter2);
                    }
                    else if (strHost.equals(TextDecoder.decode(""))) {
                        String strParamter1 = uri.getQueryParameter(ResponseData.xorDecode(""));
                        // Upper-casing makes the comparison ignore the case sent by the page; a
                        // missing value becomes an empty string.
                        strParamter1 = strParamter1 == null ? "" : strParamter1.toUpperCase();
                        boolean isRefresh = strParamter1.equals(TextDecoder.decode(""));
                        ecBaseControl.webviewRefreshEnabled(isRefresh);
                    }
                    else if (strHost.equals(ResponseData.xorDecode(""))) {

                    }
                    break;
                }
            }
        }
    };

    public CSIScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Super runs first, so the callback sees offsets after the WebView's own scroll handling.
        if (onScrollChangedCallback != null) onScrollChangedCallback.onScroll(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP notifies; the event still goes to super, so touches and scrolling work as
        // usual.
        if (onScrollChangedCallback != null && event.getAction() == MotionEvent.ACTION_UP) {
            onScrollChangedCallback.onScrollActionUp();
        }
        return super.onTouchEvent(event);
    }

    public void setECBaseControl(ECBaseControl ecBaseControl) {
        // The handler reads this field each time a message arrives, but the two clients keep the
        // value current when setWebView ran.
        this.ecBaseControl = ecBaseControl;
    }

    public void setOnScrollChangedCallback(final CSIScrollChangedCallback onScrollChangeCallback) {
        this.onScrollChangedCallback = onScrollChangeCallback;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setProgressVisible(boolean visible) {
        // Takes effect on the next progress update: false hides the bar, true lets it show again.
        this.progressVisible = visible;
    }

    @SuppressLint("NewApi")
    public void setWebView() {
        // Read once; every version branch below compares against this value.
        final int verCode = Build.VERSION.SDK_INT;
        WebSettings settings = getSettings();

        setInitialScale(100);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setFocusableInTouchMode(true);
        setFocusable(true);
        setSaveEnabled(true);
        setNetworkAvailable(true);

        // The bridge is given messageHandler and jsListener; each setWebView call builds a new
        // bridge.
        jsBridge = new JsBridge(hostContext, this, messageHandler);
        jsBridge.setListener(jsListener);
        addJavascriptInterface(jsBridge, ResponseData.xorDecode(""));

        // LOAD_NO_CACHE loads from the network every time and ignores cached responses.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true); //웹뷰에서 caching 사용 가능하게 합니다.
        // 8*1024*1024 is 8,388,608 bytes; below JELLY_BEAN_MR2 this is raised to Long.MAX_VALUE.
        settings.setAppCacheMaxSize(8*1024*1024);
        settings.setAppCachePath(hostContext.getDir(UserSession.xorDecode(""), Context.MODE_PRIVATE).getPath()); //caching 경로를 설정합니다.
        settings.setDatabaseEnabled(true);
        // Below KITKAT this path is replaced by one built from UserSession.xorDecode.
        settings.setDatabasePath(hostContext.getDir(ResponseData.xorDecode(""), Context.MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        clearFormData();
        // NARROW_COLUMNS is the fallback; from KITKAT on it is replaced by TEXT_AUTOSIZING, and if
        // that call throws, the exception is swallowed and NARROW_COLUMNS stays.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        if(verCode >= Build.VERSION_CODES.KITKAT){
            try {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception ignore) {
            }
        }

        if(verCode < Build.VERSION_CODES.JELLY_BEAN_MR2){
            settings.setAppCacheMaxSize(Long.MAX_VALUE);
        }

        if(verCode < Build.VERSION_CODES.JELLY_BEAN_MR1){
            settings.setEnableSmoothTransition(true);
        }

        // Greater than JELLY_BEAN means API 17 and later.
        if(verCode > Build.VERSION_CODES.JELLY_BEAN){
            settings.setMediaPlaybackRequiresUserGesture(true);
        }

        if(verCode >= Build.VERSION_CODES.LOLLIPOP){
            // Compatibility mode lets some insecure content load inside HTTPS pages from API 21
            // on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if(verCode >= Build.VERSION_CODES.JELLY_BEAN){
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        if(verCode < Build.VERSION_CODES.KITKAT){
            settings.setDatabasePath(hostContext.getDir(UserSession.xorDecode(""), Context.MODE_PRIVATE).getPath());
        }

        CookieManager cookieManager = CookieManager.getInstance();

        // verCode > 21 means API 22 and later, so API 21 skips this block.
        if (null != cookieManager && verCode > 21) {
            cookieManager.setAcceptCookie(true);
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        // Receives ecBaseControl as it is at this moment.
        webViewClient = new WebPageClient(hostContext, this, ecBaseControl);
        setWebViewClient(webViewClient);

        if (progressBar != null) {
            // With a bar set, this subclass drives it from load progress; without one, the plain
            // handler below is used.
            chromeClient = new WebChromeHandler(hostContext, this, 0, 0, ecBaseControl) {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    if (progressVisible) {
                        progressBar.setProgress(progress);

                        // At 40 the bar shows 40 and is made visible if it was GONE; at 100 it is
                        // hidden and progressVisible goes false, so later loads take the else
                        // branch.
                        if (progress == 100) {
                            progressBar.setVisibility(View.GONE);
                            progressVisible = false;
                        } else {
                            if (progressBar.getVisibility() == View.GONE) progressBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }

                    // Called after the bar update so the base handler still gets every progress
                    // value.
                    super.onProgressChanged(view, progress);
                }
            };
        }
        else {
            chromeClient = new WebChromeHandler(hostContext, this, 0, 0, ecBaseControl);
        }

        setWebChromeClient(chromeClient);
    }

    private void appendUserAgent() {
        // Runs once from each constructor, so the suffix is added once per instance.
        String currentUserAgent = getSettings().getUserAgentString();
        String newPrefix = "";
        String newSuffix = ResponseData.xorDecode("");
        String newUserAgent = newPrefix + currentUserAgent + newSuffix;
        getSettings().setUserAgentString(newUserAgent);
    }

    //생성자
    public CSWebView(Context context) {
        super(context);
        // Kept for dialogs, storage directories and clients; being final, it is set in every
        // constructor.
        this.hostContext = context;
        appendUserAgent();
    }

    public CSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.hostContext = context;
        appendUserAgent();
    }

    public CSWebView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.hostContext = context;
        appendUserAgent();
    }

    private void showDatePicker(String strInitDate, final String callback) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(UserSession.xorDecode(""));
            // A date that does not fit the pattern throws ParseException, caught below, so no
            // dialog appears.
            Date date = sdf.parse(strInitDate);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH);
            // Calendar.MONTH is zero-based, matching what DatePickerDialog expects, so no
            // adjustment is made here.
            int day = instance.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(this.hostContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // 여기서 요청한 날짜를 얻을수 있습니다.
                    // monthOfYear 는 0부터 시작 합니다.(월이 -1 되어서 나옴)
                    String strStyle = String.format(PushHandler.decode(""), monthOfYear+1);
                    // monthOfYear is zero-based, so index 2 is formatted as 3 before being joined
                    // after the year.
                    String strStyle2 = String.format(BR.f(""), dayOfMonth);
                    String date =  year + strStyle + strStyle2;
                    // The page's second query parameter names the callback that receives the
                    // picked date.
                    ecBaseControl.ecCommonCallback(callback, date);
                }
            }, year, month, day);

            // 지금 날짜 가져오는 방법
            Calendar.getInstance();
            dialog.getDatePicker().setMaxDate(new Date().getTime()); // 최대 날짜는 미래로 못가게 막아버림
            dialog.show();
        } catch (ParseException e) {
            // Only the parse failure message is logged; the page gets no callback.
            Logger.d(ResponseData.xorDecode(""), UserSession.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Static accessors let the handler and other code read private fields of a given instance.
     */
    public static Context getHostContext(CSWebView instance) {
        return instance.hostContext;
    }
    public static boolean isProgressVisible(CSWebView instance) {
        return instance.progressVisible;
    }
    public static ProgressBar getProgressBar(CSWebView instance) {
        return instance.progressBar;
    }

    public static boolean setProgressVisibleFlag(CSWebView instance, boolean newVal) {
        // Returns the value just assigned.
        return instance.progressVisible = newVal;
    }

    public static void showDatePickerOf(CSWebView instance, String strInitDate, String callback) {
        // Static wrapper giving outside code access to the private date picker.
        instance.showDatePicker(strInitDate, callback);
    }
}
