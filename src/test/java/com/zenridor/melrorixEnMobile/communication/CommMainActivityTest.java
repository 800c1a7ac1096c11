/*
 * Checks CommMainActivity in one test. Opened with a URL extra, it must load that page with a
 * landing parameter and the app version header. The test then drives its JavaScript bridge,
 * bottom-bar buttons, app-scheme handling, back key and login hand-off, reading results from the
 * shadow WebView, toasts and File_Setting. Setup order matters: the click guard is opened, the
 * cookie sync manager is created and the navigator stack is reset before the activity is built.
 */
package com.zenridor.melrorixEnMobile.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;
import com.zenridor.melrorixEnMobile.communication.util.JsInterface;

import ixnodex.osd.common.utils.ClickGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.common.WebUtil;
import java.time.Duration;

import ixnodex.osd.common.R;
import ixnodex.osd.common.activity.NavigatorManager;
import ixnodex.osd.common.sharedpre.File_Setting;

@RunWith(RobolectricTestRunner.class)
public class CommMainActivityTest {
    @Test
    public void loadsItsPageAndServesFooterSchemesAndBridge() throws Exception {
        String page = "https://m.store.example/comm/kr/en/event";
        Intent intent = new Intent("com.zenridor.melrorixEnMobile.QUICKMENU_SECONDS").putExtra("URL", page);
        ClickGuard.open();
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication()); // as the shop screen does at start
        // Navigator keeps static state, so it is cleared and given a single EC_WEB entry to start
        // from a known stack.
        Navigator.clearNavigatorList();
        Navigator.pushNavigatorValue(NavigatorValue.EC_WEB);
        CommMainActivity activity = Robolectric.buildActivity(CommMainActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webViewComm);
        ShadowWebView web = shadowOf(webView);
        // The loaded URL must begin with the extra's page and also carry the landing parameter
        // that Navigator checks for.
        assertTrue(web.getLastLoadedUrl().startsWith(page) && Navigator.hasLandingParameter(web.getLastLoadedUrl()));
        assertTrue(web.getLastAdditionalHttpHeaders().containsValue(WebUtil.getAppVersion(activity)));

        // The bridge is fetched under the name WebUtil.decodeString gives. It is the object the
        // page's scripts call.
        JsInterface bridge = (JsInterface) web.getJavascriptInterface(WebUtil.decodeString(""));
        bridge.goServiceBack();
        // goServiceBack's start is posted, so 800 ms of looper time passes before the started
        // intent is compared with the action NavigatorManager.ecreload gives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(NavigatorManager.ecreload(activity), shadowOf(activity).getNextStartedActivity().getAction());

        assertEquals("Notice", ((TextView) activity.findViewById(R.id.txtFnbBottom4)).getText().toString());
        // The fourth bottom button loads the notice list. The second button loads nothing and only
        // runs openGnbMenu inside the page.
        activity.findViewById(R.id.viewFnbBottom4).performClick();
        assertEquals("https://m.store.example/comm/kr//noticeList", web.getLastLoadedUrl());
        activity.findViewById(R.id.viewFnbBottom2).performClick();
        assertEquals("javascript:openGnbMenu();", web.getLastEvaluatedJavascript());

        // An app scheme from the page arms the popup check, so back asks the page to close its popup.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "zenridor://popupChk"));
        activity.onBackPressed();
        assertEquals("javascript:popupCloseChk();", web.getLastEvaluatedJavascript());

        // putLoginInfo stores the login. When the page finishes at webServicePath, the stored
        // login is handed back through loginApp, carrying the same member id and token.
        bridge.putLoginInfo("member01", "token01", 1);
        web.getWebViewClient().onPageFinished(webView, activity.getString(com.zenridor.melrorixEnMobile.R.string.webServicePath));
        assertEquals("javascript:loginApp(2,'member01','token01',true);", web.getLastEvaluatedJavascript());
        // logout clears the stored login id and resets auto-login to -1. showToast shows the
        // page's text as a toast.
        bridge.logout();
        assertEquals("", File_Setting.getLoginId(activity));
        assertEquals(-1, File_Setting.getAutoLogin(activity));
        bridge.showToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
