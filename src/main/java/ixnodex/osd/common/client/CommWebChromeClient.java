/*
 * Supplies a base WebChromeClient that subclasses complete by giving a dialog title and the
 * WebViewClient for new windows. Page console output goes to the error log. JavaScript alert and
 * confirm calls become native AlertDialogs titled by getDialogTitle. A request to open a window
 * gets a fresh WebView, which is handed back to the engine through the message transport. The
 * parentView set at construction decides whether that new WebView is also added to a visible
 * container.
 */
package ixnodex.osd.common.client;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melrorix.dfs.ec.common.util.Logger;

public abstract class CommWebChromeClient extends WebChromeClient {

	protected final String LOG_CHROME = "CommMainChrome";
	/**
	 * Container for new-window WebViews. It is null when built with the no-argument constructor;
	 * new windows are then still created and returned, but never added to any view group.
	 */
	private final WebView parentView;
	//시스템 정보 다이얼로그 타이틀
	protected abstract String getDialogTitle();
	//새 창 WebView 에 설정할 Client
	protected abstract WebViewClient getWebViewClient();

	public CommWebChromeClient() {
		this.parentView = null;
	}
	public CommWebChromeClient(WebView view) {
	    this.parentView = view;
    }
	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// Logs at error level whatever the console level is. Returning true tells WebView the
		// message is handled, so the default handler does not print it again.
		Logger.e(LOG_CHROME, consoleMessage.message() + " -- From Line "
				+ consoleMessage.lineNumber() + "of"
				+ consoleMessage.sourceId());
		return true;
	}

    /*
     * WebView 에서 A 에 target="_blank" 처럼 새창으로 열리는 액션을 할때 발생합니다.
     * 새 WebView 를 만들어 parentView 가 있으면 그 안에 추가합니다.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public boolean onCreateWindow(WebView view,
                                  boolean dialog,
                                  boolean userGesture,
                                  Message resultMsg) {
        // A subclass may return null here. A plain WebViewClient is then used, so the new window
        // still has a client before any page loads.
        WebViewClient client = getWebViewClient();
        if (client == null) client = new WebViewClient();
        WebView NewWebView = new WebView(view.getContext());
        NewWebView.setWebViewClient(client);
        NewWebView.getSettings().setJavaScriptEnabled(true);
		if(this.parentView != null) this.parentView.addView(NewWebView);
        // The engine expects the new WebView to be set on the transport carried in resultMsg.obj
        // and the message to be sent. Returning true without sending it would leave the window
        // request unanswered.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(NewWebView);
        resultMsg.sendToTarget();
        return true;
    }
	@Override
    public boolean onJsAlert(
            WebView view,
            String url,
            String message,
            JsResult result) {
        // With setCancelable(false) the only way to close the dialog is OK, which calls
        // result.confirm() and lets the page's blocked alert call return.
        new AlertDialog.Builder(view.getContext())
                .setTitle(getDialogTitle())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> result.confirm())
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    @Override
    public boolean onJsConfirm(
            WebView view,
            String url,
            String message,
            JsResult result) {
        // Every way of closing resolves the JsResult. OK confirms; Cancel, the back key or an
        // outside tap cancel. The page's confirm() therefore returns true or false.
        new AlertDialog.Builder(view.getContext())
                .setTitle(getDialogTitle())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok,
						(dialog, which) -> result.confirm())
                .setNegativeButton(android.R.string.cancel,
						(dialog, which) -> result.cancel())
                .setOnCancelListener(dialog -> result.cancel())
                .create()
                .show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
