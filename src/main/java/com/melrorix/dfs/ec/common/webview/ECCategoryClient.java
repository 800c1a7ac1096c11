/*
 * Intercepts navigations in a category WebView. Category pages load in place, custom app-scheme
 * URLs are decoded as commands, and everything else is forwarded to a separate target WebView
 * before the category is hidden. A command names its action in the URL authority and usually
 * carries a JSON object as its query. Handlers turn it into calls on the ECBaseControl host, or
 * into javascript: calls back into the page. SSL errors are reported in a dialog and the load is
 * cancelled.
 */
package com.melrorix.dfs.ec.common.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.util.Logger;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves one category WebView, one target ECWebView and one host. Within this class, the only
 * field changed after construction is isLoginResult.
 */
public class ECCategoryClient extends WebViewClient {

	/**
	 * Used for the SSL dialog and the device UUID lookup. The constructor casts it to Activity, so
	 * any other Context type throws ClassCastException.
	 */
	private final Context          context;
	/**
	 * The category page itself; the app2web_call_* methods run their javascript: calls here.
	 */
	protected WebView        	   webView;
	/**
	 * Receives every navigation that is neither a category page nor a command. When null, such
	 * navigations are dropped without loading anything.
	 */
	protected ECWebView            mTargetWebView;
	protected ECBaseControl        act;
	protected WeakReference<Activity> activityRef;
	private String PUSHIPIA_LOGINED;

	/**
	 * Starts true so the first iamReady asks the page for its UID. iamReady clears it, a setUID
	 * arriving from a /login/result URL sets it again, and logout/success clears it.
	 */
	private boolean isLoginResult = true;

	public ECCategoryClient(Context context, WebView webView, ECWebView targetWebView, ECBaseControl act) {
		this.context = context;
		activityRef = new WeakReference<Activity>((Activity) context);
		this.webView = webView;
		this.mTargetWebView = targetWebView;
		this.act = act;
	}

	//Error Exception Handler
	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		try {

			// Only dialog type 1 is dismissed here; type 2 from showAniLoading stays until
			// dismissAniLoading arrives.
			act.loadingCustomDialogDismiss(1);
			hideErrorPage(webView);

 		}catch( Exception exception) {
 			exception.printStackTrace();
 		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.d("Integration_log", "CATEGORY CLIENT onPageStarted() : " + url);
	}

	//웹뷰에 어떤 페이지가 로딩을 끝마쳤으며 자신에게 됬을을 알려준다
	@Override
	public void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);

		Logger.d("Integration_log", "CATEGORY CLIENT onPageFinished()");
	}

	/**
	 * Replaces the failed page with an empty HTML document so the WebView's built-in error page is
	 * not left showing.
	 */
	private void hideErrorPage(WebView webView) {
		webView.loadData("<html></html>", "text/html", null);
	}

	/**
	 * Returning false lets the category WebView load the URL itself. Every other path returns
	 * true, so the URL is run as a command, opened externally, or sent to mTargetWebView.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		Logger.d("Integration_log", "CATEGORY CLIENT shouldOverrideUrlLoading() : " + url);

		Logger.d("devtrace", "before @#!#!@#@!#!@#!# url : " + url);

		// Category pages stay in place unless the URL involves login.
		// '.../estore/kr/ko/category/10' returns false here, while
		// '.../login?nextUrl=/estore/kr/ko/category' falls through and is redirected below.
		if ( (url.contains("/category") && !url.contains("/login")) ) {
			return false;
		}

		if (isAppScheme(url)) {

			web2app(webView, url);

			return true;
		}

		if( mTargetWebView != null ) {

			// Paths under the domain constant's /comm/ are handed to the host's
			// loadUrlAdditionalHttpHeaders rather than loaded directly here.
			if (url.contains(ECConstants.MELRORIX_DOMAIN + "/comm/")) {
				act.loadUrlAdditionalHttpHeaders(url);


			} else {

				// The match ignores case, so 'UIEL=Desktop' also opens outside the app. The early
				// return skips hideCategory, leaving the category shown.
				if (url.toLowerCase().contains("uiel=desktop")) {
					Intent desktopIntent = new Intent();
					desktopIntent.setAction(Intent.ACTION_VIEW);
					desktopIntent.setData(Uri.parse(url ));
					act.startActivityEx(desktopIntent);
					return true;

				} else {

					Logger.d("devtrace", "before @#!#!@#@!#!@#!# targetUrl : " + url);

					if (url.contains("?nextUrl=/estore/kr/ko/category") ) {
						url = url.replace("?nextUrl=/estore/kr/ko/category", "");
					}

					if (url.contains("?nextUrl=/estore/kr/zh/category") ) {
						url = url.replace("?nextUrl=/estore/kr/zh/category", "");
					}

					if (url.contains("?nextUrl=/estore/kr/ja/category") ) {
						url = url.replace("?nextUrl=/estore/kr/ja/category", "");
					}

					if (url.contains("?nextUrl=/estore/kr/en/category") ) {
						url = url.replace("?nextUrl=/estore/kr/en/category", "");
					}



					Logger.d("devtrace", "@#!#!@#@!#!@#!# targetUrl : " + url);
					mTargetWebView.loadUrl(url);
				}
			}


			// Runs after both the /comm/ path and the plain load path, so any navigation forwarded
			// out of the category hides it.
			act.hideCategory();

		}

		// Also reached when mTargetWebView is null, so those URLs are consumed without loading.
		return true;


	}

	/**
	 * Compares the parsed scheme with a fixed list, ignoring case. A relative URL has a null
	 * scheme and returns false.
	 */
	private static boolean isAppScheme(String url) {
		String scheme = Uri.parse(url).getScheme();
		if (scheme == null) {
			return false;
		}
		String[] appSchemes = {"shilladfscn", "zenridor", "shilldfs", "shilldfscn", "shilladfsjp", "shilladfsen"};
		for (String appScheme : appSchemes) {
			if (appScheme.equalsIgnoreCase(scheme)) {
				return true;
			}
		}
		return false;
	}

	public void app2web_call_getUID() {
		Logger.d("Integration_log", "App to Web :::: javascript:getStoreUID()");
		webView.loadUrl("javascript:getStoreUID();");
	}

	public void app2web_call_getKeyword() {
		Logger.d("Integration_log", "App to Web :::: javascript:getKeyword()");
		webView.loadUrl("javascript:getKeyword();");
	}

	private void web2app(WebView webView, String url) {
		act.addStringForDevLogView(url);

		String queryString = null;
		String host = null;
		Uri uri = Uri.parse(url);
		host = uri.getAuthority();
		queryString = uri.getQuery();

		if("iamReady".equals(host)) {
			Logger.d("EC", "-- melrorix : ECWevViewClient : web2app : iamReady : url : " + url + " / isLoginResult == " + isLoginResult);

            // Clears the flag before asking, so repeated iamReady calls request the UID once until
            // a login result sets it again.
            if(isLoginResult) {
                isLoginResult = false;
                app2web_call_getUID();
            }

			app2web_call_getKeyword();

			// With a query, the cart count and rate are stored through ECUtil before
			// setDelayCartCount is called. The splash is hidden either way.
			if(queryString != null){
				parseCartAndDeviceModelName(webView, queryString);
				act.setDelayCartCount();
			}
			act.hideSplashRelativeLayout();

			return;

		} else if( "isLogined".equals(host) ) {
			web2app_isLogined(webView, queryString);


		} else if( "updateCartNumber".equals(host) ) {
			web2app_updateCartNumber(webView, queryString);

		} else if( "getDeviceModelName".equals(host) ) {
			web2app_getDeviceModelName(webView, queryString);

		} else if( "showPushSettingView".equals(host) ) {
			web2app_showPushSettingView(webView, queryString);

		} else if( "showAppSettingView".equals(host) ) {
			web2app_showAppSettingView(webView, queryString);

		} else if( "getWeChatAppId".equals(host) ) {
			web2app_getWeChatAppId(webView, queryString);

		} else if( "setUID".equals(host) ) {
			web2app_setUID(webView, url, queryString);

		} else if( "goToCnApp".equals(host) ) {
			web2app_goToCnApp(webView, queryString);


		} else if( "showBarcodeSearchView".equals(host) ) {
			web2app_showBarcodeSearchView(webView, queryString);

		} else if( "showVoiceSearchView".equals(host) ) {
			web2app_showVoiceSearchView(webView, queryString);

		} else if( "setBuyProduct".equals(host) ) {
			web2app_setBuyProduct(queryString);

		} else if( url.contains("callLongPressMenu") ) {
			Logger.d("Integration_log", "Call ▶▶▶ web2app_callLongPressMenu");
			web2app_callLongPressMenu(webView, url);

		} else if( "setKeyword".equals(host) ) {
			web2app_setKeyword(webView, url);

		} else if( "setLayerPopup".equals(host) ) {
			web2app_setLayerPopup(webView, url, queryString);

		}
		else if( url.contains("showAniLoading") ) {
			web2app_showAniLoading(webView, url);

		} else if( url.contains("dismissAniLoading") ) {
			web2app_dismissAniLoading(webView, url);

		} else if( url.contains("hideCategory") ) {
			web2app_hideCategory();

		} else {

			return;
		}

		return;
	}

	/**
	 * Expects a query such as {"cart":"3","rate":"1.2"}. cart must hold a decimal integer, and
	 * rate is read only when cart is present. A missing rate is caught on its own and leaves the
	 * empty default, so the stored rate is not changed. A getDeviceModelName key with any non-null
	 * value pushes the model name back to the page. Malformed JSON is printed and skipped.
	 */
	private void parseCartAndDeviceModelName(WebView webView, String queryString) {
		JSONObject json = null;
		try {
			json = new JSONObject(queryString);

			if(!json.isNull("cart") ){
				String cart = json.getString("cart");
				if( cart != null ) {
					ECUtil.writeCartCount(Integer.valueOf(cart));
				}
				String rate= "";
				try {
					rate = json.getString("rate");
				}catch(Exception e){

				}
				if( rate != null && !"".equals(rate)) {
					ECUtil.setRate(rate);
				}
			}
			if(!json.isNull("getDeviceModelName")){
				web2app_getDeviceModelName(webView, queryString);
			}

		}catch( JSONException e ){
			e.printStackTrace();
		}
	}
	// Web에서 호출
	private void web2app_isLogined(WebView webView, String queryString) {




	}

	/**
	 * For {"number":5} the host gets setCartCount(5). A missing or null number does nothing, and a
	 * non-integer value raises JSONException, which is printed and ignored.
	 */
	private void web2app_updateCartNumber(WebView webView, String queryString) {
		JSONObject json = null;
		int number;

		try {
			json = new JSONObject(queryString);

			if(!json.isNull("number") ){
				number = json.getInt("number");
				act.setCartCount(number);
			}

		} catch( JSONException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Replies by evaluating webDeviceModelName('<model>') in the given WebView, with Build.MODEL
	 * inside a single-quoted JavaScript string.
	 */
	private void web2app_getDeviceModelName(WebView webView, String queryString) {
		String deviceModelName = android.os.Build.MODEL;
		webView.loadUrl("javascript:webDeviceModelName('" + deviceModelName + "');");
	}

	private void web2app_showPushSettingView(WebView webView, String queryString) {
		String localeStr = act.getLocaleString("COUNTRY_URL");
		if ("ko".equals(localeStr)) {
			act.getPushSettingView();
		} else {
			act.getPushSettingView();
		}
	}

	/**
	 * Always passes true, whatever the query holds.
	 */
	private void web2app_showAppSettingView(WebView webView, String queryString) {

		act.showAppSettingView(true);

	}

	private void web2app_getWeChatAppId(WebView webView, String queryString) {
		webView.loadUrl("javascript:webWeChatAppId('" + act.getWeChatAppId() + "');");
	}


	/**
	 * UID is required: without it, JSONException skips every later step, including
	 * loginResultOnPageFinished. employee is optional, and only the value 'true', in any letter
	 * case, marks staff.
	 */
	private void web2app_setUID(WebView webView, String url, String queryString) {
		JSONObject json = null;

		String localeStr;

		String uid = "";
		String employee = "";

		try {
			json = new JSONObject(queryString);

			localeStr = act.getLocaleString("COUNTRY_URL");

			uid = json.getString("UID");
			try {
				employee = json.getString("employee");
			}catch(Exception e){

			}

			// Computed before any branching, so the same value reaches loginResultOnPageFinished
			// whatever the login state.
			String dgUuid = ECUtil.getDgUuid(context, "http://" + ECConstants.MELRORIX_DOMAIN + "/");

			if( employee != null &&  "true".equalsIgnoreCase(employee)) {
				act.setMelrorixStaff(true);
			}else{
				act.setMelrorixStaff(false);
			}

			if( "ko".equals(localeStr) ) {

				if(uid != null){
					// UIDs longer than two characters, other than 'anonymous', count as logged in.
					// 'u123' shows the logged-in tab bar; 'ab' or 'anonymous' shows the logged-out
					// one. Both cases refresh the cart count.
					if(uid.length() > 2 && !"anonymous".equals(uid)){
						act.setBottomTabbarLogin();
						act.setDelayCartCount();
					}else{
						act.setBottomTabbarLogout();
						act.setDelayCartCount();
					}
				}

				// This checks the whole scheme URL, so '/login/result' must appear in the command
				// itself. Matching it re-arms isLoginResult, so the next iamReady asks for the UID
				// again.
				if( url.contains("/login/result") ) {
					isLoginResult = true;
				} else {
					// Overrides the staff value set above and clears the UID request flag.
					if( url.contains("logout/success") ) {
						act.setBottomTabbarLogout();
						isLoginResult = false;
						act.setMelrorixStaff(false);
					}

				}

			} else {

				if(uid != null){
					if(uid.length() > 2 && !"anonymous".equals(uid)){
						act.setBottomTabbarLogin();
						act.setDelayCartCount();
					}else{
						act.setBottomTabbarLogout();
						act.setDelayCartCount();
					}
				}

				if( url.contains("/login/result") ) {
					isLoginResult = true;
				} else {
					if( url.contains("logout/success") ) {
						act.setBottomTabbarLogout();
						isLoginResult = false;
						act.setMelrorixStaff(false);
					}
				}

			}
			act.loginResultOnPageFinished(uid, dgUuid);

		} catch(JSONException e) {

			e.printStackTrace();
		}
	}


	private void web2app_showVoiceSearchView(WebView webView, String queryString) {
		Logger.d("devtrace", "durl 4");
		act.showVoiceSearchView();
	}

	private void web2app_goToCnApp(WebView webView, String queryString) {
		act.goToCnApp();
	}

	private void web2app_showBarcodeSearchView(WebView webView, String queryString) {
		act.showBarcodeSearchView();
	}

	/**
	 * Reports a purchase only when both fields are usable. {"orderID":"A1","price":12.5} calls
	 * setBuyProduct("A1", 12.5), while a missing orderID or a price of 0 sends nothing.
	 */
	private void web2app_setBuyProduct(String queryString) {
		JSONObject json = null;
		String orderID = "";
		Double price = 0.0;

        try {
            json = new JSONObject(queryString);

            if(!json.isNull("orderID")) {
                orderID = json.getString("orderID");
            }

            if(!json.isNull("price")) {
                price = json.getDouble("price");
            }

            if(!"".equals(orderID) && price != 0.0) {
                act.setBuyProduct(orderID, price);
            }

        } catch(JSONException e) {
            e.printStackTrace();
        }
	}

	private void web2app_callLongPressMenu(WebView webView, String url) {
        String img = null;
        String contentId = null;

        try {
            String[] strArr = url.split(":");
            img = strArr[2];
            contentId = strArr[3];

            if(img.isEmpty() || contentId.isEmpty()) {
                Logger.i("EC", "-- web2app_callLongPressMenu : " + img + ", " + contentId);
            } else {
                act.callLongPressMenu(img, Integer.valueOf(contentId));
            }

        } catch(Exception e) {
            Logger.e("EC", "-- web2app_callLongPressMenu : " + e.toString());
        }
	}

	private void web2app_setKeyword(WebView webView, String url) {
		try {
			// Unlike other commands, this one uses the still-encoded query, so the JSON must parse
			// before decoding. Only name is decoded afterwards; url is passed on as received.
			String queryString = Uri.parse(url).getEncodedQuery();
			JSONObject json = new JSONObject(queryString);
			String searchText = json.getString("name");
			String url2App = json.getString("url");
			// Escapes each '%' not followed by two hex digits so URLDecoder accepts it. '50%+off'
			// becomes '50%25+off' and decodes to '50% off', while '%20' stays and decodes to a
			// space.
			searchText = searchText.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
			String searchText2 = URLDecoder.decode(searchText, "UTF-8");

			act.setGnbSearchTxt(searchText2, url2App);

		} catch(JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * status is required. When it is missing, the JSONException is printed and the host is not
	 * called.
	 */
	private void web2app_setLayerPopup(WebView webView, String url, String queryString) {
		JSONObject json = null;
		String status = null;

		try {
			json = new JSONObject(queryString);
			status = json.getString("status");
			act.setLayerPopup(status);

		} catch(JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Public, unlike the other handlers, so code holding this client can hide the category
	 * directly.
	 */
	public void web2app_hideCategory() {

		act.hideCategory();
	}


	private void web2app_showAniLoading(WebView webView, String url) {

		act.loadingCustomDialogShow(2);

	}

	private void web2app_dismissAniLoading(WebView webView, String url) {

		act.loadingCustomDialogDismiss(2);

	}


	private void web2app_excuteWebviewFunction(WebView webView, String queryString) {

		JSONObject json = null;

		try {
			json = new JSONObject(queryString);

			String functionName = json.getString("functionName");

			webView.loadUrl("javascript:" + functionName + "();");

		} catch( JSONException e ) {
			e.printStackTrace();
		}
	}



	/**
	 * The dialog shows the primary error with a generic default for codes not listed. Both buttons
	 * call handler.cancel(), so the page never loads past an SSL error.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

		String message = "SSL INVALID CERTIFICATION";
		switch (error.getPrimaryError()) {
			case SslError.SSL_DATE_INVALID:
				message = "INVALID SSL DATE";
				break;
			case SslError.SSL_EXPIRED:
				message = "SSL EXPIRED";
				break;

			case SslError.SSL_IDMISMATCH:
				message = "SSL ID DISMATCH";
				break;

			case SslError.SSL_NOTYETVALID:
				message = "SSL NOT YET VALID";
				break;

			case SslError.SSL_UNTRUSTED:
				message = "SSL UNTRUSTED";
				break;

			case SslError.SSL_INVALID:
				message = "SSL INVALID";
				break;

		}
		Logger.e("ssltrace", "OnReceivedSslError handler.cancel()");

		if( context == null ) {
			return;
		}

		// No dialog is shown for a destroyed Activity. isDestroyed needs API 17, so on older
		// versions the dialog is attempted anyway.
		if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			Activity checkDestroyedActivity = null;
			checkDestroyedActivity = (Activity) context;
			if( checkDestroyedActivity.isDestroyed()){
				return;
			}
		}

		// setCancelable(false) means the dialog closes only through a button, so once shown the
		// handler is always answered.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder
				.setTitle("zenridor")
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Ok" , new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.cancel();
					}
				})
				.setNegativeButton("Cancel" , new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.cancel();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();

	}
}
