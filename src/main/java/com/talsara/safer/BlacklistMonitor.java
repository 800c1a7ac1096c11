/*
 * Watches for blacklisted apps and services and reports the device's safety state to a Handler as
 * Message codes. The Context constructor fills two name lists. App package names come from the
 * private file MCS_config under "app_blacklist", and service class names come from the config.json
 * asset under "determined_blacklist_service". startMonitoring stores the context and handler and
 * runs one check through updateState, which posts APP_UNSAFE_VIOLATION, APP_UNSAFE_VIRTUALIZED or
 * APP_SAFE. After that, hasViolation repeats the scans on demand. The static sendStateMessage and
 * writeErrorLog are shared with the two receivers, and writeErrorLog appends time-stamped lines to
 * a daily file on external storage.
 */
package com.talsara.safer;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BlacklistMonitor {
	private Context context = null;
	private Handler handler = null;
	private ArrayList<String> blacklistedApps = null;
	private ArrayList<String> blacklistedServices = null;
	/**
	 * Starts as the violation code and keeps it until updateState assigns the result of the first
	 * check.
	 */
	private int state = BlacklistMonitor.APP_UNSAFE_VIOLATION;
	private boolean monitoring = false;
	/**
	 * Maps each matched name to its app label from the latest scanBlacklistedApps call. Each scan
	 * replaces the map, and updateState sets it to null once the map has been posted.
	 */
	private HashMap<String, String> violations = null;

	/**
	 * Codes sent as Message.what. SCREENDATA_PROTECTED is package-visible because
	 * ScreenshotReceiver posts it.
	 */
	private final static int APP_SAFE = 1042;
	private final static int APP_UNSAFE_VIOLATION = 1041;
	private final static int APP_UNSAFE_VIRTUALIZED = 1043;
	final static int SCREENDATA_PROTECTED = 1061;

	/**
	 * Leaves context and both lists null, so the load steps of the other constructor never run.
	 */
	BlacklistMonitor() {
	}

	/**
	 * The lists are created before the loaders run, because both loaders append to them rather
	 * than assign them.
	 */
	BlacklistMonitor(Context context) {
		this.context = context;
		blacklistedApps = new ArrayList<String>();
		blacklistedServices = new ArrayList<String>();
		loadAppBlacklist();
		loadServiceBlacklist();
	}

	/**
	 * Always returns true. updateState posts through the handler before monitoring is set, so hand
	 * must be non-null.
	 */
	final boolean startMonitoring(Context context, Handler hand) {

		this.context = context;
		handler = hand;
		state = updateState();

		monitoring = true;
		return true;
	}

	final void stopMonitoring() {
		monitoring = false;
	}

	final boolean isMonitoring() {
		return monitoring;
	}

	final boolean hasViolation() {
		if(monitoring) {
			// The || short-circuits, so services are checked only when no blacklisted app is
			// found. Passing false means this path posts no message.
			return scanBlacklistedApps() || checkBlacklistedServices(false);
		}

		return false;
	}

	/**
	 * Returns the installed app's label. If the package is not found, the error is logged and
	 * "(unknown)" is returned.
	 */
	private String getAppName(String packageName) {
		ApplicationInfo ai = null;
		PackageManager pm = context.getPackageManager();

		try {
			ai = pm.getApplicationInfo(packageName, 0);
		} catch(final NameNotFoundException e) {
			e.getMessage();
			BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorScreenCaptureApp:getAppName NameNotFoundException: " + e.getMessage());
		}

		return (String)((ai != null)?pm.getApplicationLabel(ai):"(unknown)");
	}

	/**
	 * Matches running service entries by class name and running task entries by the package of
	 * their top activity, up to 200 of each, against blacklistedApps. A name found twice is stored
	 * once, since it is the map key. An exception ends the scan, but the matches found so far
	 * still decide the result.
	 */
	private boolean scanBlacklistedApps() {

		violations = new HashMap<String, String>();

		try {

			ActivityManager activityManager =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			List<RunningServiceInfo> runnerServices = activityManager.getRunningServices(200); //scan top 200 running services
			for(RunningServiceInfo service : runnerServices) {
				String serviceName = service.service.getClassName();

				if(blacklistedApps.contains(serviceName)) {
					violations.put(serviceName, getAppName(serviceName));
				}
			}

			List<RunningTaskInfo> runnerTasks = activityManager.getRunningTasks(200);
			for(RunningTaskInfo task : runnerTasks) {
				String taskName = task.topActivity.getPackageName();

				if(blacklistedApps.contains(taskName)) {
					violations.put(taskName, getAppName(taskName));
				}
			}

		} catch(final Exception e) {
			e.getMessage();
		}

		return !violations.isEmpty();
	}

	/**
	 * Compares the class name of every running service (no cap, hence Integer.MAX_VALUE) with
	 * blacklistedServices. The loop breaks on the first hit, so the map holds at most one entry:
	 * the service's package name mapped to its app label. When logging is true and there is a hit,
	 * APP_UNSAFE_VIRTUALIZED is posted with that map.
	 */
	private boolean checkBlacklistedServices(boolean logging) {

		HashMap<String, String> injections = new HashMap<String, String>();

		try {
			
			ActivityManager activityManager =(ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

			if(blacklistedServices != null) {
				List<RunningServiceInfo> runnerServices = activityManager.getRunningServices(Integer.MAX_VALUE);
				for(RunningServiceInfo service : runnerServices) {
					if(blacklistedServices.contains(service.service.getClassName())) {

						Log.e("TAG", "Violation Service is running [" + service.service.getClassName() + "]");	

						String appName = getAppName(service.service.getPackageName());
						injections.put(service.service.getPackageName(), appName);
						break;
					}
				}
			}

			if(!injections.isEmpty()) {
				if(logging) {

					BlacklistMonitor.sendStateMessage(handler, APP_UNSAFE_VIRTUALIZED, injections);
				}
			}

		} catch(final Exception e) {
			e.getMessage();
		}

		return !injections.isEmpty();
	}

	/**
	 * Reads all of MCS_config, sized by available(), parses it as JSON and appends each
	 * "app_blacklist" string. Returns true on success. A missing file, bad JSON or a read error is
	 * logged and returns false, keeping any entries already appended.
	 */
	private boolean loadAppBlacklist() {
		try     
		{
			FileInputStream fIn = context.openFileInput("MCS_config");

			byte[] fileData = null;
			int _size = fIn.available();
			fileData = new byte[_size];
			fIn.read(fileData);
			fIn.close();

			String jsonString = new String(fileData);

			final JSONObject object = new JSONObject(jsonString);
			final JSONArray jsonBlackListArray = object.getJSONArray("app_blacklist");

			for(int i = 0; i < jsonBlackListArray.length(); i++) {
				blacklistedApps.add(jsonBlackListArray.getString(i));
				new StringBuilder("package name: ").append(jsonBlackListArray.getString(i));
			}

			return true;
		}catch (FileNotFoundException e)
		{
			new StringBuilder("setAppBlackListFromAsset:FileNotFoundException").append(e.getMessage());
			BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorScreenCaptureApp:setAppBlackListFromAsset FileNotFoundException: " + e.getMessage());
		} catch (JSONException e) {
			new StringBuilder("setAppBlackListFromAsset:JSONException").append(e.getMessage());
			BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorScreenCaptureApp:setAppBlackListFromAsset IOException: " + e.getMessage());
		} catch (IOException e)
		{
			new StringBuilder("setAppBlackListFromAsset:IOException").append(e.getMessage());
			BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorScreenCaptureApp:setAppBlackListFromAsset IOException: " + e.getMessage());
		}

		return false;
	}

	/**
	 * Reads config.json from the app's assets and appends each "determined_blacklist_service"
	 * string. Returns false on every path, including success. Errors while reading the array are
	 * ignored, keeping any entries already added.
	 */
	private boolean loadServiceBlacklist() {
		AssetManager assetManager = context.getResources().getAssets();

		JSONObject object = null;
		try {
			InputStream inputStream = assetManager.open("config.json");
			byte[] fileData = null;
			int _size = inputStream.available();
			fileData = new byte[_size];
			inputStream.read(fileData);
			inputStream.close();

			String jsonString = new String(fileData);
			object = new JSONObject(jsonString);

		} catch (IOException e) {
			new StringBuilder("SAFER:init:IOException").append(e.getMessage());
			BlacklistMonitor.writeErrorLog(context.getPackageName(), "SAFER:init IOException: " + e.getMessage());

			return false;
		} catch (JSONException e) {
			new StringBuilder("SAFER:init:JSONException").append(e.getMessage());					
			BlacklistMonitor.writeErrorLog(context.getPackageName(), "SAFER:init JSONException: " + e.getMessage());

			return false;
		}

		try{
			final JSONArray jsonBlackListArray = object.getJSONArray("determined_blacklist_service");
			int length = jsonBlackListArray.length();

			if(length > 0) {
				for(int i = 0 ; i < length ; i++) {
					new StringBuilder("Service blacklist(asset): ").append(jsonBlackListArray.getString(i));
					blacklistedServices.add(jsonBlackListArray.getString(i));
				}
			}
		}catch (final Exception e) {

		}

		return false;
	}

	/**
	 * The catch covers the list being null, as it is after the no-argument constructor.
	 */
	@SuppressWarnings("unused")
	private void clearAppBlacklist() {
		try {
			blacklistedApps.clear();
		} catch(final NullPointerException e) {
			new StringBuilder("clearList:NullPointerException").append(e.getMessage());
			BlacklistMonitor.writeErrorLog(context.getPackageName(), "MonitorScreenCaptureApp:clearList NullPointerException: " + e.getMessage());
		}
	}

	/**
	 * Wraps the code in Message.what and the payload in Message.obj, then posts it. The handler
	 * must be non-null.
	 */
	public static void sendStateMessage(Handler handler, int state, Object obj) {

		Message msg = new Message();
		msg.what = state;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * Appends one line to <external storage>/mcs/<packageName>/yyyyMMdd_error.log. The file is
	 * opened in append mode, so calls on the same day share one file.
	 */
	static void writeErrorLog(String packageName, String errString){

		// With no mounted external storage, the line goes only to logcat and is dropped.
		if(false==Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			Log.d("writeLog","sdcard is not available");
			return;
		}

		// "kk" gives the hour as 1 to 24, so a line logged at 14:05:09 reads "14:05:09 <message>".
		String formatString = "kk:mm:ss";
		String strDate = (String) DateFormat.format(formatString, Calendar.getInstance());
		errString = strDate + " " + errString;

		String logRootPath = Environment.getExternalStorageDirectory().getPath() + "/mcs/" + packageName + "/";

		File logRootDir = new File(logRootPath);
		// On the first call the directory is created, and if mkdirs fails the message is dropped.
		// On later calls, old files are pruned before writing.
		if(!logRootDir.exists()){
			if(!logRootDir.mkdirs()) 
				return;	 
		}else{
			deleteOldFiles(logRootDir);
		}

		String filename = DateFormat.format("yyyyMMdd", Calendar.getInstance()) + "_error" + ".log";
		String pathName=logRootPath+filename;

		File file = new File(pathName);
		BufferedWriter fos = null;
		try {
			fos=new BufferedWriter(new FileWriter(file, true));

			fos.write(errString);
			fos.newLine();
			fos.flush();
			fos.close();
		} catch (IOException e) {
		}

	}

	/**
	 * Deletes each file last modified more than 86,400,000 ms (24 hours) ago. For example, a file
	 * modified 25 hours ago is removed, while a file modified 3 hours ago stays. A null listing,
	 * which happens on an I/O error, deletes nothing.
	 */
	private static void deleteOldFiles(final File dir)
	{
		File[] failedFiles = dir.listFiles();

		if (failedFiles != null)

		{           
			for (File failedFile : failedFiles)

			{
				if (failedFile.lastModified() + (1000 * 60 * 60 * 24) < System.currentTimeMillis())
				{
					failedFile.delete();
				}
			}
		}
	}

	/**
	 * Checks apps first. A hit posts APP_UNSAFE_VIOLATION with the violations map and returns at
	 * once. Otherwise the service check runs with logging on, so on a hit it posts
	 * APP_UNSAFE_VIRTUALIZED with its map, and the code below posts the same code again with a
	 * null payload. With neither hit, APP_SAFE is posted.
	 */
	private int updateState() {
		if(scanBlacklistedApps()) {
			state = APP_UNSAFE_VIOLATION;
			sendStateMessage(handler, BlacklistMonitor.APP_UNSAFE_VIOLATION, violations);
			violations = null;
			return state;

		} else if(checkBlacklistedServices(true)) {
			state = BlacklistMonitor.APP_UNSAFE_VIRTUALIZED;
		}

		else {
			state = BlacklistMonitor.APP_SAFE;
		}

		if(state == BlacklistMonitor.APP_UNSAFE_VIRTUALIZED)  {
			sendStateMessage(handler, BlacklistMonitor.APP_UNSAFE_VIRTUALIZED, null);
		} else {
			sendStateMessage(handler, BlacklistMonitor.APP_SAFE, null);
		}

		return state;
	}
}
