/*
 * Drives CSPopupWebViewActivity under Robolectric by calling its web view client, chrome client,
 * download listener and result callbacks by hand, then checking what the shadows recorded. The
 * first test follows a page load, the refresh layout, a special-scheme link, a nested popup whose
 * close script runs in the parent, the push-setting screen and a photo upload. The second covers
 * the mixed-content setting, the permission request from the first file chooser, and a download.
 */
package com.zenridor.melrorixEnMobile.cs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrorix.dfs.ec.common.BR;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.cs.webview.CSWebView;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;
import com.zenridor.melrorixEnMobile.push.apppushsetting.CSPushSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.common.PathStrings;
import ixnodex.osd.common.pntsdk.ActionManager;

@RunWith(RobolectricTestRunner.class)
public class CSPopupWebViewActivityTest {
    @Test
    public void loadsRefreshesOpensPopupsAndUploads() {
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication()); // as the shop screen does at start
        String page = "https://cs.store.example/faq";
        // The page to open travels as a string extra on an intent whose action
        // ActionManager.quickmenucs builds for the application.
        Intent intent = new Intent(ActionManager.quickmenucs(RuntimeEnvironment.getApplication())).putExtra(PathStrings.decode(""), page);
        // setup() runs the activity through create, start and resume, so the first loadUrl has
        // already happened when the shadow is read.
        CSPopupWebViewActivity activity = Robolectric.buildActivity(CSPopupWebViewActivity.class, intent).setup().get();
        CSWebView webView = activity.findViewById(R.id.cs_popup_webview);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.cs_layout_web);
        // Refreshing is switched on by hand so that onPageFinished has a spinner to stop.
        refresh.setRefreshing(true);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, page);
        assertFalse(refresh.isRefreshing());
        activity.webviewRefreshEnabled(false);
        assertFalse(refresh.isEnabled());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cs_network_not_connect).getVisibility());
        // A special-scheme link that no app on the device handles leaves the page as it is.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves, yet the client is expected to return true. It is turned off again at
        // once, so later starts skip that check.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0212345678"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // A nested popup opens for a result; what it closes with runs in this page.
        activity.showPopupWebview("https://cs.store.example/notice");
        // Removes the recorded intent together with its request code, so the child is built from
        // exactly what the parent sent.
        ShadowActivity.IntentForResult popup = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CSPopupWebViewActivity.class.getName(), popup.intent.getComponent().getClassName());
        CSPopupWebViewActivity child = Robolectric.buildActivity(CSPopupWebViewActivity.class, popup.intent).setup().get();
        child.closePopupWebview("reloadList()");
        // Robolectric does not pass results between separately built activities, so the child's
        // result intent is handed to the parent by hand.
        activity.onActivityResult(popup.requestCode, Activity.RESULT_OK, shadowOf(child).getResultIntent());
        assertEquals("reloadList()", shadowOf(webView).getLastLoadedUrl());

        activity.showPushSettingView(true);
        assertEquals(CSPushSetting.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        Uri[][] uploaded = new Uri[1][];
        // A one-element array holds the callback's value, since the lambda can capture only an
        // effectively final local. The callback is set on the chrome client directly rather than
        // through a chooser.
        webView.chromeClient.filePathCallbackLollipop = value -> uploaded[0] = value;
        Uri photo = Uri.parse("content://media/external/images/7");
        // Request code 112, with the photo as the intent's data, is expected to pass that Uri to
        // the callback as its first element.
        activity.onActivityResult(112, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, uploaded[0][0]);
    }

    @Test
    public void firstPhotoChoiceAsksForPermissionAndALinkWithoutAFileNameIsDownloaded() {
        Intent intent = new Intent(ActionManager.quickmenucs(RuntimeEnvironment.getApplication())).putExtra(PathStrings.decode(""), "https://cs.store.example/faq");
        CSPopupWebViewActivity activity = Robolectric.buildActivity(CSPopupWebViewActivity.class, intent).setup().get();
        CSWebView webView = activity.findViewById(R.id.cs_popup_webview);
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());

        // The first chooser request, made with null params, is expected to ask for a permission
        // with request code 110.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> { }, null);
        assertEquals(110, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A link without the file-name parameter is downloaded under the link's own name.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BR.decode(""));
        shadowOf(webView).getDownloadListener().onDownloadStart("https://cs.store.example/file/guide.png", "UA", "", "image/png", 10);
        // No assertion follows, so this step checks only that handling a grant for request code
        // 111 finishes without throwing.
        activity.onRequestPermissionsResult(111, new String[]{BR.decode("")}, new int[]{PackageManager.PERMISSION_GRANTED});
    }
}
