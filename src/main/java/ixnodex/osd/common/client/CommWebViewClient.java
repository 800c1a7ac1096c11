/*
 * Routes WebView navigation by testing each URL in a fixed order: other-service links, app custom
 * schemes, a fixed rewards marker, intent URLs, then the allowed host list. Each URL ends in the
 * callback, a native screen, this WebView or an outside browser. When the configured default page
 * finishes loading, the class also runs a page script once, to log in or out from stored settings.
 * CommClientCallback carries every result back to the host screen. With the no-argument
 * constructor all callback steps do nothing and urlCheck rejects every URL.
 */
package ixnodex.osd.common.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.melrorix.dfs.ec.common.BusProvider;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.util.CommonUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.webview.WebViewClient;

import java.util.Locale;
import java.util.Map;

import ixnodex.common.setting.DebugLog;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.pntsdk.ActionManager;
import ixnodex.osd.common.sharedpre.File_Setting;

public class CommWebViewClient extends WebViewClient {

	private final String LOGNAME = "CommMainClient";
	private final Context context;
	/**
	 * Guards the login or logout script so that it runs once. It is set true on the first finish
	 * of the default page and is cleared only through setCallScript.
	 */
	private boolean	isCallScript;
	private final String      defaultUrl;
	/**
	 * Hosts, optionally with scheme and path prefix, that may load inside this WebView. When the
	 * list is null or empty, every URL that reaches urlCheck goes out to the browser.
	 */
	private final String[]    validUrlList;
	private final Map<String, String> httpHeaders;
	private final CommClientCallback  clientCallback;

	public CommWebViewClient(Context context, String defaultUrl, String[] validUrlList, Map<String, String> httpHeaders, CommClientCallback clientCallback) {
		this.context       = context;
		this.isCallScript  = false;
		this.defaultUrl    = defaultUrl;
		this.validUrlList  = validUrlList;
		this.httpHeaders   = httpHeaders;
		this.clientCallback = clientCallback;
	}
	public CommWebViewClient() {
		this.context       = null;
		this.isCallScript  = false;
		this.defaultUrl    = "";
		this.validUrlList  = null;
		this.httpHeaders   = null;
		this.clientCallback = null;
	}

	// 랜딩 파라미터가 있으면 history.back 을 앱의 goServiceBack 으로 교체
	private void fnCustomHistoryBack(WebView view, String url) {
		// Called on both page start and page finish for the same URL. Only
		// UnsupportedOperationException is caught; it is logged and the page callback carries on.
		try {
			if(Navigator.hasLandingParameter(url)) {
				Logger.i(LOGNAME, "CustomHistoryBack : window.AF.goServiceBack :: "+url);
				view.loadUrl("javascript:window.history.back = function(){ window.AF.goServiceBack(); };");
			}
		} catch (UnsupportedOperationException e) {
			Logger.e(LOGNAME, "CustomHistoryBack error : " + e.getMessage());
		}
	}
	/*
	* AppScheme 이면 clientCallback 으로 넘긴다.
	* */
	private boolean checkSchemeWebToApp(final String url){
		// Matching is by prefix and is case-sensitive. A matching URL returns true even when no
		// callback is set, so it is consumed without any action.
		if(url == null) return false;

		if ((
			url.startsWith("shilladfscn://")
				|| url.startsWith("zenridor://")
				|| url.startsWith("shilladfscn://")
				|| url.startsWith("shilladfsen://")
				|| url.startsWith("shilladfsjp://")
				|| url.startsWith("shilldfs://")
				|| url.startsWith("shilldfscn://")
		)
		) {
			if(clientCallback != null) clientCallback.schemeWebToApp(url);
			return true;
		}
		return false;
	}
    /**
     * 연결된 서비스 링크에 대한 응답
     *
     * @param context 클라이언트 컨텍스트
     * @param url     Web 해당 URL이 연결된 서비스 링크 일 경우 처리.
     * @return true, 연결된 서비스 링크 관련 URL
     */
    private boolean checkGoOtherServiceLinkUrl(Context context, String url) {
		// The fixed tag "guide" is passed with every URL. With no callback this always returns
		// false.
		if(clientCallback != null && clientCallback.checkGoOtherServiceUrl(context, "guide", url) ) {
			DebugLog.d("@@@@ GoOtherServiceUrl :: "+url+" (guide)");
			return true;
		}
		return false;
    }

	private boolean urlCheck(String url){
		if(validUrlList == null || validUrlList.length <= 0) return false;
		Uri uri = Uri.parse(url);
		String host = uri.getHost();
		if(host == null) return false;
		host = host.toLowerCase(Locale.ROOT);
		String path = uri.getPath() == null ? "" : uri.getPath();
		for(String validUrl : validUrlList){
		    if(TextUtils.isEmpty(validUrl)) continue;
		    Uri valid = Uri.parse(validUrl.contains("://") ? validUrl : "https://" + validUrl);
		    String validHost = valid.getHost();
		    if(validHost == null) continue;
		    // Leading dots are stripped, so ".example.com" behaves like "example.com". An entry
		    // made only of dots becomes empty and is skipped.
		    validHost = validHost.toLowerCase(Locale.ROOT).replaceFirst("^\\.+", "");
		    if(validHost.isEmpty()) continue;
		    String validPath = valid.getPath() == null ? "" : valid.getPath();
		    if((host.equals(validHost) || host.endsWith("." + validHost)) && path.startsWith(validPath)) return true;
		}
		return false;
	}

	private void initNeedCheckBackPress(){
		if(clientCallback != null) clientCallback.initNeedCheckBackPress();
	}

    private void loadExternalView(String url) {
		// Without a context nothing is started. Any failure to start the activity, such as no app
		// handling the URL, is swallowed and the link is dropped.
		if(context == null) return;
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Setting the browser application id to this package asks the browser to reuse one tab
			// for links coming from this app.
			intent.putExtra("com.android.browser.application_id", context.getPackageName());
			context.startActivity(intent);
		} catch (Exception ignored) { }
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.d(LOGNAME, "OnPageFinished : " + url);

		fnCustomHistoryBack(view, url);

        // Check User Setting Data...
        if ( context != null && !isCallScript && url.equalsIgnoreCase(defaultUrl) )
		{
			// Set before the scripts run, so that a later finish of the default page, for example
			// after a reload, does not log in again.
			setCallScript(true);   // Call Script Mutual Blocking

            String login_id = File_Setting.getLoginId(context);
            String token = File_Setting.getToken(context);
			Logger.d(LOGNAME, "Setting value : id ->'" + login_id + "', token ->'" + (TextUtils.isEmpty(token) ? "" : "***") + "'");
            if ( TextUtils.isEmpty(login_id) || TextUtils.isEmpty(token) )
            {
                loadScript("logoutApp()");
            }
            else
            {
                String sAutoLogin = File_Setting.getAutoLogin(context)==1? "true":"false";
                // Passes the stored id and token as quoted JavaScript string literals and the
                // auto-login flag as a bare true or false. Only this branch posts the loginYN
                // event on the bus.
                loadScript("loginApp(2,'"+login_id+"','"+token+"',"+sAutoLogin+")");
				BusProvider.getInstance().post("loginYN");
            }
        }

		// Flushes cookies to persistent storage after every page finish, not only after the
		// default page.
		CookieSyncManager.getInstance().sync();
	}

	private void loadScript(final String script)
	{
		// Scripts run only through the callback. With no callback, login and logout are skipped
		// while isCallScript still stays true.
		if( clientCallback != null ) clientCallback.executeScript(script);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    super.onPageStarted(view, url, favicon);
		Logger.d(LOGNAME, "OnPageStarted : " + url);
		Logger.v("CheckOnBack", "Init FALSE page started (" + url + ")");

		// Resets the callback's back-press state at every page start, before any link checks.
		initNeedCheckBackPress();

		// 타 서비스 연결 링크 Check
		if(checkGoOtherServiceLinkUrl(view.getContext(), url)) {
			// A matching other-service link is stepped back in history, so this WebView returns to
			// the page that led there.
			view.goBack();
			return;
		}

		fnCustomHistoryBack(view, url);

		// web->app custom scheme
		checkSchemeWebToApp(url);
	}

	public void setCallScript(boolean bCallScript)
	{
		this.isCallScript = bCallScript;
	}

    @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.w( "Navigator", "@@@@ ShouldOverrideUrlLoading() url:"+url );
        // A null URL returns false, leaving WebView to apply its default handling.
        if(url == null) return false;

		// 타 서비스 연결 링크 Check
		if(checkGoOtherServiceLinkUrl(view.getContext(), url)) {
			return true;
		}

		// web->app custom scheme
		if(checkSchemeWebToApp(url)) {
			return true;
		}

		// S-Rewards
        if(url.contains("m-rewards")){
            if(context != null){
				Logger.d(LOGNAME, "ShouldOverrideUrlLoading :: go S-Rewards");
				NavigationManager.quickMenuSRewards(context, url);
            }
            return true;
        }

		// 인텐트 스킴 처리
		if(CommonUtil.isProcessIntent(context, url)) {
			Logger.d("INTENT", "FINISH-PROCESS :: "+url);
			return true;
		}

		Logger.v("CheckOnBack", "Init FALSE overriding");
		initNeedCheckBackPress();

		// WebView Load
		try {
			if(urlCheck(url))
			{
				Logger.d("EC", "add inApp=1 to header");
				// Allowed URLs under /estore/ that do not contain "login" open a separate activity
				// instead of loading here. With a null context the link is consumed silently.
				if (!url.contains("login") && url.contains("/estore/")) {

					if (context != null) {
						// 이커머스 화면으로 이동
						Intent intent = new Intent(ActionManager.ecaction(context));
						// REORDER_TO_FRONT brings an existing instance of that activity forward
						// rather than stacking a new one.
						intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						intent.putExtra("url", url);
						intent.putExtra("pushYn", "Y");
						intent.putExtra("title", "test");
						context.startActivity(intent);
					}
				} else {
					// Extra headers are sent only when the map has entries.
					if (httpHeaders == null || httpHeaders.size() == 0) {
						view.loadUrl(url);
					} else {
						view.loadUrl(url, httpHeaders);
					}
				}
			} else {
				Logger.d(LOGNAME, "ShouldOverrideUrlLoading :: Extern Browser :: "+url);
				loadExternalView(url);
			}
			// Every branch returns true, so WebView never loads the URL by itself. Only an
			// exception falls back to false, which lets WebView load the URL normally.
			return true;
		}
		catch(Exception exception)
		{
			return false;
		}
	}
}
