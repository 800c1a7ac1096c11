/*
 * Drives navigation in a popup WebView that sits above a main ECWebView. URLs with one of the
 * app's custom schemes go to web2app, which dispatches on the URI authority. Those handlers either
 * call back into the ECBaseControl or evaluate JavaScript in the popup. Ordinary links are kept in
 * the popup, sent to the main web view (hiding the popup), or passed to an external ACTION_VIEW
 * intent. isLoginResult is shared between the iamReady and setUID handlers, and retry is shared by
 * both error callbacks. Every SSL error ends in a cancel chosen from a dialog.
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
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrorix.dfs.ec.common.ECConstants;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.util.Logger;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ECMainPopupClient extends WebViewClient {
	private final Context context;

	protected WebView webView;
	protected ECWebView mTargetWebView;			//메인웹뷰
	protected ECBaseControl act;
	protected WeakReference<Activity> activityRef;
	private String PUSHIPIA_LOGINED;

	public ECMainPopupClient(Context context, WebView webView, ECWebView targetWebView, ECBaseControl act) {
		super();
		this.context = context;
		// The context is cast to Activity, so a non-Activity context throws ClassCastException
		// here.
		this.activityRef = new WeakReference<Activity>((Activity)context);
		this.webView = webView;
		this.mTargetWebView = targetWebView;

		this.act = act;
	}

	/**
	 * Starts true so the first iamReady asks the page for its UID; that request clears it. setUID
	 * sets it back to true on a /login/result URL and to false on logout/success, so later
	 * iamReady calls skip getStoreUID until a login result arrives.
	 */
	private boolean isLoginResult = true; // 연속 2회의 getUID 호출을 방지하기 위한 값


	/**
	 * Both error callbacks increment this one counter, so three reloads in total are allowed
	 * across page and HTTP errors.
	 */
	int retry = 0;
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.d("Integration_log", "MAIN POPUP CLIENT onPageFinished() : " + url);
		// Asks the popup to re-measure once content has loaded.
		view.requestLayout();
		Logger.d("popuptime end", view.getUrl() + String.valueOf(System.currentTimeMillis()/1000));





	}

	private void hideErrorPage(WebView webView) {
		String summary = "<html></html>";
		webView.loadData(summary, "text/html", null);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.d("Integration_log", "MAIN POPUP CLIENT onPageStarted() : " + url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.d("Integration_log", "MAIN POPUP CLIENT shouldOverrideUrlLoading() : " + url);

		// contains is used, so a scheme string anywhere in the URL, even inside an http query,
		// routes to web2app.
		if(		   url.contains("shilladfscn://")
				|| url.contains("zenridor://")
				|| url.contains("shilldfs://")
				|| url.contains("shilldfscn://")
				|| url.contains("shilladfsjp://")
				|| url.contains("shilladfsen://")
				){

			web2app(view, url);

		}else if(url.equals("http://m.shop.example/estore/kr/ko/")) {
			// Navigating to this exact URL reloads the current popup page instead.
			Logger.e("POPUP ERROR", view.getUrl() +", "+ url);
			view.reload();
		}else {

			// Without a main web view, the URL is swallowed: true is returned and nothing loads.
			if (mTargetWebView == null) {
				
			} else {

				// These paths load through the control with extra headers, and the popup stays
				// open.
				if(url.contains(ECConstants.MELRORIX_DOMAIN+"/comm/")){
				    //url추가
                    act.loadUrlAdditionalHttpHeaders(url);
                }else if(url.toLowerCase().contains("uiel=desktop")) {
				    //팝업에서 pc링크를 타도록 교정
                    final Intent UrlIntent = new Intent();
                    // Desktop-view links leave the app through an ACTION_VIEW intent started by
                    // the control.
                    UrlIntent.setAction(Intent.ACTION_VIEW);
                    UrlIntent.setData(android.net.Uri.parse(url));
                    act.startActivityEx(UrlIntent);
                }else if(url.contains("bridgeNativeLink")){
					// The popup is hidden, and returning false lets the popup WebView load the
					// link itself.
					act.hideMainPopup(false);
					return false;
				}else {

					// 특정링크 분기처리
					if (url.contains("?nextUrl=/estore/kr/ko/category")) {
						// For example, ".../x?nextUrl=/estore/kr/ko/category" becomes ".../x". The
						// "/category" test below then sees only what remains.
						url = url.replace("?nextUrl=/estore/kr/ko/category", "");
					}

					// 팝업 내에서 처리할 링크
					if (url.contains("mallMainPopup") || url.contains("serviceInfo") || url.contains("mainBanner")|| url.contains("/category")) {
						// Returning false keeps these pages inside the popup.
						return false;
					}

					// All remaining links open in the main web view and the popup closes. The true
					// below cancels the popup's own load.
					mTargetWebView.loadUrl(url);
					act.hideMainPopup(false);
				}
			}

		}



		return true;
	}

	/**
	 * 하이브리드 기능 분기처리
	 *
	 * @param view
	 * @param durl
	 */
	private void web2app(WebView view, String durl) {
		act.addStringForDevLogView(durl);
		Uri uri = Uri.parse(durl);
		String action = uri.getAuthority();
		String data_str = uri.getQuery();

		if ("iamReady".equals(action)) {
			Logger.d("EC", "-- melrorix : ECWevViewClient : web2app : iamReady : url : " + durl + " / isLoginResult == " + isLoginResult + "" );

			if ( isLoginResult ) {
				isLoginResult = false;
				// The flag is cleared before the call, so a second iamReady does not request the
				// UID again.
				app2web_call_getUID();
			}

			// 연관 검색어
			app2web_call_getKeyword();


			// Without a query, the cart count and rate are not parsed and no delayed cart refresh
			// is scheduled.
			if(data_str!=null){
				parseCartAndDeviceModelName(view, data_str);
				this.act.setDelayCartCount();
			}

			this.act.hideSplashRelativeLayout();

		} else if ("isLogined".equals(action)) {
			this.web2app_isLogined(view, data_str);

		} else if ("updateCartNumber".equals(action)) {
			this.web2app_updateCartNumber(view, data_str);

		} else if ("getDeviceModelName".equals(action)) {
			this.web2app_getDeviceModelName(view, data_str);

		} else if ("showPushSettingView".equals(action)) {
			this.web2app_showPushSettingView(view, data_str);

		} else if ("showAppSettingView".equals(action)) {
			this.web2app_showAppSettingView(view, data_str);

		} else if ("getWeChatAppId".equals(action)) {
			this.web2app_getWeChatAppId(view, data_str);

		} else if ("setUID".equals(action)) {
			this.web2app_setUID(view, durl, data_str);

		} else if ("goToCnApp".equals(action)) {
			this.web2app_goToCnApp(view, data_str);

		} else if ("showBarcodeSearchView".equals(action)) {
			this.web2app_showBarcodeSearchView(view, data_str);

		} else if ("showVoiceSearchView".equals(action)) {
			this.web2app_showVoiceSearchView(view, data_str);

		} else if ("setBuyProduct".equals(action)) {
			this.web2app_setBuyProduct(data_str);
		} else if (durl.contains("callLongPressMenu")) {
			Logger.d("Integration_log", "Call ▶▶▶ web2app_callLongPressMenu");
			this.web2app_callLongPressMenu(view, durl);
		}else if ("setKeyword".equals(action)) { // 연관검색어
			this.web2app_setKeyword(view, durl);
		} else if ("setLayerPopup".equals(action)) {
			this.web2app_setLayerPopup(view, durl, data_str);

		}else if("setMainPopupContentHeight".equals(action)) {
			this.web2app_setMainPopupContentHeight(view, data_str);
		}else if (durl.contains("showAniLoading")) {
			web2app_showAniLoading(view, durl);
		} else if (durl.contains("dismissAniLoading")) {
			web2app_dismissAniLoading(view, durl);
		}else if(durl.contains("showContentCopyAgreeSettings")){
			act.showContentCopyAgreeSettings();
			act.hideMainPopup(false);
		}else if(durl.contains("showContentCopyAgreeGuide")){
			act.showContentCopyAgreeGuide();
		}

	}

	private void web2app_callLongPressMenu(WebView view, String url) {
		try {
			String[] texts = url.split(":");
			String productCd = texts[2];
			String productCount = texts[3];

			if (productCd.isEmpty() || productCount.isEmpty()) {
				Logger.i("EC", "-- web2app_callLongPressMenu : " + productCd + ", " + productCount);
				return;
			}

			act.callLongPressMenu(productCd, Integer.valueOf(productCount));

		} catch (Exception e) {
			Logger.e("EC", "-- web2app_callLongPressMenu : " + e.toString());
		}
	}

	private void web2app_dismissAniLoading(WebView view, String url) {
		// Code 2 matches the one passed by web2app_showAniLoading.
		act.loadingCustomDialogDismiss(2);
	}

	private void web2app_isLogined(WebView view, String data_str) {

	}

	private void web2app_updateCartNumber(WebView webView, String data_str) {
		try {
			JSONObject jObject = new JSONObject(data_str);

			// A missing or null number leaves the cart count unchanged.
			if (jObject.isNull("number") == false) {
				// 장바구니 갯수 적용
				int cartCnt = jObject.getInt("number");
				this.act.setCartCount(cartCnt);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void web2app_showAppSettingView(WebView webView, String data_str) {
		act.showAppSettingView(true);
	}

	private void web2app_showBarcodeSearchView(WebView webView, String data_str) {
			act.showBarcodeSearchView();
	}

	private void web2app_showVoiceSearchView(WebView webView, String data_str) {

		Logger.d("devlog", "durl 2");
			act.showVoiceSearchView();
	}

	private void web2app_getDeviceModelName(WebView webView, String data_str) {
		webView.loadUrl("javascript:webDeviceModelName('" + Build.MODEL + "');");
	}

	private void web2app_getWeChatAppId(WebView webView, String data_str) {
		webView.loadUrl("javascript:webWeChatAppId('" + act.getWeChatAppId() + "');");
	}

	private void web2app_showPushSettingView(WebView webView, String data_str) {
		if("ko".equals(act.getLocaleString("COUNTRY_URL"))){
				act.getPushSettingView();
		}else{
				act.getPushSettingView();
		}
	}

	private void web2app_goToCnApp(WebView webView, String data_str) {
		act.goToCnApp();
	}

	private void web2app_setUID(WebView view, String durl, String data_str) {

		try {
			JSONObject jObject = new JSONObject(data_str);
			String locale = this.act.getLocaleString("COUNTRY_URL");


			final String uid = jObject.getString("UID");
			boolean isEmployee = false;
			String employee="";
			// Without an employee key the value stays empty, so the user is marked as non-staff.
			try{	// employee 값이 없을 수 있음

				employee = jObject.getString("employee");
			}catch(Exception ignored){};

			String pushid = ECUtil.getDgUuid(context, "http://" + ECConstants.MELRORIX_DOMAIN+"/");

			if(employee != null && "true".equalsIgnoreCase(employee)){
				isEmployee = true;
				this.act.setMelrorixStaff(isEmployee);
			} else {
				isEmployee = false;
				this.act.setMelrorixStaff(isEmployee);
			}


			if("ko".equals(locale)){
				if(uid != null){
					// A UID longer than two characters that is not "anonymous" counts as logged
					// in; "ab" counts as logged out. A null UID leaves the tab bar untouched.
					if(uid.length() > 2 && !"anonymous".equals(uid)){
						this.act.setBottomTabbarLogin();
						this.act.setDelayCartCount();
					}else{
						this.act.setBottomTabbarLogout();
						this.act.setDelayCartCount();
					}
				}
				// A login result re-arms isLoginResult, so the next iamReady requests the UID
				// again. Logout disarms it and clears the staff flag.
				if(durl.contains("/login/result")){
					isLoginResult = true;
				} else if(durl.contains("logout/success")) {
					this.act.setBottomTabbarLogout();

					isLoginResult = false;
					this.act.setMelrorixStaff(false);
				}

			}else{
				if(uid != null){
					if(uid.length() > 2 && !"anonymous".equals(uid)){
						this.act.setBottomTabbarLogin();
						this.act.setDelayCartCount();
					}else{
						this.act.setBottomTabbarLogout();
						this.act.setDelayCartCount();
					}
				}

				if(durl.contains("/login/result")){
					isLoginResult = true;
				} else if(durl.contains("logout/success")) {
					this.act.setBottomTabbarLogout();

					isLoginResult = false;
					this.act.setMelrorixStaff(false);
				}
			}
			/**
			 * 푸시사용--> UID 변경
			 */
			this.act.loginResultOnPageFinished(uid, pushid);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void web2app_setKeyword(WebView view, String durl) {
		try {
			Uri uri = Uri.parse(durl);
			// The encoded query keeps percent escapes intact for JSON parsing; the name is decoded
			// separately below.
			String data_str = uri.getEncodedQuery();

			JSONObject jObject = new JSONObject(data_str);

			String url = jObject.getString("url");
			String input_str = jObject.getString("name");
			// A percent sign not followed by two hex digits becomes %25, so URLDecoder does not
			// throw. For example, "50%off" decodes back to "50%off", while "%EC%95%88" still
			// decodes as UTF-8.
			String replace_p = input_str.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
			String name = URLDecoder.decode(replace_p, "UTF-8");

			act.setGnbSearchTxt(name, url);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	private void web2app_setLayerPopup(WebView view, String durl, String data_str) {

		try {
			JSONObject jObject = new JSONObject(data_str);

			String status = jObject.getString("status");
			act.setLayerPopup(status);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void web2app_setMainPopupContentHeight(WebView view, String data_str) {
		try {
			JSONObject obj = new JSONObject(data_str);
			// Both keys are required. They are read as strings and parsed, so "320" and 320 both
			// work, while "12.5" fails parsing and is only printed.
			if(!obj.isNull("width") && !obj.isNull("height")){
				int width = Integer.parseInt(obj.getString("width"));
				int height = Integer.parseInt(obj.getString("height"));
				act.setMainPopupContentHeight(width, height);
			}

		}catch(JSONException | NumberFormatException e){
			e.printStackTrace();
		}
	}

	private void web2app_showAniLoading(WebView view, String durl) {
		act.loadingCustomDialogShow(2);
	}

	private void web2app_setBuyProduct(String data_str) {

		try {
			JSONObject obj = new JSONObject(data_str);
			String oderID = "";
			double price = 0;

			if(!obj.isNull("orderID"))
				oderID = obj.getString("orderID");

			if(!obj.isNull("price"))
				price = obj.getDouble("price");

			// Both an order ID and a non-zero price are required. {"orderID":"A1"} alone leaves
			// price at 0 and reports nothing.
			if(!"".equals(oderID) && price != 0){
				act.setBuyProduct(oderID, price);
			}

		}catch(JSONException e){
			e.printStackTrace();
		}

	}

	/**
	 * parses cart count
	 * parses device model name
	 *
	 * @param webView
	 * @param data_str
	 */
	private void parseCartAndDeviceModelName(WebView webView, String data_str){
		JSONObject jObject;
		try {
			jObject = new JSONObject(data_str);
			if (jObject.isNull("cart") == false) {
				// The cart value must be an integer string such as "3"; it is written through
				// ECUtil.
				String cartCnt = jObject.getString("cart");
				if(cartCnt!=null) {
					ECUtil.writeCartCount(Integer.valueOf(cartCnt));
				}

	            // 환율은 cart 값이 있을 때만 처리
	            String rate = "";
	            // rate is optional and is only looked at when cart is present; a missing or empty
	            // rate keeps the previous one.
	            try {
	                rate = jObject.getString("rate");
	            } catch (Exception e) {}
	            if(rate!=null&&!"".equals(rate)) {
	                ECUtil.setRate(rate);
	            }
			}



			// The key only needs to be present and non-null; its value is ignored and the model
			// name is sent at once.
			if (jObject.isNull("getDeviceModelName") == false) {
				web2app_getDeviceModelName(webView, data_str);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	public void app2web_call_getUID() {
		Logger.d("Integration_log", "App to Web :::: javascript:getStoreUID()");
		// Runs in the popup WebView field, not the view that triggered the action.
		webView.loadUrl("javascript:getStoreUID();");
	}

	public void app2web_call_getKeyword() {
		Logger.d("Integration_log", "App to Web :::: javascript:getKeyword()");
		webView.loadUrl("javascript:getKeyword();");
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		try {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// The post-increment lets counts 0, 1 and 2 reload the failing URL; from 3 on the
			// error is left shown.
			if(retry++ < 3) {
				view.loadUrl(failingUrl);
				view.requestLayout();
				Logger.d("EC", "retry popup "+failingUrl);
			}
		} catch (Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		// Only main-frame HTTP errors retry, reloading the current URL.
		if(request.isForMainFrame() && retry++ < 3) {
			view.loadUrl(view.getUrl());
			view.requestLayout();
			Logger.d("EC", "retry popup "+view.getUrl());
		}
	}






	@Override
	public void onReceivedSslError(final WebView view, final SslErrorHandler handel, SslError error) {


		String message = "";
		// Maps the primary SSL error to the dialog text; unknown codes get a generic message.
		switch ( error.getPrimaryError() ) {
			case SslError.SSL_DATE_INVALID:			message = "INVALID SSL DATE";		break;
			case SslError.SSL_EXPIRED:				message = "SSL EXPIRED";			break;
			case SslError.SSL_IDMISMATCH:			message = "SSL ID DISMATCH";		break;
			case SslError.SSL_INVALID:				message = "SSL INVALID";			break;
			case SslError.SSL_NOTYETVALID:			message = "SSL NOT YET VALID";		break;
			case SslError.SSL_UNTRUSTED:			message = "SSL UNTRUSTED";			break;
			default:								message = "SSL INVALID CERTIFICATION";		break;
		}

		Logger.e("sslwarn","OnReceivedSslError handel.cancel()");
		if(context == null)
			return;

		// A dialog needs a live window, so nothing is shown without a context or for a destroyed
		// Activity.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			if(context instanceof Activity)

				if (((Activity)context).isDestroyed())
					return;

		// The dialog cannot be dismissed by back or outside taps, and both buttons cancel the
		// load.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("MyStore").setMessage(message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				handel.cancel();
			}
		}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				handel.cancel();
			}
		});
		builder.create().show();

	}

}
