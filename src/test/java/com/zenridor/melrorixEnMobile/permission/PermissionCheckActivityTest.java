/*
 * Walks PermissionCheckActivity through its two steps. Confirming the permissions moves the pager
 * to its second page and sets a stored flag. Agreeing to ad pushes then sends adveragree_yn=Y to
 * /app/modifyagree and restarts the app at SplashActivity with the task cleared.
 */
package com.zenridor.melrorixEnMobile.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melrorix.dfs.ec.common.BR;
import com.melrorix.dfs.ec.common.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckActivityTest {
    @Before
    public void startServer() throws Exception {
        ApiStandIn.start();
    }

    @Test
    public void confirmsPermissionsThenSendsTheAdPushAnswerAndStartsAgain() throws Exception {
        PermissionCheckActivity activity = Robolectric.buildActivity(PermissionCheckActivity.class).setup().get();
        activity.findViewById(com.zenridor.melrorixEnMobile.R.id.btnPermissionConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        // The flag's key comes from BR.get, and the default false means only a write can make this
        // pass.
        assertTrue(SPUtil.getBooleanSharedPreference(activity, BR.get(""), false));

        activity.findViewById(com.zenridor.melrorixEnMobile.R.id.btnAdvertiseAgree).performClick();
        // The next screen does not start at once, so the test polls up to 200 times with 10 ms
        // sleeps, about 2 seconds, running looper work each time.
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("Y", ApiStandIn.requests("/app/modifyagree").get(0).get("adveragree_yn"));
        assertEquals("com.zenridor.melrorixEnMobile.SplashActivity", next.getComponent().getClassName());
        // The mask test allows other flags to be set alongside FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
