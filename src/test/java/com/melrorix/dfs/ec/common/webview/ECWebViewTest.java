/*
 * Robolectric tests of the shop web view as hosted by the main screen. Setup starts the stub API,
 * opens Main, and then swaps the control reference held by the web view, its view client and its
 * chrome client for a Proxy. The Proxy records each call and forwards it to the main fragment.
 * Each test then calls the view client, chrome client, JavaScript bridge or download listener
 * directly and checks three things: the recorded calls, the last URL the shadow saw loaded, and
 * the next started activity or latest dialog. Side web views such as the category view, the main
 * popup and an API view are checked by the same route.
 */
package com.melrorix.dfs.ec.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import com.gun0912.tedpermission.TedPermissionActivity;
import common.KeyStrings;
import com.melrorix.dfs.ec.common.R;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.FragmentMain;
import com.zenridor.melrorixEnMobile.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.ApiStandIn;

/**
 * The shop web view's jobs, run through the main screen's own ECWebView and its clients. The main
 * screen stays their host; the clients see it through a recorder that notes each call it passes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ECWebViewTest {
    /**
     * Base address for every load in these tests; paths are appended to it so the assertions can
     * compare whole URLs.
     */
    private static final String SHOP = "https://m.store.example/estore/kr/ko";
    private Main main;
    private ECWebView web;
    private ECBaseControl host;
    /**
     * Each entry is the method name followed by Arrays.toString of its arguments; for example,
     * goOtherService called with ec, cs and a URL is recorded as "goOtherService[ec, cs, <url>]".
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void openMainScreen() throws Exception {
        ApiStandIn.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication().getPackageName() + ".EC_MAIN");
        intent.setClassName(RuntimeEnvironment.getApplication(), Main.class.getName());
        main = Robolectric.buildActivity(Main.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The proxy forwards to this fragment, so the real handlers still run after each call is
        // recorded.
        FragmentMain fragment = (FragmentMain) main.findFragment(FragmentMain.class);
        host = (ECBaseControl) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{ECBaseControl.class}, (proxy, method, args) -> {
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            try {
                // method.invoke wraps any exception the fragment throws; the cause is rethrown so
                // a test sees the handler's own exception rather than the reflection wrapper.
                return method.invoke(fragment, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        web = main.findViewById(R.id.webView);
        // The web view, its view client and its chrome client each keep their own act reference;
        // all three are replaced so no call reaches the fragment unrecorded.
        web.act = host;
        web.getECWebViewClient().act = host;
        web.ecWebCromeClient.act = host;
        // Makes SHOP the last loaded URL, which the error-retry test compares against later.
        web.loadUrl(SHOP);
    }

    private android.webkit.WebViewClient client(WebView view) {
        // Returns the client that the view registered through setWebViewClient, as recorded by the
        // Robolectric shadow.
        return shadowOf(view).getWebViewClient();
    }

    @Test
    public void urlRoutingFollowsTheLinkTarget() {
        android.webkit.WebViewClient client = client(web);
        // A link to another service host is taken over and handed to goOtherService with the
        // source ec and the target cs.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://cs.store.example/faq"));
        assertTrue(calls.contains("goOtherService[ec, cs, https://cs.store.example/faq]"));

        // A tel: link is taken over and opens the dialer with ACTION_DIAL.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:0212345678"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());

        // For an intent: URL whose package is not installed in the test package manager, the
        // started activity carries a market details URL for that package.
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
        assertEquals("market://details?id=com.example.scanner", shadowOf(main).getNextStartedActivity().getDataString());

        // A product page on the shop itself returns false, so the web view loads it normally.
        assertFalse(client.shouldOverrideUrlLoading(web, SHOP + "/p/12345"));

        client.onPageStarted(web, SHOP + "/cart", null);
        // Starting the cart page passes the URL and five flags to transGnb; the test pins the
        // exact flag pattern for that path.
        assertTrue(calls.contains("transGnb[" + SHOP + "/cart, false, true, false, true, false]"));

        client.onPageFinished(web, SHOP + "/search?tab=question");
        // A finished search page with the question tab reaches searchDetail with &open=N appended
        // to its URL.
        assertTrue(calls.contains("searchDetail[" + SHOP + "/search?tab=question&open=N]"));
    }

    @Test
    public void appSchemeCommandsReachTheHost() {
        android.webkit.WebViewClient client = client(web);
        // popupChk is consumed and sets the fragment's back-press check flag.
        assertTrue(client.shouldOverrideUrlLoading(web, "zenridor://popupChk"));
        assertTrue(((FragmentMain) main.findFragment(FragmentMain.class)).getNeedCheckBackPress());
        // The url parameter arrives percent-encoded and is decoded before it reaches
        // goOtherService.
        client.shouldOverrideUrlLoading(web, "zenridor://goOtherService?from=ec&to=srw&url=https%3A%2F%2Fsrewards.store.example%2Fmain");
        assertTrue(calls.contains("goOtherService[ec, srw, https://srewards.store.example/main]"));
        // Colon-separated parts after the command become the arguments: P0001 and 3.
        client.shouldOverrideUrlLoading(web, "zenridor://callLongPressMenu:P0001:3");
        assertTrue(calls.contains("callLongPressMenu[P0001, 3]"));

        // The other app is installed but has no launch screen: confirming its dialog opens nothing.
        PackageInfo other = new PackageInfo();
        other.packageName = KeyStrings.decode("");
        shadowOf(main.getPackageManager()).installPackage(other);
        client.shouldOverrideUrlLoading(web, "zenridor://goToCnApp");
        // Takes the confirmation dialog raised by goToCnApp and presses its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sideWebViewsRouteLinksIntoTheMainView() {
        ECWebView category = main.findViewById(R.id.categoryWebView);
        ((ECCategoryClient) client(category)).act = host;
        // Category pages stay inside the category view.
        assertFalse(client(category).shouldOverrideUrlLoading(category, SHOP + "/category/10"));
        // Any other link is loaded into the main web view instead, and the category panel is
        // hidden.
        assertTrue(client(category).shouldOverrideUrlLoading(category, SHOP + "/p/1"));
        assertEquals(SHOP + "/p/1", shadowOf(web).getLastLoadedUrl());
        assertTrue(calls.contains("hideCategory"));

        ECWebView popup = main.findViewById(R.id.mainPopupWebView);
        popup.setECBaseControl(host);
        // Ties the popup view to the main web view, which receives the links the popup passes on.
        popup.setMainPopup(R.drawable.small_icon, R.string.app_name, web);
        // The main banner page stays in the popup; any other page goes to the main view and closes
        // the popup with hideMainPopup(false).
        assertFalse(client(popup).shouldOverrideUrlLoading(popup, SHOP + "/app/webView/mainBanner"));
        assertTrue(client(popup).shouldOverrideUrlLoading(popup, SHOP + "/event/2"));
        assertEquals(SHOP + "/event/2", shadowOf(web).getLastLoadedUrl());
        assertTrue(calls.contains("hideMainPopup[false]"));

        ECWebView api = new ECWebView(main);
        api.setECBaseControl(host);
        // An API view built in code is also tied to the main web view.
        api.setAPI(R.drawable.small_icon, R.string.app_name, web);
        // The nextUrl query is dropped, so only the product path is loaded into the main view.
        assertTrue(client(api).shouldOverrideUrlLoading(api, SHOP + "/p/3?nextUrl=/estore/kr/ko/category"));
        assertEquals(SHOP + "/p/3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void javascriptBridgeReachesItsHandlers() {
        // The bridge is the object registered on the web view under the JavaScript name Android.
        ECJavascriptInterface bridge = (ECJavascriptInterface) shadowOf(web).getJavascriptInterface("Android");
        bridge.goBackSteps();
        bridge.postMessage("zenridor://back?from=ec&to=cs");
        bridge.isSmilePayExists();
        // The bridge posts its work to the main looper, so nothing is recorded or loaded until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("goBack"));
        // A back command with from and to but no url parameter reaches gobackOtherService with
        // null as its third argument.
        assertTrue(calls.contains("gobackOtherService[ec, cs, null]"));
        // isSmilePayExists reports its answer to the page by loading a javascript: call with 'N'
        // as the argument.
        assertEquals("javascript:isSmileAppInstalled('N');", shadowOf(web).getLastLoadedUrl());
        // javascriptCall quotes each argument and joins them with a comma and a space inside the
        // function call.
        bridge.javascriptCall("showTab", "a", "b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:showTab('a', 'b')", shadowOf(web).getLastLoadedUrl());

        ECWebView api = new ECWebView(main);
        api.setECBaseControl(host);
        api.setAPI(R.drawable.small_icon, R.string.app_name, web);
        ((ECJavascriptInterface) shadowOf(api).getJavascriptInterface("Android")).saveHTML(9001, "<html><body>{\"shop\":\"A\"}</body></html>");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.contains("showRecommendShop[9001]"));
        // The stored value is the JSON inside the body, without the html and body tags.
        assertEquals("{\"shop\":\"A\"}", SPUtil.getSharedPreference(main, "RECOMMEND_SHOP_DATA", ""));
    }

    @Test
    public void chromeClientShowsDialogsWindowsChooserAndCamera() {
        android.webkit.WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // A JsResult with a no-op receiver; the shadow records whether it was confirmed or
        // cancelled.
        JsResult result = new JsResult(r -> { });
        assertTrue(chrome.onJsConfirm(web, SHOP, "Remove item?", result));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Remove item?", shadowOf(dialog).getMessage().toString());
        // Pressing the negative button of the confirm dialog must cancel the page's result.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(result).wasCancelled());

        Message message = Message.obtain(new Handler(Looper.getMainLooper()));
        // The transport object is what onCreateWindow fills with the new window's view.
        message.obj = web.new WebViewTransport();
        assertTrue(chrome.onCreateWindow(web, false, true, message));
        // The transport now holds a WebView, which shows a child window was created for the page.
        assertNotNull(((WebView.WebViewTransport) message.obj).getWebView());

        // With storage and camera already granted, the chooser opens at once instead of going
        // through a permission screen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        assertTrue(chrome.onShowFileChooser(web, uris -> { }, null));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        // The last host call made by the chooser ends with 112 as its final argument.
        assertTrue(calls.get(calls.size() - 1).endsWith(", 112]"));

        // A one-element array lets the anonymous request write back what was granted.
        String[][] granted = {null};
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(SHOP); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted[0] = resources; }
            public void deny() { }
        });
        // Since camera permission was granted above, the request is granted with exactly the video
        // resource the page asked for.
        assertEquals(PermissionRequest.RESOURCE_VIDEO_CAPTURE, granted[0][0]);
    }

    @Test
    public void deniedCameraTellsTheUserAndGrantsNothing() {
        boolean[] granted = {false};
        boolean[] denied = {false};
        shadowOf(web).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(SHOP); }
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted[0] = true; }
            public void deny() { denied[0] = true; }
        });
        // Without camera permission, the request starts the permission screen; the test builds
        // that activity and feeds it a denied result.
        Intent ask = shadowOf(main).getNextStartedActivity();
        Activity asking = Robolectric.buildActivity(TedPermissionActivity.class, ask).setup().get();
        // Request code 1 with PERMISSION_DENIED for the camera drives the denial path.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(granted[0]);
        assertTrue(denied[0]);
        // The denial path shows a dialog with the fail_camera_permission text and calls deny
        // instead of grant.
        assertEquals(main.getString(R.string.fail_camera_permission), shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void pageRequestsAreAnsweredWhenTheUserDoesNotGoOn() {
        android.webkit.WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        JsPromptResult prompt = new JsPromptResult(r -> { });
        assertTrue(chrome.onJsPrompt(web, SHOP, "Gift message?", "", prompt));
        // Cancelling the prompt dialog, rather than pressing a button, must still cancel the
        // page's prompt.
        ShadowAlertDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(prompt).wasCancelled());

        boolean[] denied = {false};
        chrome.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(SHOP); }
            // An audio-capture request is denied straight away, with no permission screen.
            public String[] getResources() { return new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}; }
            public void grant(String[] resources) { }
            public void deny() { denied[0] = true; }
        });
        assertTrue(denied[0]);

        // The holder starts non-null, so a null afterwards proves the callback ran with null.
        Uri[][] chosen = {{Uri.EMPTY}};
        assertTrue(chrome.onShowFileChooser(web, uris -> chosen[0] = uris, null));
        Activity asking = Robolectric.buildActivity(TedPermissionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Refusing storage permission makes the chooser answer the page with null, so the page is
        // not left waiting.
        asking.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(chosen[0]);
    }

    @Test
    public void aPageThatFailsToLoadIsLoadedAgainOnlyOnce() {
        android.webkit.WebViewClient client = client(web);
        // The first host-lookup error for a URL loads that URL again.
        client.onReceivedError(web, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "offline", SHOP + "/p/1");
        assertEquals(SHOP + "/p/1", shadowOf(web).getLastLoadedUrl());
        web.loadUrl(SHOP);
        // A second error for the same URL loads nothing new, so the last loaded URL remains SHOP.
        client.onReceivedError(web, android.webkit.WebViewClient.ERROR_HOST_LOOKUP, "offline", SHOP + "/p/1");
        assertEquals(SHOP, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageDownloadGoesToDownloadManager() {
        // Content-Disposition carries the file name that becomes the download request's title.
        shadowOf(web).getDownloadListener().onDownloadStart(SHOP + "/file/guide.pdf", "UA", "attachment; filename=guide.pdf", "application/pdf", 100);
        ShadowDownloadManager manager = shadowOf((DownloadManager) main.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        // Exactly one request reaches the DownloadManager for one download start.
        assertEquals(1, manager.getRequestCount());
        assertEquals("guide.pdf", shadowOf(manager.getRequest(0)).getTitle().toString());
    }
}
