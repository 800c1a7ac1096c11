/*
 * Logging entry points whose bodies are empty, so calls produce no output but their argument
 * expressions are still evaluated. buildMessage appends the caller's file and method name to a
 * message. showBackForwardList walks a WebView's history and passes one line per entry to these
 * methods.
 */
package com.melrorix.dfs.ec.common.util;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

public class Logger {

	public static final String LIVE_TV = "LIVE_TV";
	public static final String NET_FUNNEL = "NET_FUNNEL";
	public static final String TIME_STAMP = "TIME_STAMP";
	public static final String POPUP_SPLASH = "PopupSplash";

	// 로그 출력은 비활성화되어 있다.
	public static void d(String message) {
	}
	public static void d(String tag, String message) {
	}
	public static void dd(String tag, String message) {
	}
	public static void e(String tag, String message) {
	}
	public static void ee(String tag, String message) {
	}
	public static void i(String tag, String message) {
	}
	public static void ii(String tag, String message) {
	}
	public static void v(String tag, String message) {
	}
	public static void vv(String tag, String message) {
	}
	public static void w(String tag, String message) {
	}
	public static void ww(String tag, String message) {
	}


	private static String buildMessage(String message) {
		// Reads a fixed stack depth. Any exception, such as a shorter stack or a frame without a
		// file name, is swallowed and the message is returned unchanged.
		final int DEPTH = 4;
		try {
			StackTraceElement elem = Thread.currentThread().getStackTrace()[DEPTH];
			String MODULE = elem.getFileName();
			String FUNCTION = elem.getMethodName();
			message += "     [" + MODULE.replace(".java", "") + "::" + FUNCTION + "]";
		} catch (Exception e) { }

		return message;
	}

	public static void showBackForwardList (String label, WebView webView, String finishUrl) {

		if(webView == null) return ;

		Logger.vv("Navigator", "********* " + label + " *********");
		Logger.dd("Navigator", "Finish URL : " + finishUrl);
		if(webView != null){
			// copyBackForwardList gives a snapshot, so later navigation does not alter the list
			// while it is walked.
			WebBackForwardList mWebNavigation = webView.copyBackForwardList();
			if(mWebNavigation != null) {
				int iArraySize = mWebNavigation.getSize();
				int iCurrentIndex = mWebNavigation.getCurrentIndex();
				if(iArraySize > 0){

					Logger.dd("Navigator", "WebBackForwardList Current Index = " + iCurrentIndex);

					iArraySize--;
					// Walks from the newest entry down to index 0. With size 3 and current index 1
					// it prints [2] through dd, then {{1}} through ii, then [0] through dd.
					while(iArraySize >= 0) {

						String blank = "";

						// One extra space before indexes below 10 keeps one- and two-digit indexes
						// aligned.
						if(iArraySize < 10) blank = " ";

						WebHistoryItem historyItem = mWebNavigation.getItemAtIndex(iArraySize);

						String printStr = "";

						if(iArraySize == iCurrentIndex) {
							printStr += blank + " {{" + iArraySize + "}}";
							printStr += " URL :: " + historyItem.getUrl();

							Logger.ii("Navigator", printStr);
						}
						else {
							printStr += blank + "  [" + iArraySize + "] ";
							printStr += " url :: " + historyItem.getUrl();

							Logger.dd("Navigator", printStr);
						}


						iArraySize--;
					}

					Logger.dd("Navigator",  "========= WebBackForwardList =========");

				}
			}
		}

	}

}
