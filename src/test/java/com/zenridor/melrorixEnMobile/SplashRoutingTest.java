/*
 * Checks where SplashActivity sends the user next. A first start opens permission onboarding, and
 * an onboarded start opens the gate screen. The shop's EC_MAIN opens with a gate_banner_url when
 * the gate info says so or fails, and EC_MAIN carries a push bundle when one arrives. onboarded()
 * writes both preference flags before launch, and StartFlow.nextStarted waits for the intent the
 * splash starts.
 */
package com.zenridor.melrorixEnMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixnodex.common.setting.Constants_Url;
import stubs.ApiStandIn;
import support.KeyStrings;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        ApiStandIn.start();
    }

    private void onboarded() {
        // With both flags set the splash skips the permission screen. The first test shows that
        // screen opening without them.
        SPUtil.setSharedPreference(app, BR.get(""), true);
        SPUtil.setSharedPreference(app, KeyStrings.get(""), true);
    }

    @Test
    public void firstStartOpensThePermissionOnboarding() throws Exception {
        SplashActivity splash = StartFlow.launch(null);
        assertEquals("com.zenridor.melrorixEnMobile.permission.PermissionCheckActivity", StartFlow.nextStarted().getComponent().getClassName());
        // The splash stays open under the permission screen, unlike the gate route, which finishes
        // it.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void onboardedStartOpensTheGateScreen() throws Exception {
        onboarded();
        SplashActivity splash = StartFlow.launch(null);
        Intent gate = StartFlow.nextStarted();
        assertEquals(app.getPackageName() + ".GATE_SCREEN", gate.getAction());
        // The gate intent is marked as coming from the splash.
        assertTrue(gate.getBooleanExtra("fromSplash", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void directShopLinkOrFailedGateInfoOpensTheShop() throws Exception {
        onboarded();
        // With the noGateEc reply, the splash skips the gate and opens the shop's store page with
        // isAppConnect=Y.
        ApiStandIn.answer("/app/api/gatePageInfo", "noGateEc");
        StartFlow.launch(null);
        Intent main = StartFlow.nextStarted();
        assertEquals(app.getPackageName() + ".EC_MAIN", main.getAction());
        assertEquals("https://m.store.example/estore/kr/en?isAppConnect=Y", main.getStringExtra("gate_banner_url"));

        // When the gate request fails, the fallback URL is built from Constants_Url.API_SERVER, so
        // the expectation follows that constant.
        ApiStandIn.answer("/app/api/gatePageInfo", "error");
        StartFlow.launch(null);
        main = StartFlow.nextStarted();
        assertEquals(app.getPackageName() + ".EC_MAIN", main.getAction());
        assertEquals(Constants_Url.API_SERVER + "/?uiel=Mobile&isAppConnect=Y", main.getStringExtra("gate_banner_url"));
    }

    @Test
    public void pushBundleOpensItsTargetAndConfirmsTheOpening() throws Exception {
        onboarded();
        Bundle push = new Bundle();
        // The push bundle goes in as an extra of the given intent. launch copies extras onto the
        // launcher intent, which is where SplashActivity reads it.
        push.putString(BR.get(""), "m1");
        Intent intent = new Intent();
        intent.putExtra(BR.get(""), push);
        StartFlow.launch(intent);
        Intent main = StartFlow.nextStarted();
        assertEquals(app.getPackageName() + ".EC_MAIN", main.getAction());
        // The bundle is passed to EC_MAIN under PUSH. Its value is also confirmed to the server as
        // pushseq on /app/openconfirm.
        assertEquals("m1", main.getBundleExtra("PUSH").getString(BR.get("")));
        StartFlow.runUntil(() -> !ApiStandIn.requests("/app/openconfirm").isEmpty());
        assertEquals("m1", ApiStandIn.requests("/app/openconfirm").get(0).get("pushseq"));
    }
}
