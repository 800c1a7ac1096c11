/*
 * Tracks whether the device is charging over USB. It listens for ACTION_BATTERY_CHANGED and posts
 * code 1011 (USB) or 1012 (not USB) to the stored handler on every broadcast. register stores the
 * context and handler and registers at most once, and unregister removes the receiver and clears
 * them. isCharging reports true only while registered and only when the last state was 1011.
 */
package com.talsara.safer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;

final class  PowerStateReceiver extends BroadcastReceiver {
	private Context context = null;
	private Handler handler = null;

	/**
	 * Keeps its last value when the plug type is neither AC, USB nor 0, for example wireless.
	 */
	private boolean charging = false;
	// 1011: charging over USB, 1012: not charging over USB
	private int batteryState = 1012;
	private boolean registered = false;

	private int getBatteryState() {
		return batteryState;
	}

	/**
	 * If the receiver was not registered, unregisterReceiver throws IllegalArgumentException. The
	 * fields are then left unchanged and the error is logged.
	 */
	final void unregister() {
		try {
			context.unregisterReceiver(this);
			context = null;
			handler = null;
			registered = false;
		} catch (IllegalArgumentException e) {
			new StringBuilder("IllegalArgumentException:").append(e.getMessage());
			BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorUsb:close IllegalArgumentException:" + e.getMessage());
		}
	}

	/**
	 * Returns false for a null argument. Returns true without registering again when the same
	 * context is already stored, and false when already registered with a different context.
	 */
	final boolean register(Context context, Handler handler) {
		if(context == null || handler == null) {
			return false;
		}

		if(this.context == context) {

			return true;
		}

		if(registered == false) {

			this.context = context;
			this.handler = handler;

			IntentFilter filter;

			filter = new IntentFilter();
			filter.addAction(Intent.ACTION_BATTERY_CHANGED);
			filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);


			// ACTION_BATTERY_CHANGED is sticky, so the current battery intent is returned, and a
			// null return is only logged.
			Intent sticky_intent = this.context.registerReceiver(this, filter);
			if (sticky_intent == null) {
				BlacklistMonitor.writeErrorLog(this.context.getPackageName(), "Not Sticky Intent");
			}

			registered = true;
		} else {
			return false;
		}

		return true;
	}

	final boolean isRegistered() {
		return registered;
	}

	final boolean isCharging() {
		// Example: registered with batteryState 1011 gives true, registered with 1012 gives false,
		// and not registered gives false whatever the state.
		return (registered == false) ? false : (batteryState == 1011) ? true : false;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {		
		if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
			int plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			// AC power and unplugged (0) both count as not charging, so only USB produces 1011.
			if(BatteryManager.BATTERY_PLUGGED_AC == plugType
					|| plugType == 0) {
				charging = false;
			} else if(BatteryManager.BATTERY_PLUGGED_USB == plugType) {
				charging = true;
			}

			if(charging) {
				batteryState = 1011;
			} else {
				batteryState = 1012;
			}

			// Posts even when the state has not changed, using the handler stored by register.
			BlacklistMonitor.sendStateMessage(handler, batteryState, null);
		}
	}

}
