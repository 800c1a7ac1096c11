/*
 * Gives a WebView page access to native code: page scripts call the @JavascriptInterface methods.
 * These methods store or clear login data through File_Setting, register a push id through
 * RetrofitUtil, show toasts, and open other screens through NavigationManager, using the
 * SRewardsMainActivity from the constructor as context. Screen names and commands from the page
 * are compared with decoded constants to pick a branch. WebView calls these methods on a
 * background thread, so UI work has to be posted to the UI thread, as showToggleMenu does with
 * runOnUiThread.
 */
package com.zenridor.melrorixEnMobile.srewards.util;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.melrorix.dfs.ec.common.util.Logger;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.srewards.SRewardsMainActivity;

import app.common.Constants;
import app.common.PushHandler;

import ixnodex.common.retrofit.RetrofitUtil;
import ixnodex.osd.common.activity.NavigationManager;
import ixnodex.osd.common.sharedpre.File_Setting;

public class JsInterface {
    private static final String logTag = PushHandler.decode("");

    private final SRewardsMainActivity activity;
    /**
     * Set by showToggleMenu. It keeps its last value when a command matches neither known string.
     */
    private boolean toggleMenuShown = false;

    public JsInterface(SRewardsMainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String onGetTest()
    {
        return "";
    }

    @JavascriptInterface
    public void changeService(String sScreenName, String sParam) {

        Logger.i(PushHandler.decode(""), Constants.decodeXorString("") + sScreenName);

        if (sScreenName.equals(PushHandler.decode("")) || sScreenName.equals(Constants.decodeXorString(""))) {

            String commUrl = activity.getString(R.string.commUrl);
            String strUrl =
                    commUrl
                            + PushHandler.decode("")
                            + sScreenName
                            + Constants.decodeXorString("")
                            + sParam;

            NavigationManager.quickMenuComm(activity, strUrl);

        } else if (sScreenName.equals(PushHandler.decode(""))) {
            NavigationManager.QuickMenuEC(activity, false, true, null, null);
        }
    }

    @JavascriptInterface
    public void putLoginInfo(String empId, String token, int autoLoginFlag) {
        File_Setting.putLoginId(activity, empId);
        File_Setting.putToken(activity, token);
        File_Setting.putAutoLogin(activity, autoLoginFlag);
    }

    @JavascriptInterface
    public void logout() {
        File_Setting.putLoginId(activity, "");
        File_Setting.putToken(activity, "");
        File_Setting.putAutoLogin(activity, -1);
    }

    @JavascriptInterface
    public void setPushRegistId(String pushRegistId) {
        Logger.d(Constants.decodeXorString(""), PushHandler.decode(""));
        Logger.d(Constants.decodeXorString(""), PushHandler.decode("") + pushRegistId);

        RetrofitUtil.pushRegistId(
                activity, pushRegistId, Constants.decodeXorString(""));
    }

    @JavascriptInterface
    public void showToast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void showToggleMenu(String command) {
        // command must not be null, because equals is called on it.
        Logger.d(Constants.decodeXorString(""), PushHandler.decode("") + command + Constants.decodeXorString(""));

        if (command.equals(PushHandler.decode(""))) {
            toggleMenuShown = true;
        } else if (command.equals(Constants.decodeXorString(""))) {
            toggleMenuShown = false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @JavascriptInterface
    public void showGatePage() {
        Logger.d(Constants.decodeXorString(""), PushHandler.decode(""));
        NavigationManager.goGatePage(activity, 8);
    }
}
