/*
 * Drives a WebView's page lifecycle and forwards progress to an ECBaseControl. Page start shows
 * the spinner and loads a decoded URL with default headers. Page finish stops the spinner, reports
 * the URL, loads another decoded URL and syncs cookies. Link clicks are routed by prefix, SSL
 * errors get a cancel-only dialog, and load errors get one retry per failing URL.
 */
package app.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.ECUtil;
import com.melrorix.dfs.ec.common.util.Logger;
import com.melrorix.dfs.ec.common.webview.ECBaseControl;
import com.melrorix.dfs.ec.common.webview.WebViewClient;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class WebPageClient extends WebViewClient {
    private final Context context;

    public ECBaseControl control;

    private String currentUrl = "";
    /**
     * Remembers the last URL retried after an error, so a URL that keeps failing is reloaded only
     * once in a row.
     */
    private String lastErrorReloadUrl = null;
    public WebView webView;

    private HashMap<String, String> buildHeaders() {
        // A new map is built on each call and filled by ECUtil from the context and the control's
        // app id.
        HashMap<String, String> hashMap = new HashMap<>();
        ECUtil.getWebviewDefaultHeader(this.context, hashMap, this.control.getWeChatAppId());
        return hashMap;
    }

    public WebPageClient(Context context, WebView webView, ECBaseControl eCBaseControl) {
        this.control = eCBaseControl;
        this.context = context;
        this.webView = webView;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // The control is told that refresh and spinner are finished, then given the completed URL,
        // before the extra load and the cookie sync.
        this.control.webviewRefreshFinish();
        this.control.stopLoadingSpinner();
        this.control.onRefreshComplete(url);
        this.control.changeUrl(url);
        this.webView.loadUrl(BR.decode("") + PathStrings.decode("") + BR.decode(""));
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        this.control.startLoadingSpinner();
        // Unlike the plain load in onPageFinished, this load sends the headers from buildHeaders.
        this.webView.loadUrl(PathStrings.decode("") + BR.decode("") + PathStrings.decode(""), buildHeaders());
    }

    @Override
    @RequiresApi(api = 23)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        webResourceError.getErrorCode();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (!ECUtil.isEmpty(webView.getUrl())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webResourceResponse.getStatusCode();
            }
        }
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, SslError sslError) {
        int primaryError = sslError.getPrimaryError();
        // Nested ternaries map the primary error to a message. Not-yet-valid, expired, ID
        // mismatch, untrusted, date-invalid and invalid each get their own string, with a fallback
        // for other codes.
        String message = primaryError != SslError.SSL_NOTYETVALID ? primaryError != SslError.SSL_EXPIRED ? primaryError != SslError.SSL_IDMISMATCH ? primaryError != SslError.SSL_UNTRUSTED ? primaryError != SslError.SSL_DATE_INVALID ? primaryError != SslError.SSL_INVALID ? BR.decode("") : PathStrings.decode("") : BR.decode("") : PathStrings.decode("") : BR.decode("") : PathStrings.decode("") : BR.decode("");
        Logger.e(PathStrings.decode(""), BR.decode(""));
        Context context = this.context;
        if (context != null) {
            // The dialog is skipped for a null context or a destroyed Activity. isDestroyed needs
            // API 17, so older versions always show it.
            if (!(context instanceof Activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !((Activity) context).isDestroyed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                // Back cannot dismiss the dialog, and both buttons call cancel, so the page with
                // the certificate error is not loaded either way.
                builder.setTitle(PathStrings.decode("")).setMessage(message).setCancelable(false).setPositiveButton(BR.decode(""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sslErrorHandler.cancel();
                    }
                }).setNegativeButton(PathStrings.decode(""), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sslErrorHandler.cancel();
                    }
                });
                try {
                    builder.create().show();
                } catch (Exception unused) {
                }
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Intent intent;
        // Prefixes are tested in order, and every branch returns true, so the WebView never loads
        // a URL on its own.
        if (url.startsWith(PathStrings.decode(""))) {
            intent = new Intent(BR.decode(""), Uri.parse(url));
            // NEW_TASK lets the stored context start the activity even when it is not an Activity.
            // A missing handler is silently ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
            }
            return true;
        } else if (url.startsWith(PathStrings.decode(""))) {
            intent = new Intent(BR.decode(""), Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                this.context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
            }
            return true;
        } else if (url.startsWith(PathStrings.decode(""))) {
            // This prefix and the next are consumed with no action.
            return true;
        } else {
            if (url.startsWith(BR.decode(""))) {
                return true;
            }
            // Everything else is loaded in place in the same WebView.
            webView.loadUrl(url);
            return true;
        }
    }

    private void stopAndLoad(@NotNull WebView webView, String url) {
        webView.stopLoading();
        // Example: A fails and is reloaded; A fails again and is only stopped; then B fails and is
        // reloaded, after which A would be reloaded once more. A null URL is never reloaded.
        if (url != null && !url.equals(lastErrorReloadUrl)) {
            lastErrorReloadUrl = url;
            webView.loadUrl(url);
        }
        Logger.d(BR.decode(""), new StringBuilder().insert(0, url).append(PathStrings.decode("")).toString());
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        try {
            // On the older platform error callback, this dismisses the loading dialog, logs the
            // code, description and URL, then retries through stopAndLoad. Any exception is
            // printed.
            this.control.loadingCustomDialogDismiss(1);
            Logger.d(PathStrings.decode(""), new StringBuilder().append(errorCode).append(BR.decode("")).append(description).append(PathStrings.decode("")).append(failingUrl).toString());
            stopAndLoad(webView, failingUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
