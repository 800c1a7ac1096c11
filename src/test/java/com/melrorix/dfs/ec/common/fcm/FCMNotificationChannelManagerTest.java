/*
 * Checks the channels that FCMNotificationChannelManager sets up for the application under
 * Robolectric. getManager is called with the application, and its NotificationManager is asked for
 * two channels: the push channel by its constant id, and the store channel by the id in the
 * osd_channel_id string resource. The push channel must sit in GROUP_SIMPLE_PUSH with high
 * importance, the store channel in GROUP_SIMPLE_OSD, and exactly two groups must exist.
 */
package com.melrorix.dfs.ec.common.fcm;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FCMNotificationChannelManagerTest {
    @Test
    public void appStartMakesThePushAndStoreChannelsInTheirGroups() {
        NotificationManager manager = FCMNotificationChannelManager.getManager(RuntimeEnvironment.getApplication());
        NotificationChannel push = manager.getNotificationChannel(FCMNotificationChannelManager.Channel.PUSH);
        NotificationChannel store = manager.getNotificationChannel(RuntimeEnvironment.getApplication().getString(ixnodex.osd.common.R.string.osd_channel_id));
        assertEquals(FCMNotificationChannelManager.GROUP_SIMPLE_PUSH, push.getGroup());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, push.getImportance());
        assertEquals(FCMNotificationChannelManager.GROUP_SIMPLE_OSD, store.getGroup());
        // The exact count of 2 fails if an extra group is ever registered.
        assertEquals(2, manager.getNotificationChannelGroups().size());
    }
}
