/*
 * Walks SRewardsMainActivity through one long Robolectric scenario: the first load with a landing
 * parameter, then login and logout through the JavaScript bridge. It continues with URL checks and
 * an external link, a deep link sent by new intent, bridge calls that open other screens, a push
 * registration posted to the API, and the back key. It ends with a first start that carries a
 * link. Each step reads the web view shadow, started intents or saved settings.
 */
package com.zenridor.melrorixEnMobile.srewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.srewards.util.JsInterface;

import ixnodex.osd.common.utils.ClickGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.common.WebUtil;
import ixnodex.osd.common.pntsdk.ActionManager;
import ixnodex.osd.common.sharedpre.File_Setting;
import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class SRewardsMainActivityTest {
    @Test
    public void loadsLogsInRoutesBridgesAndExitsOnBack() throws Exception {
        ClickGuard.open();
        ApiStandIn.start();
        // Navigator's list is class-level state, so it is cleared so that entries from other tests
        // do not reach this run.
        Navigator.clearNavigatorList();
        SRewardsMainActivity activity = Robolectric.buildActivity(SRewardsMainActivity.class,
                new Intent(ActionManager.quickmenusrewards(RuntimeEnvironment.getApplication()))).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView);
        String home = activity.getString(R.string.srewardsWebServicePath);
        assertTrue(web.getLastLoadedUrl().startsWith(home) && Navigator.hasLandingParameter(web.getLastLoadedUrl()));

        // The bridge is fetched under the name returned by WebUtil.decodeString, the same call the
        // activity's setup goes through.
        JsInterface bridge = (JsInterface) web.getJavascriptInterface(WebUtil.decodeString(""));
        bridge.putLoginInfo("member01", "token01", 1);
        // After onPageFinished on the home page, the next load is expected to carry the member id
        // and token just stored.
        web.getWebViewClient().onPageFinished(webView, home);
        assertTrue(web.getLastLoadedUrl().contains("member01") && web.getLastLoadedUrl().contains("token01"));
        bridge.logout();
        assertEquals("", File_Setting.getToken(activity));

        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        assertTrue(activity.isValidUrl(home));
        // A foreign host fails even when its query names the rewards domain.
        assertFalse(activity.isValidUrl("https://partner.example/benefit?from=srewards.store.example"));
        String other = "https://partner.example/benefit";
        // Returning true keeps the link out of the web view; instead an intent whose data is the
        // link is started.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, other));
        assertEquals(Uri.parse(other), shadowOf(activity).getNextStartedActivity().getData());

        // A new intent whose link has under three characters after the deep-link marker loads the page it names.
        String notice = home + "notice";
        activity.onNewIntent(new Intent().setData(Uri.parse("zenridor://srewards")).putExtra(WebUtil.decodeString(""), notice));
        assertEquals(notice, web.getLastLoadedUrl());

        bridge.changeService("", "id=7");
        // The looper is advanced 800 ms so that posted or delayed starts run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent comm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionManager.quickmenusecondaction(activity), comm.getAction());
        // The comm screen receives the commUrl resource followed by the bridge's query, for
        // example commUrl plus "id=7".
        assertEquals(activity.getString(R.string.commUrl) + "id=7", comm.getStringExtra("URL"));
        bridge.showGatePage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(ActionManager.quickmenuaction(activity), shadowOf(activity).getNextStartedActivity().getAction());

        bridge.setPushRegistId("member01");
        List<Map<String, String>> posted = ApiStandIn.requests("/app/registid");
        // The registration arrives asynchronously, so the request log is polled up to 50 times at
        // 100 ms each, about five seconds at most.
        for (int i = 0; i < 50 && posted.isEmpty(); i++) {
            Thread.sleep(100);
            posted = ApiStandIn.requests("/app/registid");
        }
        assertEquals("member01", posted.get(0).get("memberid"));

        // A first back press is expected to show the exit prompt as a toast and leave the activity
        // running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.gate_page_back_pressed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A first start with such a link loads the page it names too.
        SRewardsMainActivity linked = Robolectric.buildActivity(SRewardsMainActivity.class, new Intent(ActionManager.quickmenusrewards(activity))
                .putExtra(WebUtil.decodeString(""), notice)).setup().get();
        // startsWith lets the load append to the named page.
        assertTrue(shadowOf((WebView) linked.findViewById(R.id.webview)).getLastLoadedUrl().startsWith(notice));
    }
}
