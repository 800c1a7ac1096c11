/*
 * Checks the three push switch screens reached from AppPushSetting and the device registration
 * that push calls wait for. A switch counts as on only once the server has accepted it, so
 * switchOn polls until the button is selected. A refused answer leaves the switch off and nothing
 * stored, and an alert is shown. While /app/regist is refused, no agreement request is sent and no
 * screen opens. waitFor is shared with AppPushSettingTest and PushListActivityTest.
 */
package com.zenridor.melrorixEnMobile.push.apppushsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.melrorix.dfs.ec.common.ECPreferences;
import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.push.PushPortalUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class PushSettingTest {
    @Before
    public void server() throws Exception {
        ApiStandIn.start();
    }

    /**
     * Polls at most 250 times, running looper work before each 20 ms sleep, about 5 seconds in
     * all; it returns quietly on timeout.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Clicks the row on the given screen and builds whatever screen that click started.
     */
    private static Activity open(Activity from, int row) {
        from.findViewById(row).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(AppPushSettingTest.activityClass(next), next).setup().get();
    }

    private static void switchOn(Activity screen, int id) throws InterruptedException {
        View button = screen.findViewById(id);
        button.performClick();
        // The button is selected only after the server answers, so waitFor polls its selected
        // state.
        waitFor(button::isSelected);
    }

    @Test
    public void eachSwitchIsSentToThePushServerAndKept() throws Exception {
        Activity setting = Robolectric.setupActivity(AppPushSetting.class);
        switchOn(open(setting, R.id.app_setting_advertise_btn), R.id.advertise_agree_btn);
        switchOn(open(setting, R.id.app_setting_cs_btn), R.id.cs_push_question_answer_btn);
        switchOn(open(setting, R.id.app_setting_srw_btn), R.id.srw_points_btn);

        // The ad switch goes to /app/modifyagree, while the CS and rewards switches go to
        // /app/svcmodifyagree, giving two requests there.
        assertEquals("Y", ApiStandIn.requests("/app/modifyagree").get(0).get("adveragree_yn"));
        List<Map<String, String>> services = ApiStandIn.requests("/app/svcmodifyagree");
        assertEquals(2, services.size());
        // Index 1 is the second service request, from the rewards points switch.
        assertEquals("Y", services.get(1).get("adveragree_yn"));
        assertEquals("Y", SPUtil.getSharedPreference(setting, PushPortalUtil.APP_ADVERTISE_AGREE_YN, "N"));
        // A new rewards screen must show points on and benefits off, so the choice was kept and
        // read back, not only drawn on the old screen.
        Activity again = Robolectric.setupActivity(SRewardsPushSetting.class);
        assertTrue(again.findViewById(R.id.srw_points_btn).isSelected());
        assertFalse(again.findViewById(R.id.srw_benefits_btn).isSelected());
    }

    @Test
    public void aSwitchTheServerRefusesIsNeitherShownNorKept() throws Exception {
        // The refusal is set before the screen is built, so the very first click meets it.
        ApiStandIn.answer("/app/modifyagree", "refused");
        Activity screen = Robolectric.setupActivity(AdvertisingPushSetting.class);
        screen.findViewById(R.id.advertise_agree_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(screen.findViewById(R.id.advertise_agree_btn).isSelected());
        // The default N equals the expected value, so this fails only if Y was stored.
        assertEquals("N", SPUtil.getSharedPreference(screen, PushPortalUtil.APP_ADVERTISE_AGREE_YN, "N"));
    }

    @Test
    public void pushCallsWaitForTheDeviceRegistration() throws Exception {
        // The token is stored before the setting screen opens, so the registration request sends
        // it as regid.
        ECPreferences.put(RuntimeEnvironment.getApplication(), "FCM_TOKEN", "token1");
        ApiStandIn.answer("/app/regist", "refused");
        Activity setting = Robolectric.setupActivity(AppPushSetting.class);
        setting.findViewById(R.id.app_setting_push_list_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // While registration is refused, the push list row starts nothing.
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertTrue(ApiStandIn.requests("/app/modifyagree").isEmpty());

        ApiStandIn.answer("/app/regist", "ok");
        setting.findViewById(R.id.app_setting_push_list_btn).performClick();
        waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertEquals("token1", ApiStandIn.requests("/app/regist").get(1).get("regid"));
        // Only after registration succeeds does the single agreement request go out.
        assertEquals(1, ApiStandIn.requests("/app/modifyagree").size());
    }
}
