/*
 * Writes debug Logcat lines under two fixed tags; String.valueOf turns a null message into the
 * text null.
 */
package ixnodex.common.setting;

import android.util.Log;

/** Debug log of the shell library: d for the app, pd for push. */
public class DebugLog {
	private static final String TAG = "DebugLog";
	private static final String PUSH_TAG = "PushLog";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void pd(String msg) {
		Log.d(PUSH_TAG, String.valueOf(msg));
	}
}
