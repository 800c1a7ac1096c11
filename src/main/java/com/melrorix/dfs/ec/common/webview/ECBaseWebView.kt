/*
 * WebView subclass that logs each script evaluation and URL load, then passes the call unchanged
 * to WebView. Each logging step sits in a try block whose catch swallows any exception, so a
 * logging failure cannot stop the load. URLs starting with "javascript:" are logged as warnings
 * under WebScripts. Other URLs are logged verbosely under WebLoadURL and also passed to
 * logMessageNavBar.
 */
package com.melrorix.dfs.ec.common.webview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView

import androidx.annotation.RequiresApi

import com.melrorix.dfs.ec.common.util.Logger

/**
 * WebView
 */
open class ECBaseWebView : WebView {

    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    private val tagValue: String = this::class.java.simpleName

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * This four-argument constructor may only be used on API 21 and higher.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)


    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        try {
            Logger.w("WebScripts", "EvaluateScript '$script'")
        } catch (ex: Exception) {}
        // The super call sits outside the try block, so it runs whether or not logging throws.
        super.evaluateJavascript(script, resultCallback)
    }

    override fun loadUrl(url: String) {
        try {
            if (url.startsWith("javascript:")) {
                Logger.w("WebScripts", "Java Script is '$url' :: $tagValue")
            } else {
                Logger.v("WebLoadURL", "Loading URL is '$url' :: $tagValue")
                logMessageNavBar("::::: Load Url = '$url'")
            }
        } catch (ex: Exception) {
        }

        super.loadUrl(url)
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        try {
            if (url.startsWith("javascript:")) {
                Logger.w("WebScripts", "Java Script is '$url' with Header :: $tagValue")
            } else {
                Logger.v("WebLoadURL", "Loading URL is '$url' with Header :: $tagValue")
                logMessageNavBar("::::: Load Url = '$url' with Header")
            }
        } catch (ex: Exception) {
        }

        // The headers map goes to WebView as given; only the URL is logged.
        super.loadUrl(url, additionalHttpHeaders)
    }


    private fun logMessageNavBar(message: String) {
    }
}
