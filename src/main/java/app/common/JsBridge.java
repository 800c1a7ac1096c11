/*
 * Exposes postMessage to JavaScript in a WebView and forwards each received string to the supplied
 * Handler. Each string becomes a message with what 9300 and the string as obj. The Context, the
 * WebView and the listener are stored and returned through accessors; postMessage reads only the
 * handler.
 */
package app.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.melrorix.dfs.ec.common.util.Logger;

public class JsBridge {
    private static final String TAG  = "";
    public Handler handler;
    public WebView webView;
    private Context context;
    private IJsListener listener;

    public interface IJsListener {
        void goMain();

        void requestCodeInfo();

        void requestLogIn(String id);

        void requestLogOut();

        void requestDeviceState(String type);

        void requestDeviceAutoOn(String status);
    }

    /**
     * The handler must be non-null before the page calls postMessage, because postMessage obtains
     * its messages from it.
     */
    public JsBridge(Context context, WebView webView, Handler handler) {
        this.handler = handler;
        setWebView(webView);
        setContext(context);
    }

    public Context getContext() {
        return context;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void setListener(IJsListener listener) {
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public WebView getWebView() {
        return webView;
    }

    // 웹에서 받은 메시지를 핸들러로 전달
    @JavascriptInterface
    public void postMessage(String input) {
        
        // Logs the raw input at error level, wrapped in two fixed strings.
        Logger.e(TAG, DeviceUtil2.decodeXorString("")+input+UserSession.xorDecode(""));

        // WebView calls JavaScript interface methods on a background thread, so the input goes
        // through the Handler to reach the Handler's own thread. Code that handles what 9300 reads
        // obj as the input String.
        Message msg = handler.obtainMessage(9300, input);
        handler.sendMessage(msg);
    }
}
