/*
 * Helpers for Android contexts. isProcessIntent turns a URL starting with "intent" into an Android
 * intent and launches it. When no activity resolves that intent, it opens the market page of the
 * intent's package instead, and it shows a toast through showMessage when nothing was launched.
 * isValidContext lets callers skip work on a null or finishing context.
 */
package com.melrorix.dfs.ec.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class CommonUtil {

	/**
	 * intent scheme 을 처리한다.
	 */
	public static boolean isProcessIntent ( Context context, String url ){

		// Returns true for every URL starting with "intent", whether or not anything was launched,
		// so callers treat it as consumed; null or any other URL returns false.
		if(url == null) return false;

		final String URI_INTENT	= "intent";

		if( url.startsWith(URI_INTENT) ) {
			boolean bResult = false;
			if(context == null){
				Logger.e("INTENT", url + ":context is null");
				return true;
			}
			try {
				Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);

				if(intent != null) {
					// Clearing component and selector and adding BROWSABLE makes resolution go
					// through intent filters rather than a class named inside the URL.
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					intent.setSelector(null);
				}

				if(intent == null) {
					Logger.e("INTENT", "URI_INTENT is INVALID :: " + url);

				}
				else if(context.getPackageManager().resolveActivity(intent, 0) == null) {
					// 처리할 앱이 없으면 마켓으로 이동
					String pkgName = intent.getPackage();
					if(pkgName != null) {
						Uri uri = Uri.parse("market://details?id=" + pkgName);
						Intent i = new Intent(Intent.ACTION_VIEW, uri);
						// NEW_TASK is needed because the context need not be an Activity.
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(i);
						bResult = true;
						Logger.i("INTENT", "URI_INTENT Start Market :: " + url);
					}
				}
				else {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
					bResult = true;
					Logger.i("INTENT", "URI_INTENT Start Intent :: " + url);
				}
			} catch (Exception e) {
				Logger.e("INTENT", "ERROR :: " + url + ":" + e.getMessage());
			} finally {
				// The finally block also runs after an exception, so a parse failure or a missing
				// package name ends in the toast too.
				if(bResult == false) {
					Logger.i("INTENT", "URI_INTENT no Application :: " + url);
					showMessage(context, "처리할 애플리케이션이 없습니다.");
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Context 객체에 대한 유효성 여부를 체크한다.
	 */
	public static boolean isValidContext( Context context ) {
		boolean result = (context != null);
		// A non-null context that is not an Activity counts as valid.
		if(context instanceof Activity) {
			if(((Activity)context).isFinishing()) {
				result = false;
			}
		}
		return result;
	}

	public static void showMessage ( Context context, String message ){
		if(context != null){
			Toast.makeText( context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
