/*
 * Exposes native actions to page JavaScript: its @JavascriptInterface methods save or clear the
 * login id, token and auto-login flag through File_Setting, show a short toast, and ask the
 * activity to go back in history. Every stored value is written with the activity as context, so
 * one JsInterface is tied to one CommMainActivity. decodeString is a plain static helper, not
 * visible to scripts.
 */
package com.zenridor.melrorixEnMobile.communication.util;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.util.Logger;
import com.zenridor.melrorixEnMobile.communication.CommMainActivity;

import app.common.PushHandler;

import ixnodex.osd.common.sharedpre.File_Setting;

public class JsInterface {
    private final CommMainActivity activity;

    public JsInterface(CommMainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String onGetTest() {
        return "";
    }

    @JavascriptInterface
    public void goServiceBack() {
        try {
            Logger.d(PushHandler.decode(""), BR.f(""));
            // Bridge calls do not arrive on the main thread, so the history step is posted to the
            // UI thread.
            activity.runOnUiThread(activity::onHistoryBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void putLoginInfo(String loginid, String token, int autoLogin) {
        File_Setting.putLoginId(activity, loginid);
        File_Setting.putToken(activity, token);
        File_Setting.putAutoLogin(activity, autoLogin);
    }

    @JavascriptInterface
    public void logout() {
        // Logout overwrites the values with empty id and token and -1 for auto-login rather than
        // removing them.
        File_Setting.putLoginId(activity, "");
        File_Setting.putToken(activity, "");
        File_Setting.putAutoLogin(activity, -1);
    }

    @JavascriptInterface
    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static String f(String s) {
        return decodeString(s);
    }

    public static String decodeString(String s) {
        // Walks from the last character back, XORing alternately with 0x38 and 0x5b; a 3-character
        // input uses 0x38 at index 2, 0x5b at 1 and 0x38 at 0, so which key a position gets
        // depends on the length. An empty input gives an empty string.
        char[] data = new char[s.length()];
        int k = data.length - 1;
        while (k >= 0) {
            data[k] = (char) (s.charAt(k) ^ 0x38);
            if ((k = k - 1) < 0) break;
            data[k] = (char) (s.charAt(k) ^ 0x5b);
            k = k - 1;
        }
        return new String(data);
    }
}
