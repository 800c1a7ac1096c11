/*
 * Handler that forwards messages to a listener reached through a weak reference, so queued
 * messages do not keep the listener alive; once the listener is gone, messages are dropped.
 */
package com.melrorix.dfs.ec.common.util.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler on the creating thread's Looper that passes each message to its listener, held
 * weakly so that the handler does not keep it alive.
 */
public class WeakRefHandler extends Handler {
	private final WeakReference<IOnHandlerMessage> mHandlerActivity;

	public WeakRefHandler(IOnHandlerMessage handlerActivity) {
		// The implicit no-argument Handler constructor ties this to the current thread's Looper;
		// creating it on a thread without one throws.
		mHandlerActivity = new WeakReference<IOnHandlerMessage>(handlerActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		IOnHandlerMessage handlerActivity = mHandlerActivity.get();
		// Messages that arrive after the listener has been collected are ignored.
		if (handlerActivity != null) {
			handlerActivity.handleMessage(msg);
		}
	}
}
