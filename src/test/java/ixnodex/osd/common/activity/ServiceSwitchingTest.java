/*
 * Checks that each entry point of NavigationManager and NavigatorManager starts an intent the
 * manifest resolves to the expected screen, with a plain Activity as caller. nextScreen advances
 * the main looper, takes the next started intent and resolves it through the package manager. It
 * gives the declared class name, or null when nothing started. The back-stack part pushes
 * Navigator values and expects goBackService to reopen the service below the top.
 */
package ixnodex.osd.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.melrorix.dfs.ec.common.navigator.Navigator;
import com.melrorix.dfs.ec.common.navigator.NavigatorValue;

import org.junit.Before;
import ixnodex.osd.common.utils.ClickGuard;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServiceSwitchingTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        ClickGuard.open();
        // With checkActivities on, starting an intent that no manifest activity resolves throws,
        // so a wrong action fails at the call rather than at the assertion.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen that the manifest declares for the next intent started, after the 700 ms click guard. */
    private String nextScreen() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void eachActionReachesTheScreenDeclaredForIt() throws Exception {
        String app = "com.zenridor.melrorixEnMobile.";
        // Each call is followed by nextScreen, so every assertion sees exactly the intent that
        // call started.
        NavigationManager.quickMenuSRewards(activity, "https://rewards.example/");
        assertEquals(app + "srewards.SRewardsMainActivity", nextScreen());
        NavigationManager.quickMenuComm(activity, "https://comm.example/");
        assertEquals(app + "communication.CommMainActivity", nextScreen());
        NavigationManager.QuickMenuCs(activity, false, "https://cs.example/", null);
        assertEquals(app + "cs.activity.CSPopupWebViewActivity", nextScreen());
        NavigationManager.QuickMenuEC(activity, false, "https://shop.example/", null);
        assertEquals(app + "Main", nextScreen());
        NavigationManager.goGateScreen(activity);
        assertEquals(app + "gate.GateScreenActivity", nextScreen());
        NavigationManager.quickMenu(activity, 3);
        assertEquals(app + "gate.GatePageActivity", nextScreen());
        NavigationManager.moveSRewardsFromPush(activity, new Bundle(), true);
        assertEquals(app + "srewards.SRewardsMainActivity", nextScreen());
        // The true flag made moveSRewardsFromPush finish the caller after starting the rewards
        // screen.
        assertTrue(activity.isFinishing());

        Navigator.clearNavigatorList();
        Navigator.pushNavigatorValue(NavigatorValue.EC_WEB);
        Navigator.pushNavigatorValue(NavigatorValue.INFO);
        // The stack runs, bottom to top, EC_WEB, INFO, SREWARD_ACTIVITY. Each goBackService drops
        // the top and opens the service then on top, so INFO gives the comm screen and then EC_WEB
        // gives Main.
        Navigator.pushNavigatorValue(NavigatorValue.SREWARD_ACTIVITY);
        assertTrue(NavigatorManager.goBackService(activity));
        assertEquals(app + "communication.CommMainActivity", nextScreen());
        assertTrue(NavigatorManager.goBackService(activity));
        assertEquals(app + "Main", nextScreen());
    }

    @Test
    public void aServiceWithNoScreenShowsMenuReady() throws Exception {
        // The star service has no screen, so nothing is started and only the menu_ready toast
        // appears.
        NavigationManager.QuickMenuStar(activity, false, "https://star.example/", null);
        assertNull(nextScreen());
        assertEquals(activity.getString(ixnodex.osd.common.R.string.menu_ready), ShadowToast.getTextOfLatestToast());
    }
}
