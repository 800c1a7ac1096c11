/*
 * Feeds one CommWebViewClient a URL of each kind and checks where it goes. A comm page loads in
 * the same WebView with the extra headers, and a shop page starts the EC action with the URL as
 * its "url" extra. Any other web page opens outside the app with ACTION_VIEW, and an app-scheme
 * link goes to the callback's schemeWebToApp. A rewards link starts the rewards quick menu once
 * the click delay has passed. The callback records only scheme links; checkGoOtherServiceUrl
 * always answers false and the rest do nothing.
 */
package ixnodex.osd.common.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ixnodex.osd.common.pntsdk.ActionManager;
import ixnodex.osd.common.utils.ClickGuard;

@RunWith(RobolectricTestRunner.class)
public class CommWebViewClientTest {
    @Test
    public void routesEachKindOfLink() throws Exception {
        // Reopens the static click guard, which earlier tests may have left closed, before the
        // guarded rewards start at the end.
        ClickGuard.open();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        List<String> schemes = new ArrayList<>();
        // The two host-and-path prefixes separate comm pages, kept in the WebView, from shop
        // pages, sent to the EC screen. The map is added as headers to each in-WebView load.
        CommWebViewClient client = new CommWebViewClient(activity, "https://m.store.example/comm/kr/en/main",
                new String[]{"m.store.example/comm", "m.store.example/estore"},
                Collections.singletonMap("appVersion", "1.0.0"), new CommClientCallback() {
            public boolean checkGoOtherServiceUrl(Context context, String url, String checkUrl) { return false; }
            public void executeScript(String script) { }
            public void initNeedCheckBackPress() { }
            public void loadLinkUrl(String url) { }
            public void schemeWebToApp(String url) { schemes.add(url); }
        });

        // Every kind of link returns true, meaning the client handles it instead of letting the
        // WebView navigate.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.store.example/comm/kr/en/notice"));
        assertEquals("https://m.store.example/comm/kr/en/notice", shadowOf(webView).getLastLoadedUrl());
        assertEquals("1.0.0", shadowOf(webView).getLastAdditionalHttpHeaders().get("appVersion"));

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.store.example/estore/kr/en/item/1"));
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionManager.ecaction(activity), shop.getAction());
        assertEquals("https://m.store.example/estore/kr/en/item/1", shop.getStringExtra("url"));

        // This host matches neither prefix, so the link leaves the app.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://notshop.example/m"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        assertTrue(client.shouldOverrideUrlLoading(webView, "zenridor://goHistoryBack"));
        assertEquals("zenridor://goHistoryBack", schemes.get(0));

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m-rewards.example/coupon"));
        // The rewards start is posted, so the main looper runs 800 ms before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(ActionManager.quickmenusrewards(activity), shadowOf(activity).getNextStartedActivity().getAction());
    }
}
