/*
 * Hosts one WebView that shows the rewards web service and routes its navigation between the page,
 * native screens and outside apps. onCreate configures the WebView (JavaScript, DOM storage, a
 * device-derived user agent, a JavaScript bridge, cookies and an extra request header) and picks
 * the first URL from intent extras, falling back to srewardsUrl. onNewIntent repeats that routing
 * for a running instance. UriWebViewClient intercepts each navigation and injects a login script
 * the first time the main page finishes after each resume, guarded by loginScriptDone. The back
 * key tries the navigator, then web history, then a timed double press to exit.
 */
package com.zenridor.melrorixEnMobile.srewards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.melrorix.dfs.ec.common.BusProvider;
import com.melrorix.dfs.ec.common.ECTracking;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.fab.FloatingActionMenu;
import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.melrorix.dfs.ec.common.util.DeviceUtil;
import com.melrorix.dfs.ec.common.util.ECCommDialog;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.webview.WebViewClient;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.push.apppushsetting.AdvertisingPushSetting;
import com.zenridor.melrorixEnMobile.push.apppushsetting.AppPushSetting;
import com.zenridor.melrorixEnMobile.push.apppushsetting.SRewardsPushSetting;
import com.zenridor.melrorixEnMobile.srewards.util.JsInterface;

import java.util.HashMap;
import java.util.Map;

import app.common.DeviceUtil2;
import app.common.NavigationHelper;
import common.PrefKeys;
import app.common.ResponseData;
import common.TextStrings;
import app.common.WebUtil;

import org.apache.commons.lang3.StringEscapeUtils;

import retrofit2.Call;
import retrofit2.Response;

import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.common.retrofit.vo.ResultVO;
import ixnodex.common.retrofit.vo.RetrofitCallbackListener;
import ixnodex.osd.common.activity.NavigatorManager;
import ixnodex.osd.common.activity.OApplication;
import ixnodex.osd.common.sharedpre.File_Setting;

public class SRewardsMainActivity extends Activity {

	private static final String TAG = WebUtil.decodeString("");

	private Context appContext;
	public WebView webView;
	/**
	 * Base service address read from a string resource in onCreate; used as the fallback landing
	 * page, the prefix for deep-link paths, the cookie target and the page that triggers the login
	 * script.
	 */
	private String srewardsUrl;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; a second press
	 * within 1500 ms of it ends the app.
	 */
	private long lastBackPressTime = 0;
	/**
	 * Set in onNewIntent from a query parameter of the incoming URL; becomes null when that
	 * parameter is absent, because getQueryParameter returns null then.
	 */
	public String lastQueryParam = "";
	/**
	 * Reset to false in every onResume and set to true after the first login injection, so login
	 * runs at most once per resume.
	 */
	public boolean loginScriptDone = false;
	/**
	 * Cleared to false by messageHandler when it receives a message whose what is 0.
	 */
	public boolean pageBusy;
	/**
	 * Host allow-list loaded from resources; isValidUrl keeps matching hosts inside the WebView.
	 */
	public String[] validUrls;
	/**
	 * Holds one header that is sent with every loadUrl call that passes this map.
	 */
	public Map<String, String> extraHeaders;
	/**
	 * Kept in a field so the delayed Runnable reads it when it runs; a second bundle intent within
	 * the 1 s delay overwrites it, and both Runnables then load the newer value.
	 */
	public String pendingUrl;
	public Handler messageHandler;
	/**
	 * Set just before the advertising push settings screen opens, so onResume loads a fixed URL
	 * once when the user returns.
	 */
	public boolean reloadOnResume = false;

	private FloatingActionMenu floatingMenu;

	/**
	 * Static accessor used by the inner classes; it returns null until onCreate assigns
	 * appContext.
	 */
	public static Context getAppContext(SRewardsMainActivity activity) {
		return activity.appContext;
	}

	public static String getSrewardsUrl(SRewardsMainActivity activity) {
		return activity.srewardsUrl;
	}

	/**
	 * From API 17 the base context is rebuilt from its own current configuration before attaching;
	 * older versions attach the application context instead of the given base.
	 */
	@Override
	public void attachBaseContext(Context base) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			base = base.createConfigurationContext(base.getResources().getConfiguration());
			super.attachBaseContext(base);
		} else
			super.attachBaseContext(base.getApplicationContext());
	}

	@Override
	public void finish() {
		// Zero animation resources suppress the exit transition.
		overridePendingTransition(0, 0);
		super.finish();
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.i(WebUtil.decodeString(""), PrefKeys.get(""));
		// Registers this activity with the application-wide activity list kept by OApplication.
		OApplication.getInstance().addActivity(this);
		srewardsUrl = getString(R.string.srewardsWebServicePath);

		setContentView(R.layout.activity_srewards_main);

		setupViews();

		webView = (WebView) findViewById(R.id.webview);

		appContext = this.getApplicationContext();

		// The chrome client supplies native dialogs for JavaScript alert and confirm and routes
		// console output to the log.
		webView.setWebChromeClient(new CustomWebChromeClient());
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		WebSettings websettings = webView.getSettings();

		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportMultipleWindows(false);

		websettings.setSupportZoom(false);
		websettings.setBlockNetworkImage(false);
		websettings.setLoadsImagesAutomatically(true);
		websettings.setUseWideViewPort(true);
		// LOAD_NO_CACHE makes every page load fetch from the network rather than from the HTTP
		// cache.
		websettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		websettings.setDefaultTextEncodingName(WebUtil.decodeString(""));
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setLoadsImagesAutomatically(true);

		// The user agent gets a device-derived value added between fixed fragments; when the
		// device info map lacks the checked key, a fixed default is used instead.
		Map<String, String> info = DeviceUtil.deviceInfo(appContext);
		String tabletLet = PrefKeys.get("");
		if (info.containsKey(PrefKeys.get("")))
			tabletLet = info.get(WebUtil.decodeString(""));
		String userAgent = webView.getSettings().getUserAgentString()
				+ WebUtil.decodeString("") + tabletLet
				+ PrefKeys.get("");

		webView.getSettings().setUserAgentString(userAgent);

		int versionSDK = Build.VERSION.SDK_INT;

		// Mixed-content mode exists only from API 21, so older versions skip this call.
		if (versionSDK >= 21)
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// Exposes a JsInterface holding this activity to page JavaScript under a fixed name, which
		// gives page scripts a way into this activity.
		webView.addJavascriptInterface(new JsInterface(this), WebUtil.decodeString(""));

		webView.setNetworkAvailable(true);

		webView.setWebViewClient(new UriWebViewClient());
		CookieManager cookieManager = CookieManager.getInstance();
		// Runs only above API 21, so on API 21 itself the cookie defaults stay unchanged.
		if (cookieManager != null && versionSDK > 21) {

			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(webView, true);

		}

		validUrls = getResources().getStringArray(R.array.srewards_valid_url);

		extraHeaders = new HashMap<>();
		extraHeaders.put(PrefKeys.get(""), WebUtil.decodeString(""));

		// The default Handler constructor binds to the calling thread's looper, here the main
		// thread, so pageBusy changes on the UI thread.
		messageHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				if (msg.what == 0) {
					pageBusy = false;
				}
			}
		};
		// Pushes an SRewards marker onto the Navigator stack; onKeyDown later asks Navigator
		// whether any SRewards entries remain.
		Navigator.pushNavigatorValue(NavigatorValue.SREWARD_ACTIVITY);

		Intent intent = getIntent();
		String url = "";
		String trackUrl = "";
		// A plain string extra is read first. A bundle extra, when it holds the key, replaces it:
		// the value is kept (HTML-unescaped) only if it contains a marker, and otherwise becomes
		// "". Example: a string extra is present and the bundle value lacks the marker, so url
		// ends up "" and the code below falls back to srewardsUrl.
		if (intent.hasExtra(PrefKeys.get("")))
			url = intent.getStringExtra(WebUtil.decodeString(""));
		if (intent.hasExtra(PrefKeys.get(""))) {
			Bundle bundle = intent.getBundleExtra(WebUtil.decodeString(""));
			if (bundle != null && bundle.containsKey(PrefKeys.get(""))) {
				url = bundle.getString(WebUtil.decodeString(""));

				if (url != null && url.contains(PrefKeys.get("")))
					url = StringEscapeUtils.unescapeHtml4(url);
				else
					url = "";
			}
		}
		if (TextUtils.isEmpty(url))
			url = this.srewardsUrl;

		if (intent.hasExtra(ECTracking.TRACK_PARAMETER)) {
			trackUrl = intent.getStringExtra(ECTracking.TRACK_PARAMETER);
		}

		// A non-empty tracking parameter is merged into the chosen URL by ECTracking.makeUrl
		// before loading.
		if (!TextUtils.isEmpty(trackUrl)) {
			url = ECTracking.makeUrl(url, trackUrl);
			Logger.d(ECTracking.LOG_TAG, WebUtil.decodeString("") + url);
		}

		webView.loadUrl(Navigator.makeLandingParameter(url), extraHeaders);

		// Copies the app's default cookies into the WebView for srewardsUrl and then persists
		// them, using CookieSyncManager before API 21 and CookieManager.flush from API 21; the
		// first load above has already been issued.
		ECUtil.appDefaultCookieCopyToWebview(appContext, "", srewardsUrl);
		if (versionSDK < 21)
			CookieSyncManager.getInstance().sync();
		else
			CookieManager.getInstance().flush();

		if (intent.hasExtra(PrefKeys.get(""))) {

			String deepLink = intent.getExtras().getString(WebUtil.decodeString(""));

			// A qualifying deep link has at least two parts after the split, and its second part
			// has three or more characters. Those first three characters are dropped and the rest
			// is appended to srewardsUrl. Example: a second part "abcitem" loads srewardsUrl +
			// "item". Both branches issue a second loadUrl on top of the one above.
			if (deepLink != null && deepLink.contains(PrefKeys.get("")) && deepLink.split(WebUtil.decodeString("")).length > 1 && deepLink.split(WebUtil.decodeString(""))[1].length() >= 3 && deepLink.contains(PrefKeys.get(""))) {
				String strDeepLink = deepLink.split(WebUtil.decodeString(""))[1];
				strDeepLink = this.srewardsUrl + strDeepLink.substring(3);
				Logger.d(PrefKeys.get(""), WebUtil.decodeString("") + strDeepLink);
				// Stops the load already started from url so that only the deep-link page
				// continues.
				webView.stopLoading();

				if (!TextUtils.isEmpty(trackUrl)) {
					strDeepLink = ECTracking.makeUrl(strDeepLink, trackUrl);
					Logger.d(ECTracking.LOG_TAG, PrefKeys.get("") + strDeepLink);
				}
				webView.loadUrl(Navigator.makeLandingParameter(strDeepLink), extraHeaders);

			} else {
				webView.loadUrl(Navigator.makeLandingParameter(url), extraHeaders);
			}
		}

		floatingMenu = (FloatingActionMenu) findViewById(R.id.floatingmenu_srewards);
		floatingMenu.setIconAnimated(false);
		floatingMenu.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back-key order: the navigator gets the first chance, then WebView history, then the
		// two-press exit; every back press returns true except the one that shows the toast.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (NavigatorManager.goBackService(this, webView)) {
				Logger.d(WebUtil.decodeString(""), PrefKeys.get(""));
				// The navigator took the back step; when no SRewards entries remain on its stack,
				// this activity closes.
				if (Navigator.isSRewardActivityEmpty()) {
					Logger.w(WebUtil.decodeString(""), PrefKeys.get(""));
					finish();
				}
			} else {
				if (webView.canGoBack()) {
					Logger.d(WebUtil.decodeString(""), PrefKeys.get(""));
					webView.goBack();
				} else {
					// Example: a press at t=10000 shows the toast; a press at 11200 is within
					// 11500 and exits; a press at 12000 shows the toast again. The toast path
					// returns false, so the key event is reported as not consumed.
					if (System.currentTimeMillis() > lastBackPressTime + 1500) {
						//어플리케이션 종료
						Toast.makeText(appContext, getString(R.string.gate_page_back_pressed), Toast.LENGTH_LONG).show();
						lastBackPressTime = System.currentTimeMillis();
						return false;
					}
					if (System.currentTimeMillis() <= lastBackPressTime + 1500) {
						// Moves the task to the background, finishes the activity and then kills
						// the whole process.
						moveTaskToBack(true);
						finish();
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Routing order: a data URI deep link first, then a URL string extra, then a bundle extra
	 * loaded after a delay, then the main page for an SPP intent, and otherwise a reload of the
	 * current page.
	 */
	@Override
	public void onNewIntent(Intent newIntent) {
		Logger.d(WebUtil.decodeString(""));
		String url = null;
		boolean isFromSPP = false;
		String trackUrl = "";// ECTracking : tracking url.
		if (newIntent != null) {
			isFromSPP = newIntent.getBooleanExtra(PrefKeys.get(""), false);
			if (newIntent.hasExtra(ECTracking.TRACK_PARAMETER)) {
				trackUrl = newIntent.getStringExtra(ECTracking.TRACK_PARAMETER);
			}
		}

		Navigator.pushNavigatorValue(NavigatorValue.SREWARD_ACTIVITY);

		Uri data = newIntent.getData();
		// Same deep-link rule as in onCreate: srewardsUrl plus the second part minus its first
		// three characters. Unlike onCreate, the landing parameter is added only for an SPP
		// intent.
		if (data != null) {
			String deepLinkUrl = data.toString();
			if (deepLinkUrl.contains(WebUtil.decodeString("")) && deepLinkUrl.split(PrefKeys.get("")).length > 1 && deepLinkUrl.split(PrefKeys.get(""))[1].length() >= 3) {
				String strDeepLink = deepLinkUrl.split(PrefKeys.get(""))[1];
				Logger.d(
						WebUtil.decodeString(""),
						PrefKeys.get("") + strDeepLink
								+ WebUtil.decodeString("") + strDeepLink.substring(3));
				String tmpUrl = this.srewardsUrl + strDeepLink.substring(3);

				if (!TextUtils.isEmpty(trackUrl)) {
					tmpUrl = ECTracking.makeUrl(tmpUrl, trackUrl);
					Logger.d(ECTracking.LOG_TAG, PrefKeys.get("") + tmpUrl);
				}

				if (isFromSPP) {
					tmpUrl = Navigator.makeLandingParameter(tmpUrl);
					Logger.d(WebUtil.decodeString(""), PrefKeys.get("") + tmpUrl);
				}

				webView.loadUrl(tmpUrl, extraHeaders);
				return;
			}
		}

		url = newIntent.getStringExtra(WebUtil.decodeString(""));
		final String notiUid = newIntent.getStringExtra(PrefKeys.get(""));

		if (url != null && !"".equals(url)) {
			Logger.i(WebUtil.decodeString(""), PrefKeys.get("") + url);

			// 서비스 메인 주소와 같으면 메인 주소로 맞춰서 로드
			if (this.srewardsUrl.equals(url + WebUtil.decodeString(""))) {
				url = this.srewardsUrl;
			}


			// lastQueryParam is stored for later use, while udk is only logged.
			Uri uri = Uri.parse(url);
			lastQueryParam = uri.getQueryParameter(PrefKeys.get(""));
			String udk = uri.getQueryParameter(WebUtil.decodeString(""));

			Logger.d(PrefKeys.get(""), WebUtil.decodeString("") + lastQueryParam + PrefKeys.get("") + udk);

			if (!TextUtils.isEmpty(trackUrl)) {
				url = ECTracking.makeUrl(url, trackUrl);
				Logger.d(ECTracking.LOG_TAG, WebUtil.decodeString("") + url);
			}

			if (isFromSPP) {
				url = Navigator.makeLandingParameter(url);
				Logger.d(PrefKeys.get(""), WebUtil.decodeString("") + url);
			}

			webView.loadUrl(url, extraHeaders);
		} else {
			// The bundle's URL is HTML-unescaped, then tracking is added and, for SPP, the landing
			// parameter, before a load is posted 1000 ms later.
			Bundle bundle = newIntent.getBundleExtra(PrefKeys.get(""));
			if (bundle != null) {
				pendingUrl = newIntent.getBundleExtra(WebUtil.decodeString("")).getString(PrefKeys.get(""));
				pendingUrl = StringEscapeUtils.unescapeHtml4(pendingUrl);
				Logger.i(WebUtil.decodeString(""), PrefKeys.get("") + pendingUrl);

				if (!TextUtils.isEmpty(trackUrl)) {
					pendingUrl = ECTracking.makeUrl(pendingUrl, trackUrl);
					Logger.d(ECTracking.LOG_TAG, WebUtil.decodeString("") + pendingUrl);
				}

				if (isFromSPP) {
					pendingUrl = Navigator.makeLandingParameter(pendingUrl);
					Logger.d(PrefKeys.get(""), WebUtil.decodeString("") + pendingUrl);
				}

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						webView.loadUrl(pendingUrl, extraHeaders);
					}
				}, 1000);
				return;
			}

			// An SPP intent without a URL lands on the main page with tracking and the landing
			// parameter.
			if (isFromSPP) {
				url = this.srewardsUrl;
				if (!TextUtils.isEmpty(trackUrl)) {
					url = ECTracking.makeUrl(url, trackUrl);
					Logger.d(ECTracking.LOG_TAG, PrefKeys.get("") + url);
				}

				url = Navigator.makeLandingParameter(url);
				Logger.d(WebUtil.decodeString(""), PrefKeys.get("") + url);
				webView.loadUrl(url, extraHeaders);

			} else {
				// Otherwise the current page reloads with the landing parameter, or the main page
				// loads when the WebView has no URL yet; tracking is added only in that fallback.
				if (ECUtil.isEmpty(webView.getUrl())) {
					url = this.srewardsUrl;
					if (!TextUtils.isEmpty(trackUrl)) {
						url = ECTracking.makeUrl(url, trackUrl);
						Logger.d(ECTracking.LOG_TAG, WebUtil.decodeString("") + url);
					}
				} else {
					url = webView.getUrl();
				}
				webView.loadUrl(Navigator.makeLandingParameter(url), extraHeaders);
			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cookie syncing below Lollipop is paused here and resumed in onResume; newer versions
		// need neither call.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onResume() {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			CookieSyncManager.getInstance().startSync();

		// One-shot reload requested before opening the advertising push settings screen; the flag
		// is cleared first so it happens only once.
		if (reloadOnResume) {
			reloadOnResume = false;
			webView.loadUrl(PrefKeys.get(""));
		}

		overridePendingTransition(0, 0);
		super.onResume();
		// Cleared after the activity has resumed, so the next finish of the main page injects the
		// login script again.
		loginScriptDone = false;

	}


	public class CustomWebChromeClient extends WebChromeClient {

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Returning true marks the message as handled after it has been written to the error
			// log with its line and source.
			Logger.e(DeviceUtil2.decodeXorString(""), consoleMessage.message() + ResponseData.xorDecode("") + consoleMessage.lineNumber() + DeviceUtil2.decodeXorString("") + consoleMessage.sourceId());
			return true;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// The dialog cannot be cancelled, so the JsResult is settled only through OK;
			// returning true tells the WebView that this dialog stands in for the default one.
			new AlertDialog.Builder(view.getContext())
					.setTitle(DeviceUtil2.decodeXorString(""))
					.setMessage(message)
					.setIcon(R.drawable.small_icon)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					})
					.setCancelable(false)
					.create()
					.show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			// OK confirms, while the Cancel button or a back dismissal cancels, so every path
			// settles the JsResult and the page's script continues.
			new AlertDialog.Builder(view.getContext())
					.setTitle(ResponseData.xorDecode(""))
					.setMessage(message)
					.setIcon(R.drawable.small_icon)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					})
					.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							result.cancel();
						}
					})
					.create()
					.show();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		// 윈도우가 생성 되었을때 호출됩니다.
		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog,
		                              boolean isUserGesture, android.os.Message resultMsg){
			// The child WebView uses the application context and the same navigation client and is
			// added as a child view of the main WebView. It is then handed back through the
			// transport in resultMsg, and sending the message completes the window creation.
			WebView newWebView = new WebView(SRewardsMainActivity.getAppContext(SRewardsMainActivity.this));
			newWebView.setWebViewClient(new UriWebViewClient());
			WebSettings settings = newWebView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			webView.addView(newWebView);
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();
			return true;
		}

		@Override
		public void onCloseWindow(WebView _window) {
		}
	}

	private class UriWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			Logger.d(PrefKeys.get(""), WebUtil.decodeString("") + url);

			// When the URL contains the marker and the part before the separator equals
			// srewardsUrl (ignoring case), that part replaces url, so the main page still counts
			// as the main page when it carries a query.
			if (url.contains(PrefKeys.get(""))) {
				String[] splitUrl = url.split(WebUtil.decodeString(""));
				if (getSrewardsUrl(SRewardsMainActivity.this).equalsIgnoreCase(splitUrl[0]))
					url = splitUrl[0];
			}

			if (!loginScriptDone && url.equalsIgnoreCase(getSrewardsUrl(SRewardsMainActivity.this))) {
				// 로그인 처리
				String userID = File_Setting.getLoginId(getAppContext(SRewardsMainActivity.this));
				String token = File_Setting.getToken(getAppContext(SRewardsMainActivity.this));

				// Chooses one of two fixed values depending on whether the stored auto-login
				// setting equals 1.
				String isAuto = File_Setting.getAutoLogin(getAppContext(SRewardsMainActivity.this)) == 1 ? PrefKeys.get("") : WebUtil.decodeString("");

				if (!loginScriptDone) 	// 로그인 이벤트
				{
					// A missing or empty login id or token loads a fixed script instead. Otherwise
					// a script built from the id, token and auto-login value is loaded, and an
					// event is posted on the bus.
					if (userID == null || userID.isEmpty() || (token == null || token.isEmpty())) {
						webView.loadUrl(PrefKeys.get(""));
					} else {
						webView.loadUrl(WebUtil.decodeString("") + userID + PrefKeys.get("") + token + WebUtil.decodeString("") + isAuto + PrefKeys.get(""));
						BusProvider.getInstance().post(WebUtil.decodeString(""));
					}
					// Set in both branches, so a failed or logged-out attempt is not retried until
					// the next resume.
					loginScriptDone = true;
				}
			}

		}

		// 웹페이지 호출될때 발생
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			Logger.d(PrefKeys.get(""), WebUtil.decodeString("") + url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.d(PrefKeys.get(""), WebUtil.decodeString("") + url);

			// Service URLs recognised by NavigationHelper are consumed before any cookie work or
			// routing.
			if (NavigationHelper.handleServiceUrl(view.getContext(), PrefKeys.get(""), url))
				return true;

			// Re-copies and persists the default cookies before every intercepted navigation, so
			// the next request to srewardsUrl carries them.
			ECUtil.appDefaultCookieCopyToWebview(getAppContext(SRewardsMainActivity.this), "", getSrewardsUrl(SRewardsMainActivity.this));

			// 쿠키
			int os_version_code = Build.VERSION.SDK_INT;

			if (os_version_code < 21)
				CookieSyncManager.getInstance().sync();
			else
				CookieManager.getInstance().flush();

			String cookie = CookieManager.getInstance().getCookie(getSrewardsUrl(SRewardsMainActivity.this));

			// only whether a cookie is set is logged, never its value
			Log.i(WebUtil.decodeString(""), PrefKeys.get("") + (cookie != null));

			// URLs matching any of these four markers go to another app through an intent carrying
			// the URL as data, and the WebView does not load them.
			if (url.contains(WebUtil.decodeString("")) || url.contains(PrefKeys.get("")) || url.contains(WebUtil.decodeString("")) || url.contains(PrefKeys.get(""))) {

				Intent intent = new Intent(WebUtil.decodeString(""));
				intent.setData(Uri.parse(url));
				startActivity(intent);
				return true;
			}

			//네이티브 처리
			else if (url.startsWith(PrefKeys.get(""))) {

				Intent intent = new Intent(WebUtil.decodeString(""), Uri.parse(url));
				// The intent is started from the application context, which is not an activity, so
				// FLAG_ACTIVITY_NEW_TASK is needed.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getAppContext(SRewardsMainActivity.this).startActivity(intent);
				return true;
			} else if (url.contains(PrefKeys.get("")) || url.contains(WebUtil.decodeString("")) || url.contains(PrefKeys.get("")) || url.contains(WebUtil.decodeString("")) || url.contains(PrefKeys.get(""))) {
				// push setting screens
				if (url.contains(WebUtil.decodeString(""))) {
					// When the registration call returns true, the settings screen opens at once.
					// The callback also opens it on a successful response with the matching result
					// code, and shows the failure dialog on any other response or on failure.
					if (RetrofitUtil.fnCallBackPushDeviceRegistEN(getAppContext(SRewardsMainActivity.this), new RetrofitCallbackListener<ResultVO>() {
						@Override
						public void onResponse(Call<ResultVO> call, Response<ResultVO> response) {
							if (response.isSuccessful() && TextStrings.decode("").equals(response.body().getResultCode())) {
								Intent intent = new Intent(SRewardsMainActivity.this, SRewardsPushSetting.class);
								startActivity(intent);
								return;
							}
							ECCommDialog.failAPIDialog(getAppContext(SRewardsMainActivity.this), R.drawable.small_icon);
						}

						@Override
						public void onfail(Call<ResultVO> call, Throwable t) {
							ECCommDialog.failAPIDialog(getAppContext(SRewardsMainActivity.this), R.drawable.small_icon);
						}
					})) {
						Intent intent = new Intent(SRewardsMainActivity.this, SRewardsPushSetting.class);
						startActivity(intent);
					}
				} else if (url.contains(PrefKeys.get(""))) {
					// Opens the app push settings with request code 50000 and a slide-in
					// animation.
					startActivityForResult(new Intent(getAppContext(SRewardsMainActivity.this), AppPushSetting.class), 50000);
					overridePendingTransition(R.anim.slide_in_from_right, R.anim.anim_alpha100);
				} else if (url.contains(WebUtil.decodeString(""))) {
					Logger.i(PrefKeys.get(""), WebUtil.decodeString(""));
					reloadOnResume = true;
					Intent intent = new Intent(SRewardsMainActivity.this, AdvertisingPushSetting.class);
					startActivity(intent);
				}
				return true;
			}
			else if (url.contains(PrefKeys.get(""))) {
				Logger.i(WebUtil.decodeString(""), PrefKeys.get(""));
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					Logger.i(WebUtil.decodeString(""), PrefKeys.get("") + DeviceUtil.getUUID(getAppContext(SRewardsMainActivity.this)));
					webView.loadUrl(WebUtil.decodeString("") + DeviceUtil.getUUID(getAppContext(SRewardsMainActivity.this)) + PrefKeys.get(""));
				}

			}

			// Allowed hosts load inside this WebView with the extra headers, and all others are
			// sent out through openExternalUrl; any exception returns false, which leaves the load
			// to the WebView itself.
			try {
				if (isValidUrl(url))
					view.loadUrl(url, extraHeaders);
				else {
					openExternalUrl(url);
				}
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}//end UriWebViewClient()

	/**
	 * Matches the exact host or any subdomain. Example: with "example.com" in the list,
	 * "example.com" and "shop.example.com" match, but "badexample.com" does not because of the "."
	 * prefix. A URL without a host, or an empty or null list, gives false.
	 */
	public boolean isValidUrl(String url) {
		if (validUrls != null && validUrls.length > 0) {
			String host = Uri.parse(url).getHost();
			for (int i = 0; i < validUrls.length; i++) {
				if (host != null && (host.equals(validUrls[i]) || host.endsWith("." + validUrls[i]))) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * Builds an intent from a fixed action and category and adds this package's name as an extra;
	 * any failure to start it, such as no matching app, is silently dropped.
	 */
	public void openExternalUrl(String url) {
		try {
			Intent intentWaiting = new Intent(PrefKeys.get(""), Uri.parse(url));
			intentWaiting.addCategory(WebUtil.decodeString(""));
			intentWaiting.putExtra(PrefKeys.get(""), getPackageName());
			startActivity(intentWaiting);
		} catch (Exception ex) {
		}
	}


	private void setupViews() {
	}
}
