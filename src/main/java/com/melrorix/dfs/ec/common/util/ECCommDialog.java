/*
 * Static helpers that show simple alert dialogs titled with the app name; each public method only
 * picks the message passed to showNotice.
 */
package com.melrorix.dfs.ec.common.util;

import android.app.AlertDialog;
import android.content.Context;

import com.melrorix.dfs.ec.common.R;

/**
 * The shop library's common dialogs: a notice with the app's name as its title and one OK button.
 */
public class ECCommDialog {

	/**
	 * Needs a context that can show a window, such as an activity; the null listener means OK only
	 * closes the dialog.
	 */
	private static void showNotice(Context context, int iconRes, int messageRes) {
		new AlertDialog.Builder(context)
				.setIcon(iconRes)
				.setTitle(R.string.app_name)
				.setMessage(messageRes)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}

	public static void failCameraPermissionkDialog(Context context, int iconRes) {
		showNotice(context, iconRes, R.string.fail_camera_permission);
	}

	public static void failStoragePermissionkDialog(Context context, int iconRes) {
		showNotice(context, iconRes, R.string.fail_storage_permission);
	}

	public static void failAPIDialog(Context context, int iconRes) {
		showNotice(context, iconRes, R.string.fail_api);
	}
}
