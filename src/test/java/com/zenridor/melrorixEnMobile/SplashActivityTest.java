/*
 * Runs the launcher start through StartFlow and checks what SplashActivity shows, sends and
 * stores. This covers the splash text, push-token registration, the update check in its force,
 * recommend and error cases, gate and GNB data with downloaded images and banners, and the main
 * popup answer. Each test starts ApiStandIn first and, where needed, picks its reply with
 * ApiStandIn.answer. Because requests are answered off the main thread, each test waits with
 * StartFlow.runUntil and then reads back ApiStandIn.requests(path): a list with one map of
 * parameters per request.
 */
package com.zenridor.melrorixEnMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.ECPreferences;
import com.melrorix.dfs.ec.common.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ixnodex.common.retrofit.PreferenceGatePlatform;
import ixnodex.osd.common.activity.OApplication;
import stubs.ApiStandIn;
import support.KeyStrings;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void startServer() throws Exception {
        ApiStandIn.start();
    }

    @Test
    public void showsTheSplashAndRegistersThePushToken() throws Exception {
        SplashActivity splash = StartFlow.launch(null);
        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText matches views whose text contains the app name, ignoring case. Exactly
        // one match means the splash layout is on screen.
        splash.getWindow().getDecorView().findViewsWithText(shown, splash.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        // Registration is sent in the background, so the looper is advanced until /app/regist has
        // a request.
        StartFlow.runUntil(() -> !ApiStandIn.requests("/app/regist").isEmpty());
        List<Map<String, String>> regist = ApiStandIn.requests("/app/regist");
        assertEquals(1, regist.size());
        // The token kept in preferences must be the one sent as regid. The single request must
        // also name the platform ANDROID.
        String token = ECPreferences.getValue(splash, BR.get(""), "");
        assertFalse(token.isEmpty());
        assertEquals(token, regist.get(0).get("regid"));
        assertEquals("ANDROID", regist.get(0).get("platformname"));
    }

    @Test
    public void forceUpdateShowsTheDialogThatOpensTheMarket() throws Exception {
        // The updateType reply is set to its force case before the splash exists, so the first
        // check already gets it.
        ApiStandIn.answer("/app/api/updateType", "force");
        SplashActivity splash = StartFlow.launch(null);
        StartFlow.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.force_update_msg), shadowOf(dialog).getMessage().toString());
        // Accepting opens the market page for this package and finishes the splash. No
        // gatePageInfo request means the start stopped at the update.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent market = StartFlow.nextStarted();
        assertEquals("market://details?id=" + splash.getPackageName(), market.getDataString());
        assertTrue(splash.isFinishing());
        assertTrue(ApiStandIn.requests("/app/api/gatePageInfo").isEmpty());
    }

    @Test
    public void recommendedUpdateCanBeDeclinedAndTheStartGoesOn() throws Exception {
        ApiStandIn.answer("/app/api/updateType", "recommend");
        SplashActivity splash = StartFlow.launch(null);
        StartFlow.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(splash.getString(R.string.choice_update_msg), shadowOf(dialog).getMessage().toString());
        // Declining the recommended update lets the start go on to exactly one gatePageInfo
        // request, while the splash stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StartFlow.runUntil(() -> !ApiStandIn.requests("/app/api/gatePageInfo").isEmpty());
        assertEquals(1, ApiStandIn.requests("/app/api/gatePageInfo").size());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedUpdateCheckGoesOnWithTheStart() throws Exception {
        // Even when the update check fails, the start continues. The check was sent with the
        // device JSON as its param, the gate request carried storeCd EN, and no dialog appeared.
        ApiStandIn.answer("/app/api/updateType", "error");
        StartFlow.launch(null);
        StartFlow.runUntil(() -> !ApiStandIn.requests("/app/api/gatePageInfo").isEmpty());
        assertEquals("{\"device\":\"android\"}", ApiStandIn.requests("/app/api/updateType").get(0).get("param"));
        assertEquals("EN", ApiStandIn.requests("/app/api/gatePageInfo").get(0).get("storeCd"));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storesGateInfoAndGnbMenuAndDownloadsGateImagesAndBanners() throws Exception {
        Context app = StartFlow.launch(null).getApplicationContext();
        PreferenceGatePlatform platform = new PreferenceGatePlatform();
        File banner = new File(app.getDir("adminBanner", Context.MODE_PRIVATE), "banner01");
        // Waits until both gate image paths are stored and banner01 in the adminBanner app
        // directory has content. A file that does not exist yet has length 0.
        StartFlow.runUntil(() -> !platform.getGateImageLeft(app).isEmpty() && !platform.getGateImageRight(app).isEmpty() && banner.length() > 0);

        // The gate service list kept in OApplication is also persisted with the same size,
        // together with its service date. The GNB menu and header lists come from the same start.
        assertEquals("GATE LEFT", OApplication.getInstance().getGateServicesList().get(0).getShoppingAreaName());
        assertEquals(OApplication.getInstance().getGateServicesList().size(), platform.getGateServiceList(app).size());
        assertEquals("20261215", ECPreferences.getValue(app, "PREF_KEY_GATE_SERVICE_DATE", ""));
        assertTrue(new File(platform.getGateImageLeft(app)).length() > 0);
        assertEquals("Home", OApplication.getInstance().getGnbMenuList().get(0).getText());
        assertEquals("Best", OApplication.getInstance().getGnbMenuList().get(1).getText());
        assertEquals("store", OApplication.getInstance().getGnbHeaderList().get(0).getType());
        assertEquals("android", ApiStandIn.requests("/app/api/gatePage").get(0).get("device"));
    }

    @Test
    public void storesTheMainPopupAnswer() throws Exception {
        Context app = StartFlow.launch(null).getApplicationContext();
        String landing = "[https://m.store.example/estore/kr/en/event]";
        boolean[] stored = {false};
        // The lambda assigns and returns the comparison, so stored keeps the last result after the
        // wait. runUntil stops quietly at its limit, so the flag is asserted afterwards.
        StartFlow.runUntil(() -> stored[0] = landing.equals(SPUtil.getSharedPreference(app, KeyStrings.get(""), "")));
        assertEquals("{\"device\":\"android\"}", ApiStandIn.requests("/estore/kr/en/app/api/mainBanner").get(0).get("param"));
        assertTrue(stored[0]);
    }
}
