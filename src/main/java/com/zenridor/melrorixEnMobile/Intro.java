/*
 * Activity with a static helper that broadcasts a request to add a home-screen shortcut opening a
 * given activity, and a handler that opens Main and closes this activity when it receives a
 * message.
 */
package com.zenridor.melrorixEnMobile;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import decoder.ShortcutStrings;

public class Intro extends Activity {
	public static Activity currentActivity;
	public static int shortcutFlags;

	public int retryCount;
	public String prefsKeyName;

	public String referrerValue = null;
	public String launchAction = null;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	/**
	 * Create shortcut.
	 *
	 * @param oActivity activity
	 */
	public static void createShortcut(Activity oActivity) {
		// The caller is kept in a static field, so it stays reachable after this method returns.
		currentActivity = oActivity;
		Intent intent = new Intent();

		intent.setAction(ShortcutStrings.decode(""));
		intent.addCategory(ShortcutStrings.decode(""));
		// The shortcut's launch intent targets the caller's own class, so tapping the shortcut
		// opens that same activity in a new task.
		intent.setClassName(currentActivity, currentActivity.getClass().getName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The icon is taken from this app's ic_launcher drawable, and the label below is the
		// app_name string.
		Intent.ShortcutIconResource oShortcutIcon = Intent.ShortcutIconResource.fromContext(currentActivity, R.drawable.ic_launcher);

		Intent in = new Intent();
		// The actually job executed when Shortcut is Clicked is defined below.
		in.putExtra(ShortcutStrings.decode(""), intent);
		in.putExtra(ShortcutStrings.decode(""), currentActivity.getResources().getString(R.string.app_name));
		in.putExtra(ShortcutStrings.decode(""), oShortcutIcon);
		in.putExtra(ShortcutStrings.decode(""), false);

		in.setAction(ShortcutStrings.decode(""));

		currentActivity.sendBroadcast(in);
	}

	/**
	 * Handler.
	 */
	public Handler oRedirectHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// startup main page at handler
			Intent intent = new Intent(Intro.this, Main.class);
			// Main is started before finish(), so this activity leaves the back stack and pressing
			// back in Main does not return here.
			startActivity(intent);
			finish();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
