/*
 * Static wrappers over android.util.Log, each with a fixed tag, so a Logcat filter on OLog, NTLog,
 * PNTLog, AppLog or PcsLog shows one area; String.valueOf turns a null message into null text.
 */
package ixnodex.common.setting;

import android.util.Log;

/** Log of the shell library, one tag per area (network, push, app, cs). */
public class OLog {
	public static void d(String msg) {
		Log.d("OLog", String.valueOf(msg));
	}

	public static void i(String msg) {
		Log.i("OLog", String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e("OLog", String.valueOf(msg));
	}

	public static void ntlog(String msg) {
		Log.d("NTLog", String.valueOf(msg));
	}

	public static void pntlog(String msg) {
		Log.d("PNTLog", String.valueOf(msg));
	}

	public static void applog(String msg) {
		Log.d("AppLog", String.valueOf(msg));
	}

	public static void pcslog(String msg) {
		Log.d("PcsLog", String.valueOf(msg));
	}
}
