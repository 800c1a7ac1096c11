/*
 * Checks OApplication as Robolectric creates it for the app. It registers itself as the instance
 * and creates the "osd_channel_id" and "push" notification channels at start. It posts "true" to
 * the Otto bus when an activity comes up and "false" on screen off. The test class subscribes
 * itself to String events and records them in arrival order, so any extra String event fails the
 * exact list check.
 */
package ixnodex.osd.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melrorix.dfs.ec.common.BusProvider;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OApplicationTest {
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onState(String state) {
        posted.add(state);
    }

    @Test
    public void startsWithChannelAndPostsForegroundAndScreenOffOnTheBus() {
        OApplication app = (OApplication) RuntimeEnvironment.getApplication();
        assertSame(app, OApplication.getInstance());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("osd_channel_id"));
        assertNotNull(manager.getNotificationChannel("push"));

        // The bus is static, so unregistering in finally keeps this instance from receiving events
        // in later tests.
        BusProvider.getInstance().register(this);
        try {
            Robolectric.buildActivity(Activity.class).setup();
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            // Broadcast delivery and the bus posts wait on the main looper, so it is run before
            // the list is checked.
            ShadowLooper.idleMainLooper();
        } finally {
            BusProvider.getInstance().unregister(this);
        }
        assertEquals(List.of("true", "false"), posted);
    }
}
