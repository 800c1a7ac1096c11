/*
 * Holds the settings of one network call (context, URL, body, parser, listener and a Message) and
 * turns the response stream into a status for a listener. Subclasses fill these fields in their
 * constructors. The getters supply the URL, method, body and timeouts for the connection. process
 * then parses the stream through the configured parser, stores its result, and posts exactly one
 * CONNECTION value to the listener through the given Handler, optionally showing an error dialog.
 */
package ixnodex.osd.common.network.request;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import ixnodex.common.setting.OLog;
import ixnodex.osd.common.R;
import ixnodex.osd.common.network.parser.CommonNT_Parser;
import ixnodex.osd.common.ui.dialog.DialogSimple;

public abstract class CommonNT_Request {
	private Context context;
	private CommonNT_Parser parser;
	private Object result;
	private String body;
	private onConnectionListener connectionListener;
	private String url;
	private Message msg;
	/**
	 * Shared by getSocketTimeOut and getConnectionTimeOut; a subclass can override either getter
	 * to change just one of them.
	 */
	private static final int TIMEOUT = 3000;

	/**
	 * Outcome passed to the listener: NETWORK_SUCCESS when the parser accepts the data,
	 * NETWORK_DATA_NULL when it rejects it, NETWORK_FAIL when parsing throws, SERVER_FAIL when no
	 * stream arrives.
	 */
	public enum CONNECTION {
		NETWORK_SUCCESS, NETWORK_FAIL, SERVER_FAIL ,NETWORK_DATA_NULL
	}

	public interface onConnectionListener {
		public void onConnection(Context context, CONNECTION type,CommonNT_Request request, Message msg);
	}

	public final static class METHOD {
		public static final String POST = "POST";
		public static final String GET = "GET";
	}

	/**
	 * POST unless a subclass overrides it; none of the request classes here do.
	 */
	public String getMethod() {
		return METHOD.POST;
	}

	public int getSocketTimeOut() {
		return TIMEOUT;
	}

	public int getConnectionTimeOut() {
		return TIMEOUT;
	}

	public String getBody() {
		return body;
	}



	public onConnectionListener getConnectionListener() {
		return connectionListener;
	}

	public Context getContext() {
		return context;
	}

	public Message getMsg() {
		return msg;
	}

	public CommonNT_Parser getParser() {
		return parser;
	}

	public Object getResult() {
		return result;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Builds a URL from the stored string; a malformed string is logged and null is returned, so
	 * callers must check the result.
	 */
	public URL geturl() {
		URL url = null;
		try {
			url = new URL(this.url);
		} catch (MalformedURLException e) {
			OLog.e(e.getMessage());
		}
		return url;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Request : [");
		sb.append("url: " + getUrl() + "\n");
		sb.append("Method: " + getMethod() + "\n");
		sb.append("TimeOut: " + TIMEOUT + "\n");
		sb.append("Body: " + getBody() + "]\n");
		return super.toString();
	}

	/**
	 * isError only controls the dialog; whenever a listener is set, it is notified in every
	 * branch. Dialog and listener both run on the handler's thread, not the caller's.
	 */
	public void process(final Context context, final InputStream in, final Handler handler, final boolean isError) {
		if (in != null) {
			try {
				// Any exception thrown while parsing is reported below as NETWORK_FAIL instead of
				// being propagated.
				processWork(context, in, handler, isError);
			} catch (final Exception e) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (isError){
							errorDialog(context.getString(R.string.dialog_webview_servererror));
						}
						if (getConnectionListener() != null) {
							OLog.ntlog("NETWORK_FAIL");
							getConnectionListener().onConnection(context, CONNECTION.NETWORK_FAIL, CommonNT_Request.this,getMsg());
						}
					}
				});
				OLog.e(e.getMessage());
			}
		} else {
			// A null stream means no response body was obtained and is reported as SERVER_FAIL.
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (isError){
						errorDialog(context.getString(R.string.dialog_webview_servererror));
					}
					if (getConnectionListener() != null) {
						OLog.ntlog("SERVER_FAIL");
						getConnectionListener().onConnection(context, CONNECTION.SERVER_FAIL, CommonNT_Request.this,getMsg());
					}
				}
			});
		}
	}

	// Parses the stream and reports the outcome to the listener on the handler's thread
	private void processWork(final Context context, InputStream in, final Handler handler,final boolean isError) throws Exception {
		final boolean isParser = getParser().doParser(context, in);
		// The result is stored before posting, so the listener can already read getResult() when
		// it is called.
		setResult(getParser().getResult());
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Unlike the failure branches in process, here the error dialog is shown only when
				// a listener is set.
				if (getConnectionListener() != null) {
					if (isParser) {
						OLog.ntlog("NETWORK_SUCCESS");
						getConnectionListener().onConnection(context, CONNECTION.NETWORK_SUCCESS, CommonNT_Request.this,getMsg());
					} else {
						OLog.ntlog("NETWORK_SUCCESS but data is null");
						if (isError){
							errorDialog(context.getString(R.string.dialog_webview_servererror));
						}
						getConnectionListener().onConnection(context, CONNECTION.NETWORK_DATA_NULL, CommonNT_Request.this,getMsg());
					}
				}
			}
		});
	}

	public void setBody(String body) {
		this.body = body;
	}


	public void setConnectionListener(onConnectionListener connectionListener) {
		this.connectionListener = connectionListener;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setMsg(Message msg) {
		this.msg = msg;
	}

	public void setParser(CommonNT_Parser parser) {
		this.parser = parser;
	}

	public void setResult(Object result) {
		this.result = result;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	private void errorDialog(String message) {
		// Uses the stored context field, not the context passed to process, and shows nothing
		// unless it is an Activity, since a dialog needs an activity window.
		if (context != null && context instanceof Activity){
			DialogSimple.requestNetworkError(context, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}, message);
			
		}
	}

}
