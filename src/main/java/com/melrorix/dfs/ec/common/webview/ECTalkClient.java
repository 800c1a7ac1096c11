/*
 * WebPageClient subclass for the consultation web view that adds a public reference to the shop
 * web view it targets.
 */
package com.melrorix.dfs.ec.common.webview;

import android.content.Context;
import android.webkit.WebView;

import app.common.WebPageClient;

/**
 * The consultation web view's client: the app's WebPageClient under the name the shop library
 * uses. The main shop web view that opened the talk is kept as its target.
 */
public class ECTalkClient extends WebPageClient {
	/**
	 * Public and final, fixed at construction.
	 */
	public final ECWebView target;

	public ECTalkClient(Context context, WebView webView, ECWebView target, ECBaseControl act) {
		super(context, webView, act);
		this.target = target;
	}
}
