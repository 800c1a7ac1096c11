/*
 * Acts as a bridge object whose @JavascriptInterface methods are called by page JavaScript.
 * Android runs these calls on a WebView background thread, so any step that touches the WebView is
 * posted to the Handler given to the constructor. Other requests are forwarded to that Handler as
 * Message objects carrying fixed what codes. saveHTML pulls a JSON object out of page markup and
 * keeps recommended-shop state in shared preferences, then reports the outcome through the same
 * Handler.
 */
package com.melrorix.dfs.ec.common.webview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melrorix.dfs.ec.common.Constants;
import com.melrorix.dfs.ec.common.util.DateUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.util.SPUtil;

import org.json.JSONObject;

public class ECJavascriptInterface {

    public interface IJsListener {
	    void goMain();
	    void requestDeviceState(String state);
	    void requestDeviceAutoOn(String state);
	    void requestLogIn(String userID);
	    void requestLogOut();
	    void requestCodeInfo();
	}

	public static final String JSCLASS = "Android";

	private Context context;
	private WebView webView;
	private IJsListener jsListener;

	/**
	 * Every bridge method dereferences this, so the constructor must receive a non-null Handler.
	 * loadUrl calls posted through it run on the Handler's thread rather than the bridge thread.
	 */
	Handler handler;

	public ECJavascriptInterface(Context context, WebView webView, Handler handler) {
		setContext(context);
		setWebView(webView);
		this.handler = handler;
	}

	public Context getContext() {
		return context;
	}

	public IJsListener getJsListener() {
		return jsListener;
	}

	public WebView getWebView() {
		return webView;
	}

	@JavascriptInterface
	public void goBackSteps(){
		Logger.i("Navigator", "Script Interface :: goBackSteps");

		// The receiver is identified only by the 9400 code; the empty string is the message
		// object.
		Message msg = handler.obtainMessage(9400, "");
		handler.sendMessage(msg);
	}

	@JavascriptInterface
	public void isSmilePayExists(){
		// The lookup and the page callback both run inside the posted Runnable, so loadUrl
		// executes on the Handler's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				PackageManager pm = context.getPackageManager();
				String flag = "N";

				try {
					String uri = "com.mysmilepay.app"; 			// 타겟앱의 패키지명을 입력한다.
					// getPackageInfo throws NameNotFoundException when the package is absent. That
					// leaves flag at "N"; only a successful lookup reaches "Y".
					pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
					flag = "Y";
				} catch (PackageManager.NameNotFoundException e) {

				}

				webView.loadUrl("javascript:isSmileAppInstalled('"+flag+"');");
			}
		});

	}

	@JavascriptInterface
	public void javascriptCall(String methodName, String... msgs){
		// The name is inserted into the script unescaped, so it must be an identifier or a dotted
		// path. For example, "app.cb" passes, while "alert(1)" or null returns silently without
		// calling anything.
		if (methodName == null || !methodName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
			return;
		}
		int msgSize = msgs.length;
		final StringBuilder builder = new StringBuilder();
		builder.append("javascript:");

		if(msgSize == 0){
			builder.append(
					methodName + "()"
			);
		}else if(msgSize == 1){
			builder.append(
					methodName + "('" + escapeJsString(msgs[0]) + "')"
			);
		}else{
			// With two or more arguments, the first and last indexes differ. Tracing ("f", "a",
			// "b", "c") gives f('a', 'b', 'c').
			for (int idx=0; idx < msgSize; idx++) {
				if(idx == 0){
					builder.append(methodName + "('" + escapeJsString(msgs[idx]) + "', '");
				}else if(idx == (msgSize - 1)){
					builder.append(escapeJsString(msgs[idx]) + "')");
				}else{
					builder.append(escapeJsString(msgs[idx]) + "', '");
				}
			}
		}

		handler.post(new Runnable() {

			@Override
			public void run() {
				webView.loadUrl(builder.toString());
			}
		});
	}

	private static String escapeJsString(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '%' || c == '&' || c == '\u2028' || c == '\u2029') {
				sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@JavascriptInterface
	public void postMessage(String msg) {
		Logger.d("devlog", "mama \npostMessage msg: " + msg);
		// The raw string goes to the Handler under code 9300 without parsing.
		Message message = handler.obtainMessage(9300, msg);
		handler.sendMessage(message);
	}

	//---------------------------------------------------------//
	//	추천매장 저장
	//---------------------------------------------------------//
	@JavascriptInterface
	public void saveHTML(int opencode, String html) {
		try {
			// The JSON is taken from the first ">{" up to and including the first "}<"'s brace.
			// For example, <pre>{"a":1}</pre> yields {"a":1}. If "}<" comes before ">{", or html
			// is null, the exception is caught below.
			if ( html.contains(">{") && html.contains("}<") ) {
				String obj = html.substring( html.indexOf(">{")+1, html.indexOf("}<")+1);

				Logger.i("Integration_log", opencode + " : " + obj);

				// userKey is read only when isLogin is "true". Any result other than "0000" blanks
				// both CURRENT entries.
				if ( opencode == Constants.REQUEST_IS_LOGIN_USER ) {

					JSONObject mainObject = new JSONObject(obj);
					String result = mainObject.getString("result");
					String isLogin = mainObject.getString("isLogin");
					String userKey = "";

					if ( "true".equalsIgnoreCase(isLogin) )
						userKey = mainObject.getString("userKey");

					if ( "0000".equals(result) ) {
						SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_CURRENT_USER_KEY", userKey);
						SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_CURRENT_IS_LOGIN", isLogin);
					} else {
						SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_CURRENT_USER_KEY", "");
						SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_CURRENT_IS_LOGIN", "");
					}

				} else if ( opencode == Constants.REQUEST_RECOMM_PRODUCT ) {

					//userKey 저장
					SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_USER_KEY", SPUtil.getSharedPreference(context, "RECOMMEND_SHOP_CURRENT_USER_KEY", "") );
					SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_IS_LOGIN", SPUtil.getSharedPreference(context, "RECOMMEND_SHOP_CURRENT_IS_LOGIN", "") );

					//data 저장
					SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_DATA", obj);
					// The persisted user key and login flag are copied from the CURRENT entries,
					// which an earlier login-check call must have written. Otherwise empty strings
					// are copied. The data is stamped with today's date as yyyyMMdd.
					SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_REGDATE", DateUtil.getCurrentDate("yyyyMMdd"));

				}

			} else {

				// Markup without a JSON object clears all four persisted entries.
				SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_USER_KEY", "");
				SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_IS_LOGIN", "");
				SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_DATA", "");
				SPUtil.setSharedPreference(context, "RECOMMEND_SHOP_REGDATE", "");

			}

			// The success code is sent even after the clearing branch. Opencodes other than these
			// two produce no message.
			if ( opencode == Constants.REQUEST_IS_LOGIN_USER ) {
				handler.sendEmptyMessage(Constants.REQUEST_IS_LOGIN_USER);
			} else if ( opencode == Constants.REQUEST_RECOMM_PRODUCT ) {
				handler.sendEmptyMessage(Constants.REQUEST_RECOMM_PRODUCT);
			}

		} catch (Exception e ) {
			// Any failure sends REQUEST_FAILED instead of the success code. Preferences already
			// written before the failure stay written.
			handler.sendEmptyMessage(Constants.REQUEST_FAILED);
		}

	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setJsListener(IJsListener jsListener) {
		this.jsListener = jsListener;
	}

	public void setWebView(WebView webView) {
		this.webView = webView;
	}

}
