/*
 * Checks the AppPushSetting screen. Each row starts its own screen or a system intent, and the
 * push list row sends an agreement request before opening PushListActivity. The do-not-disturb row
 * asks for a start time and then an end time through two time pickers and keeps them in shared
 * preferences. A range that starts when it ends is refused with a toast. PushSettingTest reuses
 * activityClass.
 */
package com.zenridor.melrorixEnMobile.push.apppushsetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.melrorix.dfs.ec.common.util.SPUtil;
import com.zenridor.melrorixEnMobile.R;
import com.zenridor.melrorixEnMobile.push.PushListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppPushSettingTest {
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the intent the row's click started, or null if the click started nothing.
     */
    private static Intent click(Activity screen, int row) {
        screen.findViewById(row).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Works on whichever time picker is open at the moment; the first call answers the start
     * picker and the second answers the end picker.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        ApiStandIn.start();
        Activity screen = Robolectric.setupActivity(AppPushSetting.class);
        // The version shown must read 1.0.0.
        assertEquals("1.0.0", ((TextView) screen.findViewById(R.id.app_setting_app_version_txt)).getText().toString());
        assertEquals(AdvertisingPushSetting.class, activityClass(click(screen, R.id.app_setting_advertise_btn)));
        assertEquals(CSPushSetting.class, activityClass(click(screen, R.id.app_setting_cs_btn)));
        assertEquals(SRewardsPushSetting.class, activityClass(click(screen, R.id.app_setting_srw_btn)));
        assertEquals(LicenseSetting.class, activityClass(click(screen, R.id.app_setting_open_license_view_btn)));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, click(screen, R.id.app_setting_app_auth_btn).getAction());
        // The store link is built from the package name, so it follows whatever package the app
        // runs under.
        assertEquals("market://details?id=" + screen.getPackageName(), click(screen, R.id.app_setting_app_version_btn).getDataString());

        screen.findViewById(R.id.app_setting_push_list_btn).performClick();
        // The push list opens only after a server call, so the test waits for it.
        PushSettingTest.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(PushListActivity.class, activityClass(shadowOf(screen).getNextStartedActivity()));
        // No ad agreement was given earlier in this test, so the value sent is N.
        assertEquals("N", ApiStandIn.requests("/app/modifyagree").get(0).get("adveragree_yn"));

        screen.findViewById(R.id.app_setting_private_time_btn).performClick();
        // 22:30 to 7:00 crosses midnight, and that range is accepted.
        pickTime(22, 30);
        pickTime(7, 0);
        assertEquals(22, SPUtil.getIntSharedPreference(screen, "PUSH_PRIVATE_START_HOUR"));
        assertEquals(30, SPUtil.getIntSharedPreference(screen, "PUSH_PRIVATE_START_MINUTE"));
        // A default of -1 makes an unsaved end hour fail here instead of matching by chance.
        assertEquals(7, SPUtil.getIntSharedPreference(screen, "PUSH_PRIVATE_END_HOUR", -1));
    }

    @Test
    public void doNotDisturbHoursThatStartWhenTheyEndAreRefused() {
        Activity screen = Robolectric.setupActivity(AppPushSetting.class);
        screen.findViewById(R.id.app_setting_private_time_btn).performClick();
        pickTime(9, 0);
        pickTime(9, 0);
        assertEquals(screen.getString(R.string.private_setting_same_time_message), ShadowToast.getTextOfLatestToast());
        // The default passed equals the expected 21, so this passes whether nothing was saved or
        // 21 is stored; it fails only if the refused 9 was written.
        assertEquals(21, SPUtil.getIntSharedPreference(screen, "PUSH_PRIVATE_START_HOUR", 21));
    }
}
