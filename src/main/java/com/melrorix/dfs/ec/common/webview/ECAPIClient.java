/*
 * A WebViewClient for a secondary WebView that never loads pages itself. shouldOverrideUrlLoading
 * hands every navigation to the target ECWebView, or opens desktop links through an external
 * viewer, and always reports the URL as handled. web2app dispatches bridge URLs by their authority
 * (the action name) and JSON query to ECBaseControl callbacks, while the app2web methods run
 * JavaScript in the original WebView. The isLoginResult flag links the two directions: the first
 * iamReady requests the UID, and setUID sets or clears the flag on login and logout pages. Load
 * errors blank the page and SSL errors cancel the load.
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

public class ECAPIClient extends WebViewClient {
	private final Context context;
	/**
	 * Receives the app2web JavaScript calls and may differ from the view passed to the callbacks.
	 */
	protected WebView webView;	
	protected WeakReference<Activity> activityRef;
	/**
	 * Starts true so the first iamReady asks the page for its UID. A setUID URL containing
	 * /login/result sets it again, and one containing logout/success clears it.
	 */
	private boolean isLoginResult = true;
	private String PUSHIPIA_LOGINED;

	/**
	 * Every intercepted navigation is loaded here; when this is null, shouldOverrideUrlLoading
	 * consumes URLs without loading anything.
	 */
	protected ECWebView mTargetWebView;
	protected ECBaseControl act;

	/**
	 * Casts context to Activity, so a non-Activity context throws ClassCastException; the activity
	 * is held weakly but the context strongly.
	 */
	public ECAPIClient(Context context, WebView originalWebView, ECWebView newWebView, ECBaseControl host) {
		this.context = context;
		this.activityRef = new WeakReference<Activity>((Activity) context);
		this.webView = originalWebView;
		this.mTargetWebView = newWebView;
		this.act = host;
	}

	/**
	 * query is a JSON object. "cart" is read as a string and converted into the cart count, "rate"
	 * is optional and stored only when non-empty, and a "getDeviceModelName" key makes the page
	 * receive the device model.
	 */
	private void parseCartAndDeviceModelName(WebView view, String query) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(query);
			if (!obj.isNull("cart")) {
				String cartRes = obj.getString("cart");
				if (cartRes != null) {
					ECUtil.writeCartCount(Integer.valueOf(cartRes));
				}

				String rateRes = "";
				// A missing rate key throws JSONException here, which leaves rateRes empty so
				// nothing is stored.
				try {
					rateRes = obj.getString("rate");
				} catch (Exception e) {
				}

				if (rateRes != null && !"".equals(rateRes)) {
					// rate 값 저장
					ECUtil.setRate(rateRes);
				}
			}

			if (!obj.isNull("getDeviceModelName")) {
				web2app_getDeviceModelName(view, query);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void hideErrorPage(WebView view) {
		// Replacing the content with an empty document hides the WebView's own error page.
		view.loadData("<html></html>", "text/html", null);
	}

	private void web2app(WebView view, String durl) {
		act.addStringForDevLogView(durl);

		Uri uri = Uri.parse(durl);
		String daction = uri.getAuthority(); // Action

		String dquery = uri.getQuery();

		if ("iamReady".equals(daction)) {
			Logger.d("EC", "-- melrorix : ECWevViewClient : web2app : iamReady : url : " + durl + " / isLoginResult == " + isLoginResult);

			// 앱이 처음 구동될 때 getUID 값 가져온다.
			if (isLoginResult == true) {
				isLoginResult = false;
				app2web_call_getUID();
			}
			app2web_call_getKeyword();

			// The cart count and exchange rate are refreshed only when iamReady carries a query.
			if (null != dquery) {
				parseCartAndDeviceModelName(view, dquery);
				act.setDelayCartCount();
				act.setExchangeRate();
			}

			act.hideSplashRelativeLayout();
		}
		else if ("isLogined".equals(daction)) {
			web2app_isLogined(view, dquery);
		}
		else if ("updateCartNumber".equals(daction)) {
			web2app_updateCartNumber(view, dquery);
		}
		else if ("getDeviceModelName".equals(daction)) {
			web2app_getDeviceModelName(view, dquery);
		}
		else if ("showPushSettingView".equals(daction)) {
			web2app_showPushSettingView(view, dquery);
		} else if ("showAppSettingView".equals(daction)) {
			web2app_showAppSettingView(view, dquery);
		}
		else if ("getWeChatAppId".equals(daction)) {
			web2app_getWeChatAppId(view, dquery);
		}
		else if ("setUID".equals(daction)) {
			web2app_setUID(view, durl, dquery);
		}
		else if ("goToCnApp".equals(daction)) {
			web2app_goToCnApp(view, dquery);
		}
		else if ("showBarcodeSearchView".equals(daction)) {
			web2app_showBarcodeSearchView(view, dquery);
		}
		else if ("showVoiceSearchView".equals(daction)) {
			web2app_showVoiceSearchView(view, dquery);
		}
		else if ("setBuyProduct".equals(daction)) {
			web2app_setBuyProduct(dquery);
		} else if (durl.contains("callLongPressMenu")) {
			Logger.d("Integration_log", "Call ▶▶▶ web2app_callLongPressMenu");
			web2app_callLongPressMenu(view, durl);
		}
		else if ("setKeyword".equals(daction)) {
			web2app_setKeyword(view, durl);
		}
		else if ("setLayerPopup".equals(daction)) {
			web2app_setLayerPopup(view, durl, dquery);
		}
		else if ("setMainPopupContentHeight".equals(daction)) {
			web2app_setMainPopupContentHeight(view, dquery);
		}
		else if (durl.contains("showAniLoading")){
			web2app_showAniLoading(view, durl);
		}
		else if (durl.contains("dismissAniLoading")){
			web2app_dismissAniLoading(view, durl);
		}
	}

	private void web2app_callLongPressMenu(WebView view, String durl){
		try {
			String[] onemore = durl.split(":");

			String urlExtra = onemore[2];
			String position = onemore[3];
			if (urlExtra.isEmpty() || position.isEmpty()){
				Logger.i("EC", "-- web2app_callLongPressMenu : " + urlExtra + ", " + position);
			} else {
				act.callLongPressMenu(urlExtra, Integer.valueOf(position));
			}
		} catch (Exception e){
			Logger.e("EC", "-- web2app_callLongPressMenu : " + e.toString());
		}
	}
	
	/**
	 * 로딩 Progress 과의 연동을 위해, dismiss 처리.
	 */
	private void web2app_dismissAniLoading(WebView view,
			String durl) {
		
		act.loadingCustomDialogDismiss(2);
	};

	/**
	 * 로딩 Progress 과의 연동을 위해, Show 처리.
	 */
	private void web2app_showAniLoading(WebView view,
			String durl) {
		
		act.loadingCustomDialogShow(2);
	};

	private void web2app_excuteWebviewFunction(WebView view, String dquery) {

		try {
			JSONObject data = new JSONObject(dquery);
			String function = data.getString("functionName");

			view.loadUrl("javascript:" + function + "();");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void web2app_getDeviceModelName(WebView view, String dquery) {
		
		// Build.MODEL goes between single quotes in the JavaScript call; the query is not read.
		view.loadUrl("javascript:webDeviceModelName('"+Build.MODEL+"');");
	}
	
	private void web2app_getWeChatAppId(WebView view, String dquery) {
		
		view.loadUrl("javascript:webWeChatAppId('"+act.getWeChatAppId()+"');");
	}
	
	private void web2app_isLogined(WebView view, String dquery) {

	}

	private void web2app_updateCartNumber(WebView view, String dquery) {

		try {
			JSONObject obj = new JSONObject(dquery);
			if (!obj.isNull("number")) {
				int number = obj.getInt("number");
				act.setCartCount(number);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void web2app_showPushSettingView(WebView view, String dquery) {
		String countryUrl = act.getLocaleString("COUNTRY_URL");
		if ("ko".equals(countryUrl)) {
			act.getPushSettingView();
		}
		else {
			act.getPushSettingView();
		}
	}

	private void web2app_showAppSettingView(WebView view, String dquery) {
		act.showAppSettingView(true);
	}

	private void web2app_goToCnApp(WebView view, String dquery) {
		act.goToCnApp();
	}
	
	private void web2app_setUID(WebView view, String durl, String dquery) {
		try {
			JSONObject obj = new JSONObject(dquery);

			String countryUrl = act.getLocaleString("COUNTRY_URL");

			// A missing UID throws JSONException, which skips everything below, including
			// loginResultOnPageFinished. employee is optional and defaults to empty, which counts
			// as non-staff.
			String uid = obj.getString("UID");
			String uuid;
			String employee_txt;
			try {
				employee_txt = obj.getString("employee");
			} catch (Exception e) {
				employee_txt = "";
			}

			uuid = ECUtil.getDgUuid(context, "http://" + ECConstants.MELRORIX_DOMAIN + "/");

			if (employee_txt != null && "true".equalsIgnoreCase(employee_txt)) {
				act.setMelrorixStaff(true);
			}
			else {
				act.setMelrorixStaff(false);
			}

			if ("ko".equals(countryUrl)) {

				if ( uid != null ) {
					// A UID longer than two characters, other than "anonymous", counts as logged
					// in; "ab" or "anonymous" shows the logged-out tab bar.
					if (uid.length() > 2 && !"anonymous".equals(uid)) {
						act.setBottomTabbarLogin();
						act.setDelayCartCount();
					}
					else {
						act.setBottomTabbarLogout();
						act.setDelayCartCount();
					}
				}

				// /login/result sets isLoginResult again so the next iamReady asks for the UID;
				// logout/success clears it and the staff flag.
				if (durl.contains("/login/result")) {
					isLoginResult = true;
				}
				else if (durl.contains("logout/success")) {
					act.setBottomTabbarLogout();
					isLoginResult = false;
					act.setMelrorixStaff(false);
				}
			}
			else {
				// 영/중/일
				if ( uid != null ) {
					if (uid.length() > 2 && !"anonymous".equals(uid)) {
						act.setBottomTabbarLogin();
						act.setDelayCartCount();
					}
					else {
						act.setBottomTabbarLogout();
						act.setDelayCartCount();
					}
				}

				if (durl.contains("/login/result")) {
					isLoginResult = true;
				}
				else if (durl.contains("logout/success")) {
					act.setBottomTabbarLogout();
					isLoginResult = false;
					act.setMelrorixStaff(false);
				}
			}

			// Called for every setUID whose JSON parses, logged in or not.
			act.loginResultOnPageFinished(uid, uuid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	private void web2app_showBarcodeSearchView(WebView view, String dquery){
		
		act.showBarcodeSearchView();
	}

	private void web2app_showVoiceSearchView(WebView view, String dquery){
		Logger.d("VoiceSearch", "durl 3");
		act.showVoiceSearchView();
	}

	private void web2app_setKeyword(WebView view, String durl){
		try {
			Uri uri = Uri.parse(durl);
			// getEncodedQuery keeps percent escapes, which are decoded only in name after the JSON
			// is parsed. For name "50% off", the lone '%' becomes "%25" and decodes back to "50%
			// off".
			String dquery = uri.getEncodedQuery();
			JSONObject data = new JSONObject(dquery);
			String name = data.getString("name");
			String recommandUrl = data.getString("url");

			// 뒤에 16진수 두 자리가 없는 '%'는 디코딩 오류가 나지 않도록 '%25'로 바꾼다.
			String encodeinput = name.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
			final String decodeinputdata = URLDecoder.decode(encodeinput, "UTF-8");
			act.setGnbSearchTxt(decodeinputdata, recommandUrl);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private void web2app_setLayerPopup(WebView view, String durl,
			String dquery) {
		try {
			JSONObject data = new JSONObject(dquery);
			String status = data.getString("status");
			act.setLayerPopup(status);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void web2app_setMainPopupContentHeight(WebView view, String dquery) {
		try {
			JSONObject data = new JSONObject(dquery);
			// Both width and height must be present. They are read as strings and parsed, so a
			// non-numeric value is caught and nothing is applied.
			if(!data.isNull("width") && !data.isNull("height")){
				int width = Integer.parseInt(data.getString("width"));
				int height = Integer.parseInt(data.getString("height"));
				act.setMainPopupContentHeight(width, height);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
	}

	private void web2app_setBuyProduct(String dquery) {
		try {
			
			JSONObject data = new JSONObject(dquery);
			
			String orderID="";
			Double price =0.0;
			
			if(!data.isNull("orderID")){
				orderID = data.getString("orderID");
			}

			if(!data.isNull("price")){
				price = data.getDouble("price");
			}
			// The purchase is reported only with a non-empty orderID and a non-zero price; a
			// missing key keeps its default and so blocks the call.
			if(!"".equals(orderID) && price != 0.0){
				act.setBuyProduct(orderID, price);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void app2web_call_getUID() {
		Logger.d("Integration_log", "App to Web :::: javascript:getStoreUID()");
		// Runs in webView, the original view, not in the view whose URL triggered the call.
		webView.loadUrl( "javascript:getStoreUID();" );
	}
	
	public void app2web_call_getKeyword() {
		Logger.d("Integration_log", "App to Web :::: javascript:getKeyword()");
		webView.loadUrl( "javascript:getKeyword();" );
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		Logger.d("Integration_log", "API CLIENT onPageStarted() : " + url);

	}

	@Override
	public void onPageFinished(WebView view, String durl){
		super.onPageFinished(view, durl);

		Logger.d("Integration_log", "API CLIENT onPageFinished() : " + durl);

		// 페이지 HTML을 앱의 saveHTML 인터페이스로 전달한다.
		if (durl.equalsIgnoreCase(
				"http://m.store.example/estore/kr/ko/app/api/isLoginUser"
		)) {
			view.loadUrl(
					"javascript:window.Android.saveHTML(9000, '<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>');");
		}

		else if (durl.equalsIgnoreCase(
				"http://m.store.example/estore/kr/ko/app/api/recommendProduct"
		)) {
			view.loadUrl(
					"javascript:window.Android.saveHTML(9001, '<html>' + document.getElementsByTagName('html')[0].innerHTML + '</html>');");
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String durl) {
		/*
		이커머스 Custom WebViewClient
		 */

		Logger.d("Integration_log", "API CLIENT shouldOverrideUrlLoading() : " + durl);

		if (mTargetWebView != null) {
			// Main-domain /comm/ URLs go through loadUrlAdditionalHttpHeaders instead of a plain
			// load in the target view.
			if( durl.contains(ECConstants.MELRORIX_DOMAIN + "/comm/") ) {
				act.loadUrlAdditionalHttpHeaders( durl );
			}
			else {
				// A link containing uiel=desktop, in any case, opens through an ACTION_VIEW intent
				// and returns before hideMainPopup.
				if ( durl.toLowerCase().contains("uiel=desktop")) {
					//데스크탑 버전 링크일 경우
					Intent  intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(durl));
					act.startActivityEx(intent);
					return true;
				}

				if (durl.contains("?nextUrl=/estore/kr/ko/category")) {
					// Strips the nextUrl category parameter before loading, so
					// ".../x?nextUrl=/estore/kr/ko/category" loads as ".../x".
					durl = durl.replace("?nextUrl=/estore/kr/ko/category", "");
				}
				mTargetWebView.loadUrl(durl);
			}
			act.hideMainPopup(false);
		}
		// Always true, so the view using this client never navigates itself, even when
		// mTargetWebView is null.
		return true;
	}

	/**
	 * 에러 발생 시 로딩을 닫고 빈 페이지를 표시한다.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		// Any exception from the dismiss or the blanking is caught, so the error callback cannot
		// throw.
		try {
			act.loadingCustomDialogDismiss(1);
			hideErrorPage(view);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	

	/*
	 * SSL 통신 처리 :: HTTPS 통신시 사용
	 */
	@Override
	public void onReceivedSslError(WebView view, final android.webkit.SslErrorHandler handler, SslError error) {
		String message = "";
		// The message only feeds the log; every error kind ends in the same cancel.
		switch (error.getPrimaryError()) {
			case SslError.SSL_NOTYETVALID:
				message = "SSL NOT YET VALID";
				break;
			case SslError.SSL_EXPIRED:
				message = "SSL EXPIRED";
				break;
			case SslError.SSL_IDMISMATCH:
				message = "SSL ID DISMATCH";
				break;
			case SslError.SSL_UNTRUSTED:
				message = "SSL UNTRUSTED";
				break;
			case SslError.SSL_DATE_INVALID:
				message = "INVALID SSL DATE";
				break;
			case SslError.SSL_INVALID:
				message = "SSL INVALID";
				break;
			default:
				message = "SSL INVALID CERTIFICATION";
				break;
		}
		Logger.e("SslError", "OnReceivedSslError handler.cancel() :: " + message);

		// 인증서 오류가 있는 연결은 진행하지 않는다.
		handler.cancel();
	}
}
