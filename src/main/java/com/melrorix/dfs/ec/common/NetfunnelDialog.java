/*
 * Keeps at most one non-cancelable spinner dialog in a static field. Show closes any earlier
 * dialog before it creates and shows a new one, and Close dismisses the dialog if it is showing
 * and then clears the reference.
 */
package com.melrorix.dfs.ec.common;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** Waiting dialog shown while the traffic queue decides whether the page may load. */
public class NetfunnelDialog {
	private static Dialog dialog;

	public static Dialog Show(Activity activity) {
		Close();
		dialog = new Dialog(activity);
		dialog.setContentView(new ProgressBar(activity));
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	public static void Close() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
