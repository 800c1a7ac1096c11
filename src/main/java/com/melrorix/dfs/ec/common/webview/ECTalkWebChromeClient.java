/*
 * WebChromeHandler subclass for the consultation web view; its constructor hands every argument
 * unchanged to the base and adds nothing else.
 */
package com.melrorix.dfs.ec.common.webview;

import android.content.Context;
import android.webkit.WebView;

import app.common.WebChromeHandler;

/**
 * The consultation web view's chrome client: the app's WebChromeHandler (dialogs, new windows,
 * full-screen video and the camera or gallery chooser) under the name the shop library uses.
 */
public class ECTalkWebChromeClient extends WebChromeHandler {
	public ECTalkWebChromeClient(Context context, WebView webView, int iconId, int titleId, ECBaseControl act) {
		super(context, webView, iconId, titleId, act);
	}
}
