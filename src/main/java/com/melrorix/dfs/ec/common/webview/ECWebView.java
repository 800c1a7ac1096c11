/*
 * A WebView subclass that can be set up in one of five modes: general page, API, category, main
 * popup or consulting talk. Each setup method installs its own WebViewClient, a JavaScript bridge
 * registered as "Android", a chrome client and a largely shared block of settings, and then copies
 * default cookies into the WebView. Callers must call setECBaseControl, and optionally
 * setProgressBar, before a setup method, because setup dereferences act and decides on progress
 * handling at that moment. Touch and scroll events go to an optional IScrollChangedCallback and
 * GestureDetector. Messages posted by the bridge return through apiHandler or mainWebviewhandler,
 * which route them to act.
 */
package com.melrorix.dfs.ec.common.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStructure;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melrorix.dfs.ec.common.Constants;
import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.util.Logger;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Calling a second setup method on the same instance replaces the WebViewClient and chrome client,
 * and re-registers the bridge under the same "Android" name.
 */
public class ECWebView extends ECBaseWebView {
	/**
	 * Kept because every setup method casts it to Activity and uses it for getDir, the download
	 * service and toasts, so it must be an Activity before any setup runs.
	 */
	private final Context context;
	private GestureDetector gestureDetector;
	/**
	 * While this is null, scroll changes and touch-up events are not forwarded anywhere.
	 */
	private IScrollChangedCallback mScrollChangedCallback;
	/**
	 * Each client field is filled only by its own setup method and otherwise stays null, so the
	 * accessors below work only after the matching setup has run.
	 */
	private ECWebViewClient ecWebViewClient;
	private ECTalkClient ecTalkClient;
	private ECCategoryClient ecCategoryClient;
	private ECAPIClient ecAPIClient;
	private ECMainPopupClient ecMainPopupClient;
	/**
	 * Created again on every setup call and handed the current jsListener and the handler chosen
	 * for that mode.
	 */
	protected ECJavascriptInterface jsinterface;
	public ECWebChromeClient ecWebCromeClient;
	public ECTalkWebChromeClient ecTalkWebCromeClient;
	
	/**
	 * Null by default; while it stays null, setup installs the plain chrome client with no
	 * progress wrapper.
	 */
	private ProgressBar progressBar = null;
	/**
	 * Rebuilt from context by every setup method.
	 */
	protected WeakReference<Activity> activityRef;

	public void initTickTime() {}
	
	/**
	 * onScrollActionUp fires on every ACTION_UP touch, whether or not a scroll happened; onScroll
	 * fires after each scroll change with the new and the old offsets.
	 */
	public interface IScrollChangedCallback {
		void onScrollActionUp();

		void onScroll(int l, int t, int oldl, int oldt);
	}

	/**
	 * All three constructors store the context and append the user-agent marker exactly once.
	 */
	public ECWebView(Context context) {
		super(context);		
		this.context = context;
		useragentSetting();
	}

	public ECWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		useragentSetting();
	}

	public ECWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		useragentSetting();
	}

	/**
	 * The marker is appended directly, with no space, so a default string ending in
	 * "Safari/537.36" ends in that token followed at once by the marker. Running this twice would
	 * append it twice.
	 */
	private void useragentSetting() {
		String userAgentString = getSettings().getUserAgentString();
		getSettings().setUserAgentString(userAgentString + "MelrorixApp");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The callback sees the touch-up before the gesture detector or the WebView has handled
		// the event.
		if (mScrollChangedCallback != null && ev.getAction() == MotionEvent.ACTION_UP) {
			mScrollChangedCallback.onScrollActionUp();
		}

		if (gestureDetector != null) {
			// Because of the short-circuit, super only receives the event when the detector
			// returns false; if the detector consumes a fling, the WebView itself never sees that
			// event.
			return gestureDetector.onTouchEvent(ev) || super.onTouchEvent(ev);
		} else {
			return super.onTouchEvent(ev);
		}
	}

	/**
	 * Starts true, and a wrapped chrome client sets it to false once a load reaches 100; only
	 * setProgressVisible(true) brings the bar back for later loads.
	 */
	private boolean isProgressVisible = true;
	
	private boolean isEnableTimeStampUrl(@NonNull String url) {
		return URLUtil.isNetworkUrl(url) &&
				!(url.endsWith("/estore/kr/ko/category") ||
						url.endsWith("/estore/kr/ko/app/webView/mainBanner"));
	}
	
	@Override
	public void loadUrl(@NonNull String url) {
		// The URL goes to super unchanged.
		String tagUrl = url;
		super.loadUrl(tagUrl);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders) {
		String tagUrl = url;
		super.loadUrl(tagUrl, additionalHttpHeaders);
	}

	/**
	 * Must be set before any setup method, which hands it to the clients and calls a method on it
	 * at the end; if it is null, that call throws after all settings have already been applied.
	 */
	protected ECBaseControl act;
	public void setECBaseControl(ECBaseControl act) {
		this.act = act;
	}

	/**
	 * Every callback is empty, so these bridge requests have no effect here. Because the field is
	 * protected and is read when setup runs, a subclass can assign a different listener before
	 * calling a setup method.
	 */
	protected ECJavascriptInterface.IJsListener jsListener = new ECJavascriptInterface.IJsListener() {
		public void requestCodeInfo() {}
		public void requestDeviceAutoOn( String url){}
		public void requestDeviceState(String deviceId) {}
		public void requestLogIn(String deviceId) {}
		public void requestLogOut() {}
		public void goMain(){}
	};

	@Override
	public void stopLoading() {
		// Stops the load first and then logs the current URL, or "NULL" when no page has been
		// loaded.
		super.stopLoading();
		if (getUrl() != null) {
			Logger.e("ECWebView stopped", getUrl());
		} else {
			Logger.e("ECWebView stopped", "NULL");
		}
	}



	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The callback runs after super, so the WebView's own scroll state is already updated when
		// onScroll sees the new offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (mScrollChangedCallback != null) {
			mScrollChangedCallback.onScroll(l, t, oldl, oldt);
		}
	}

	public IScrollChangedCallback getOnScrollChangedCallback() {
		return mScrollChangedCallback;
	}

	/**
	 * Passing null turns off both scroll and touch-up forwarding.
	 */
	public void setOnScrollChangedCallback(final IScrollChangedCallback onScrollChangedCallback) {
		mScrollChangedCallback = onScrollChangedCallback;
	}

	/**
	 * General page mode: it enables zoom, lets media play without a gesture, keeps the drawing
	 * cache, turns off autofill, routes bridge messages to mainWebviewhandler and, unlike the
	 * other modes, installs a download listener.
	 */
	@SuppressLint("NewApi")
	public void setWebView(int enableMode, int resetMode) {
		// Throws ClassCastException if the view was built with a non-Activity context.
		activityRef = new WeakReference<Activity>((Activity) context);
		WebSettings settings = getSettings();
		int apiVersion = android.os.Build.VERSION.SDK_INT;

		// On Android O and above, this view is excluded from autofill.
		if (apiVersion >= Build.VERSION_CODES.O) {
			setImportantForAutofill(IMPORTANT_FOR_AUTOFILL_NO);
		}

		setInitialScale(100);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setFocusableInTouchMode(true);
		setFocusable(true);

		// The later ON_DEMAND call on the same settings object replaces this value.
		getSettings().setPluginState(PluginState.ON);

		setDrawingCacheEnabled(true);

		setWillNotCacheDrawing(false);

		setSaveEnabled(true);

		setNetworkAvailable(true);

		// The client gets this view and act; isLoginResult and getECWebViewClient read this field.
		ecWebViewClient = new ECWebViewClient(context, this, act);
		setWebViewClient(ecWebViewClient);

		// Only this mode passes mainWebviewhandler, so codes 9300 and 9400 from the bridge are
		// acted on only in views set up by setWebView.
		jsinterface = new ECJavascriptInterface(context, this, mainWebviewhandler);
		jsinterface.setJsListener(jsListener);


		// Pages reach the bridge through a global JavaScript object with this name.
		addJavascriptInterface(jsinterface, "Android");

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(PluginState.ON_DEMAND);

		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBlockNetworkImage(false);
		settings.setLoadsImagesAutomatically(true);

		settings.setAllowContentAccess(true);

		settings.setDomStorageEnabled(true);

		settings.setAppCacheEnabled(true);// 웹 컨텐츠 캐시 기능 사용
		// 1024 * 1024 * 8 = 8,388,608 bytes; below API 18, a later step raises this limit.
		settings.setAppCacheMaxSize(1024 * 1024 * 8); // 8MB
		// Mode 0 is Context.MODE_PRIVATE, so the directory belongs to the app's private storage.
		settings.setAppCachePath(context.getDir("cache", 0).getPath());

		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(context.getDir("database", 0).getPath());

		settings.setAllowFileAccess(true);

		settings.setSupportMultipleWindows(true);
		settings.setTextZoom(100);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setSavePassword(false);

		settings.setSaveFormData(false);
		clearFormData();

		// NARROW_COLUMNS is the fallback: on API 19 and above it is replaced, and if that call
		// throws, NARROW_COLUMNS stays in place.
		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);

		try {
			if (apiVersion >= 19) {
				settings.setLayoutAlgorithm(LayoutAlgorithm.TEXT_AUTOSIZING);
			}
		} catch (Exception tx) {

		}

		// Below API 18, this replaces the 8 MB limit with Long.MAX_VALUE.
		if (apiVersion < 18) {
			settings.setAppCacheMaxSize(Long.MAX_VALUE);
		}

		if (apiVersion < 17) {
			settings.setEnableSmoothTransition(true);
		}

		if (apiVersion > 16) {
			// Set to false only in this mode, so media can start without a tap; the other setup
			// methods require a gesture.
			settings.setMediaPlaybackRequiresUserGesture(false);
		}
		
		if (apiVersion >= 21) {
			// 여러 도메인의 http 컨텐츠 로드 허용
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// Plain file access stays on from above, but scripts in file: pages cannot read other
		// files or other origins.
		if (apiVersion >= 16) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		// Below API 19, this replaces the "database" path set earlier with a "databases"
		// directory.
		if (apiVersion < 19) {
			settings.setDatabasePath(context.getDir("databases", 0).getPath());
		}
		
		CookieManager cookieManager = CookieManager.getInstance();

		// The check is strictly greater than 21, so on API 21 itself this block is skipped and the
		// cookie defaults remain.
		if (cookieManager != null && apiVersion > 21) {
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(this, true);
		}

		if (progressBar != null) {
			// Trace: progress 30 shows the bar at 30 and makes it visible again if it was gone;
			// progress 100 hides it and clears isProgressVisible, so later loads keep it hidden
			// until setProgressVisible(true). A bar set after setup does not affect this client.
			ecWebCromeClient = new ECWebChromeClient(context, this, enableMode, resetMode, act) {
				public void onProgressChanged(WebView view, int progress) {
					if (isProgressVisible) {
						progressBar.setProgress(progress);

						if (progress == 100) {
							progressBar.setVisibility(View.GONE);
							isProgressVisible = false;
						} else {
							if (progressBar.getVisibility() == View.GONE) {
								progressBar.setVisibility(View.VISIBLE);
							}
						}
					} else {
						progressBar.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, progress);
				};
			};
		} else {
			ecWebCromeClient = new ECWebChromeClient(context, this, enableMode, resetMode, act);
		}

		setWebChromeClient(ecWebCromeClient);
		
		// Runs after the clients are installed and needs act to be non-null.
		ECUtil.appDefaultCookieCopyToWebview(context, act.getWeChatAppId(), ECConstants.MELRORIX_DOMAIN);

		setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Logger.d("alskaejr", "url : " + url);
				Logger.d("alskaejr", "userAgent : " + userAgent);
				Logger.d("alskaejr", "contentDisposition : " + contentDisposition);
				Logger.d("alskaejr", "mimetype : " + mimetype);
				Logger.d("alskaejr", "contentLength : " + contentLength);

				Logger.d("alskaejr", "URLUtil.guessFileName(url, contentDisposition, mimetype) :  : " + URLUtil.guessFileName(url, contentDisposition, mimetype));

				try {
					// Uri.parse and the Request constructor accept only some URLs; a non-http(s)
					// URL throws, which leads to the catch block below.
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
					request.setMimeType(mimetype);

					// The cookies stored for this URL and the page's user agent are forwarded, so
					// the download uses the same session as the page.
					String cookies = CookieManager.getInstance().getCookie(url);

					request.addRequestHeader("cookie", cookies);
					request.addRequestHeader("User-Agent", userAgent);

					request.setDescription("Download file...");
					// The name is guessed from the same three inputs each time, so the title and
					// the destination file always match.
					request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));

					request.allowScanningByMediaScanner();
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					// The file is written to the public Downloads directory, and a notification
					// stays visible after the download completes.
					request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
					DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
					manager.enqueue(request);
					Toast.makeText(context.getApplicationContext(), "Downloading File", //To notify the Client that the file is being downloaded
								Toast.LENGTH_LONG).show();
	

				} catch (Exception e) {

					// Any failure while building or enqueuing ends up here. If storage permission
					// is missing, both branches request it with code 110, and the result is
					// delivered to the Activity's onRequestPermissionsResult. This method does not
					// retry the download.
					if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							ActivityCompat.requestPermissions((Activity) context, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 110);
						} else {							
							ActivityCompat.requestPermissions((Activity) context, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 110);
						}
					}
				}
			}
		});
	}


	
	/**
	 * API mode: zoom off, media needs a gesture, and the client also gets the view argument.
	 * Bridge messages go to apiHandler, and there is no download listener, autofill opt-out or
	 * drawing-cache setup.
	 */
	@SuppressLint("NewApi")
	public void setAPI(int enableMode, int resetMode, ECWebView view) {
		activityRef = new WeakReference<Activity>((Activity) context);
		WebSettings settings = getSettings();
		int apiVersion = android.os.Build.VERSION.SDK_INT;
		
		setInitialScale(100);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setFocusableInTouchMode(true);
		setFocusable(true);

		setSaveEnabled(true);
		
		setNetworkAvailable(true);
		
		// The view argument lets the client act on a second ECWebView besides this one.
		ecAPIClient = new ECAPIClient(context, this, view, act);
		setWebViewClient(ecAPIClient);
		
		
		
		// With apiHandler, the bridge's messages for the three request codes reach
		// act.showRecommendShop.
		jsinterface = new ECJavascriptInterface(context, this, apiHandler);
		jsinterface.setJsListener(jsListener);

		addJavascriptInterface(jsinterface, "Android");

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(PluginState.ON_DEMAND);

		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBlockNetworkImage(false);
		settings.setLoadsImagesAutomatically(true);

		settings.setAllowContentAccess(true);

		settings.setDomStorageEnabled(true);

		settings.setAppCacheEnabled(true);// 웹 컨텐츠 캐시 기능 사용
		settings.setAppCacheMaxSize(1024 * 1024 * 8); // 8MB
		settings.setAppCachePath(context.getDir("cache", 0).getPath());

		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(context.getDir("database", 0).getPath());

		settings.setAllowFileAccess(true);

		settings.setSupportMultipleWindows(true);
		settings.setTextZoom(100);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setSavePassword(false);

		settings.setSaveFormData(false);
		clearFormData();

		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);

		try {
			if (apiVersion >= 19) {
				settings.setLayoutAlgorithm(LayoutAlgorithm.TEXT_AUTOSIZING);
			}
		} catch (Exception tx) {
		}

		if (apiVersion < 18) {
			settings.setAppCacheMaxSize(Long.MAX_VALUE);
		}

		if (apiVersion < 17) {
			settings.setEnableSmoothTransition(true);
		}

		if (apiVersion > 16) {
			settings.setMediaPlaybackRequiresUserGesture(true);
		}

		if (apiVersion >= 21) {
			// 여러 도메인의 http 컨텐츠 로드 허용
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		if (apiVersion >= 16) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		if (apiVersion < 19) {
			settings.setDatabasePath(context.getDir("databases", 0).getPath());
		}

		CookieManager cookieManager = CookieManager.getInstance();

		if (cookieManager != null && apiVersion > 21) {
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(this, true);
		}
		
		if (progressBar != null) {
			ecWebCromeClient = new ECWebChromeClient(context, this, enableMode, resetMode, act) {
				public void onProgressChanged(WebView view, int progress) {
					if (isProgressVisible) {
						progressBar.setProgress(progress);

						if (progress == 100) {
							progressBar.setVisibility(View.GONE);
							isProgressVisible = false;
						} else {
							if (progressBar.getVisibility() == View.GONE) {
								progressBar.setVisibility(View.VISIBLE);
							}
						}
					} else {
						progressBar.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, progress);
				};
			};
		} else {
			ecWebCromeClient = new ECWebChromeClient(context, this, enableMode, resetMode, act);
		}

		setWebChromeClient(ecWebCromeClient);

		ECUtil.appDefaultCookieCopyToWebview(context, act.getWeChatAppId(), ECConstants.MELRORIX_DOMAIN);
	}

	// 카테고리 webview
	@SuppressLint("NewApi")
	public void setCategory(int enableMode, int resetMode, ECWebView view) {
		// Category mode: the same settings as API mode but with zoom on. The bridge gets a handler
		// whose messages are ignored.
		activityRef = new WeakReference<Activity>((Activity) context);
		WebSettings settings = getSettings();
		int apiVersion = android.os.Build.VERSION.SDK_INT;

		setInitialScale(100);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setFocusableInTouchMode(true);
		setFocusable(true);

		setSaveEnabled(true);
		
		setNetworkAvailable(true);
		
		// The assignment inside the call keeps the client so hideCategory can reach it later.
		setWebViewClient(ecCategoryClient = new ECCategoryClient(context, this, view, act));
		
		// A plain Handler leaves handleMessage empty, so anything the bridge posts to it in this
		// mode is dropped.
		jsinterface = new ECJavascriptInterface(context, this, new Handler());
		jsinterface.setJsListener(jsListener);

		addJavascriptInterface(jsinterface, "Android");

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(PluginState.ON_DEMAND);

		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBlockNetworkImage(false);
		settings.setLoadsImagesAutomatically(true);

		settings.setAllowContentAccess(true);

		settings.setDomStorageEnabled(true);

		settings.setAppCacheEnabled(true);// 웹 컨텐츠 캐시 기능 사용
		settings.setAppCacheMaxSize(1024 * 1024 * 8); // 8MB
		settings.setAppCachePath(context.getDir("cache", 0).getPath());

		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(context.getDir("database", 0).getPath());

		settings.setAllowFileAccess(true);

		settings.setSupportMultipleWindows(true);
		settings.setTextZoom(100);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setSavePassword(false);

		settings.setSaveFormData(false);
		clearFormData();

		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);

		try {
			if (apiVersion >= 19) {
				settings.setLayoutAlgorithm(LayoutAlgorithm.TEXT_AUTOSIZING);
			}
		} catch (Exception tx) {
		}

		if (apiVersion < 18) {
			settings.setAppCacheMaxSize(Long.MAX_VALUE);
		}

		if (apiVersion < 17) {
			settings.setEnableSmoothTransition(true);
		}

		if (apiVersion > 16) {
			settings.setMediaPlaybackRequiresUserGesture(true);
		}

		if (apiVersion >= 21) {
			// 여러 도메인의 http 컨텐츠 로드 허용
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		if (apiVersion >= 16) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		if (apiVersion < 19) {
			settings.setDatabasePath(context.getDir("databases", 0).getPath());
		}

		CookieManager cookieManager = CookieManager.getInstance();

		if (cookieManager != null && apiVersion > 21) {
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(this, true);
		}

		if (progressBar != null) {
			ecWebCromeClient = new ECWebChromeClient(context, this, enableMode, resetMode, act) {
				public void onProgressChanged(WebView view, int progress) {
					if (isProgressVisible) {
						progressBar.setProgress(progress);

						if (progress == 100) {
							progressBar.setVisibility(View.GONE);
							isProgressVisible = false;
						} else {
							if (progressBar.getVisibility() == View.GONE) {
								progressBar.setVisibility(View.VISIBLE);
							}
						}
					} else {
						progressBar.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, progress);
				};
			};
		} else {
			ecWebCromeClient = new ECWebChromeClient(context, this, enableMode, resetMode, act);
		}

		setWebChromeClient(ecWebCromeClient);

		ECUtil.appDefaultCookieCopyToWebview(context, act.getWeChatAppId(), ECConstants.MELRORIX_DOMAIN);
	}
	
	@SuppressLint("NewApi")
	public void setMainPopup(int enableMode, int resetMode, ECWebView view) {
		// Main popup mode: zoom off, and it differs from the other modes only in bypassing the
		// cache.
		activityRef = new WeakReference<Activity>((Activity) context);
		WebSettings settings = getSettings();
		int apiVersion = android.os.Build.VERSION.SDK_INT;
		
		setInitialScale(100);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setFocusableInTouchMode(true);
		setFocusable(true);

		
		
		setSaveEnabled(true);
		
		setNetworkAvailable(true);
		
		ecMainPopupClient = new ECMainPopupClient(context, this, view, act);
		setWebViewClient(ecMainPopupClient);
		
		jsinterface = new ECJavascriptInterface(context, this, new Handler());
		jsinterface.setJsListener(jsListener);

		addJavascriptInterface(jsinterface, "Android");

		// LOAD_NO_CACHE always fetches from the network, so the popup never shows a stale cached
		// copy; every other mode uses LOAD_DEFAULT.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(PluginState.ON_DEMAND);

		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBlockNetworkImage(false);
		settings.setLoadsImagesAutomatically(true);

		settings.setAllowContentAccess(true);

		settings.setDomStorageEnabled(true);

		settings.setAppCacheEnabled(true);// 웹 컨텐츠 캐시 기능 사용
		settings.setAppCacheMaxSize(1024 * 1024 * 8); // 8MB
		settings.setAppCachePath(context.getDir("cache", 0).getPath());

		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(context.getDir("database", 0).getPath());

		settings.setAllowFileAccess(true);

		settings.setSupportMultipleWindows(true);
		settings.setTextZoom(100);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setSavePassword(false);

		settings.setSaveFormData(false);
		clearFormData();

		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);

		try {
			if (apiVersion >= 19) {
				settings.setLayoutAlgorithm(LayoutAlgorithm.TEXT_AUTOSIZING);
			}
		} catch (Exception tx) {
		}

		if (apiVersion < 18) {
			settings.setAppCacheMaxSize(Long.MAX_VALUE);
		}

		if (apiVersion < 17) {
			settings.setEnableSmoothTransition(true);
		}

		if (apiVersion > 16) {
			settings.setMediaPlaybackRequiresUserGesture(true);
		}

		if (apiVersion >= 21) {
			// 여러 도메인의 http 컨텐츠 로드 허용
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		if (apiVersion >= 16) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}

		if (apiVersion < 19) {
			settings.setDatabasePath(context.getDir("databases", 0).getPath());
		}

		CookieManager cookieManager = CookieManager.getInstance();

		if (cookieManager != null && apiVersion > 21) {
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(this, true);
		}
		
		if (progressBar != null) {
			ecWebCromeClient = new ECWebChromeClient(context, this, enableMode, resetMode, act) {
				public void onProgressChanged(WebView view, int progress) {
					if (isProgressVisible) {
						progressBar.setProgress(progress);

						if (progress == 100) {
							progressBar.setVisibility(View.GONE);
							isProgressVisible = false;
						} else {
							if (progressBar.getVisibility() == View.GONE) {
								progressBar.setVisibility(View.VISIBLE);
							}
						}
					} else {
						progressBar.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, progress);
				};
			};
		} else {
			ecWebCromeClient = new ECWebChromeClient(context, this, enableMode, resetMode, act);
		}

		setWebChromeClient(ecWebCromeClient);

		ECUtil.appDefaultCookieCopyToWebview(context, act.getWeChatAppId(), ECConstants.MELRORIX_DOMAIN);
	}

	/**
	 * Returns null unless setWebView has run on this instance.
	 */
	public ECWebViewClient getECWebViewClient(){
		return ecWebViewClient;
	}
	
	public void hideCategory() {
		// Throws NullPointerException unless setCategory has run first, because only that method
		// fills ecCategoryClient.
		ecCategoryClient.web2app_hideCategory();
	}

	public boolean isLoginResult() {
		// Like getECWebViewClient, this depends on setWebView having run, otherwise it throws.
		return ecWebViewClient.isLoginResult();
	}
	
	/**
	 * Created while the view is being constructed, on the constructing thread's looper. The three
	 * request codes each pass the same code to showRecommendShop, and any other code is ignored.
	 */
	final Handler apiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.REQUEST_IS_LOGIN_USER:
				act.showRecommendShop(Constants.REQUEST_IS_LOGIN_USER);
				break;
			case Constants.REQUEST_RECOMM_PRODUCT:
				act.showRecommendShop(Constants.REQUEST_RECOMM_PRODUCT);
				break;
			case Constants.REQUEST_FAILED:
				act.showRecommendShop(Constants.REQUEST_FAILED);
				break;
			}
		}
	};
	
	/**
	 * Receives bridge messages only in setWebView mode; 9300 and 9400 are handled, and every other
	 * code falls through.
	 */
	@SuppressLint("HandlerLeak")
	final Handler mainWebviewhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Logger.d("alskaejr", "mama\n come here handleMessage msg.what: " + msg.what);
			Logger.d("alskaejr", "mama\n come here handleMessage msg.what: " + canGoBack()); 
			switch (msg.what) {
				case 9300 :
					String preUrl = "";
					String touchId = "";
					Uri uri = Uri.parse((String) msg.obj);
				
					preUrl = uri.getQueryParameter("from");
					touchId = uri.getQueryParameter("to");
		
					String watchTvAppLink = uri.getQueryParameter("backWatchTv");
					
					// Only the presence of the key matters: even an empty backWatchTv value
					// selects the fixed link, and its absence passes null.
					if(watchTvAppLink != null){
						act.gobackOtherService(preUrl, touchId, "fnLaLaTV://backWatchTv");
					}else{
						act.gobackOtherService(preUrl, touchId, null);
					}
					
					Logger.d("alskaejr", "gobackOtherService preUrl: " + getUrl()); 
				
					break;
		
				case 9400 :
					Logger.i("Navigator", "Script Interface :: goBackSteps .....");
					// Navigation is left to act rather than to this WebView's own back stack.
					act.goBack();
					break;
				
				default :
					break;
			}
		}
	};


	/**
	 * Consulting talk mode: zoom on and media needs a gesture. It installs ECTalkClient and stores
	 * its chrome client in ecTalkWebCromeClient, leaving ecWebCromeClient as it was before.
	 */
	@SuppressLint("NewApi")
	public void setConsultingTalk(int enableMode, int resetMode, ECWebView view) {		
		activityRef = new WeakReference<Activity>((Activity) context);
		WebSettings settings = getSettings();
		int apiVersion = android.os.Build.VERSION.SDK_INT;

		setInitialScale(100);
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setFocusableInTouchMode(true);
		setFocusable(true);

		setSaveEnabled(true);
		
		setNetworkAvailable(true);
		
		ecTalkClient = new ECTalkClient(context, this, view, act);
		setWebViewClient(ecTalkClient);
		
		jsinterface = new ECJavascriptInterface(context, this, new Handler());
		jsinterface.setJsListener(jsListener);

		addJavascriptInterface(jsinterface, "Android");

		settings.setCacheMode(WebSettings.LOAD_DEFAULT);

		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(PluginState.ON_DEMAND);

		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBlockNetworkImage(false);
		settings.setLoadsImagesAutomatically(true);

		settings.setAllowContentAccess(true);

		settings.setDomStorageEnabled(true);

		settings.setAppCacheEnabled(true);// 웹 컨텐츠 캐시 기능 사용
		settings.setAppCacheMaxSize(1024 * 1024 * 8); // 8MB
		settings.setAppCachePath(context.getDir("cache", 0).getPath());

		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(context.getDir("database", 0).getPath());

		settings.setAllowFileAccess(true);

		settings.setSupportMultipleWindows(true);
		settings.setTextZoom(100);

		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		settings.setSavePassword(false);

		settings.setSaveFormData(false);
		clearFormData();

		settings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);

		try {
			if (apiVersion >= 19) {
				settings.setLayoutAlgorithm(LayoutAlgorithm.TEXT_AUTOSIZING);
			}
		} catch (Exception tx) {
		}

		if (apiVersion < 18) {
			settings.setAppCacheMaxSize(Long.MAX_VALUE);
		}

		if (apiVersion < 17) {
			settings.setEnableSmoothTransition(true);
		}

		if (apiVersion > 16) {
			settings.setMediaPlaybackRequiresUserGesture(true);
		}

		if (apiVersion >= 21) {
			// 여러 도메인의 http 컨텐츠 로드 허용
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		if (apiVersion >= 16) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);

		}

		if (apiVersion < 19) {
			settings.setDatabasePath(context.getDir("databases", 0).getPath());
		}

		CookieManager cookieManager = CookieManager.getInstance();

		if (cookieManager != null && apiVersion > 21) {
			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(this, true);
		}

		if (progressBar != null) {
			ecTalkWebCromeClient = new ECTalkWebChromeClient(context, this, enableMode, resetMode, act) {
				public void onProgressChanged(WebView view, int progress) {
					if (isProgressVisible) {
						progressBar.setProgress(progress);
	
						if (progress == 100) {
							progressBar.setVisibility(View.GONE);
							isProgressVisible = false;
						} else {
							if (progressBar.getVisibility() == View.GONE) {
								progressBar.setVisibility(View.VISIBLE);
							}
						}
					} else {
						progressBar.setVisibility(View.GONE);
					}
					super.onProgressChanged(view, progress);
				};
			};
		} else {
			ecTalkWebCromeClient = new ECTalkWebChromeClient(context, this, enableMode, resetMode, act);
		}

		setWebChromeClient(ecTalkWebCromeClient);

		ECUtil.appDefaultCookieCopyToWebview(context, act.getWeChatAppId(), ECConstants.MELRORIX_DOMAIN);
	}


	/**
	 * Must be called before a setup method; the chrome client only wraps a bar that already exists
	 * when setup runs.
	 */
	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	/**
	 * Passing true makes the next load show the bar again after a finished load has hidden it.
	 */
	public void setProgressVisible(boolean isProgressVisible) {
		this.isProgressVisible = isProgressVisible;
	}
	

	@Override
	public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
		// Any exception from the autofill structure request is swallowed, so the view keeps
		// working without autofill data.
		try {
			super.onProvideAutofillVirtualStructure(structure, flags);
		} catch (Exception e) {
			// ignored
		}
	}
	
	/**
	 * Once set, the detector sees every touch first, and events it consumes never reach the
	 * WebView.
	 */
	public void setGestureDetector(GestureDetector gd) {
		gestureDetector = gd;
	}

	@Override
	public void setVisibility(int visibility) {
		// The state change happens first; logging follows only when a URL is loaded.
		super.setVisibility(visibility);

		// Any value other than VISIBLE or INVISIBLE is logged as gone.
		if (getUrl() != null) {
			if (visibility == View.VISIBLE) {
				Logger.d("ECWebView visibled", getUrl());
			} else if (visibility == View.INVISIBLE) {
				Logger.d("ECWebView invisibled", getUrl());
			} else {
				Logger.d("ECWebView gone", getUrl());
			}
		}
	}

}
