/*
 * Static helpers for device and app facts. getUUID keeps its id in SPUtil's string preferences.
 * versionUpdateChecker compares the market version with getAppVersionName numerically, part by
 * part. removeFiles recurses so that each sub-folder is empty before it is deleted.
 */
package com.melrorix.dfs.ec.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import app.common.DeviceUtil2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Device and app facts: this install's id, the model, the app version and its comparison with the
 * market's, the screen width, and emptying a folder.
 */
public class DeviceUtil {

	/** An id made once for this install and kept in the shop library's preferences. */
	public static String getUUID(Context context) {
		// The empty default means no id yet; the first call stores a new random one and later
		// calls return it.
		String uuid = SPUtil.getSharedPreference(context, "DEVICE_UUID", "");
		if (uuid.isEmpty()) {
			uuid = UUID.randomUUID().toString();
			SPUtil.setSharedPreference(context, "DEVICE_UUID", uuid);
		}
		return uuid;
	}

	/** Device facts for the web services' user agent: model, OS and app versions, phone or tablet. */
	public static Map<String, String> deviceInfo(Context context) {
		Map<String, String> info = new HashMap<>();
		info.put("model", Build.MODEL);
		info.put("osVersion", Build.VERSION.RELEASE);
		info.put("appVersion", getAppVersionName(context));
		// Masks out the size bits; large and extra-large layouts both count as tablets.
		int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		info.put("deviceType", size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone");
		return info;
	}

	public static String deviceModel() {
		return Build.MODEL;
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 0 when the installed version is the market's or newer, 1 when the market's is newer, -1 when
	 * either cannot be read. Versions compare part by part as numbers ("1.10.0" is after "1.9.2").
	 */
	public static int versionUpdateChecker(Context context, String marketVersion) {
		try {
			// The dot is escaped because split takes a regex.
			String[] market = marketVersion.split("\\.");
			String[] current = getAppVersionName(context).split("\\.");
			for (int i = 0; i < Math.max(market.length, current.length); i++) {
				// Missing parts count as 0, so "1.2" equals "1.2.0". For example, market "1.10.0"
				// against current "1.9.2" differs at part 1 with 10 > 9, giving 1.
				int m = i < market.length ? Integer.parseInt(market[i].trim()) : 0;
				int c = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
				if (m != c) {
					return m > c ? 1 : 0;
				}
			}
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	public static int getScreenWidthInPXs(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The app icon's badge count, sent as the launcher's badge broadcast. */
	public static void updateBadgeCount(Context context, int count) {
		DeviceUtil2.sendBadgeBroadcast(context, count);
	}

	/** Deletes what the folder holds (sub-folders included); the folder itself stays. */
	public static void removeFiles(File dir) {
		// Null when dir is missing or is not a folder, which ends the call.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Emptied first, since delete fails on a non-empty folder; delete's result is not
				// checked.
				removeFiles(file);
			}
			file.delete();
		}
	}
}
