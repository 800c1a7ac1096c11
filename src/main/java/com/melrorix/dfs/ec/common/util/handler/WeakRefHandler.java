package com.melrorix.dfs.ec.common.util.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Main-thread handler that passes its messages on to a receiver it does not keep alive. */
public class WeakRefHandler extends Handler {
	private final WeakReference<IOnHandlerMessage> receiver;

	public WeakRefHandler(IOnHandlerMessage receiver) {
		super(Looper.getMainLooper());
		this.receiver = new WeakReference<>(receiver);
	}

	@Override
	public void handleMessage(Message msg) {
		IOnHandlerMessage target = receiver.get();
		if (target != null) {
			target.handleMessage(msg);
		}
	}
}
